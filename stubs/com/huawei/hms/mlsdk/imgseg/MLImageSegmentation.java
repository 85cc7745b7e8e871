// Plain stand-in for Huawei's HMS ML Kit image segmentation, which the registry does not serve.
// The result of one segmentation: a mask byte per pixel (1 = person, 0 = background) and the
// image with its background made transparent.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

public class MLImageSegmentation {

    private final byte[] masks;
    private final Bitmap foreground;

    public MLImageSegmentation(byte[] masks, Bitmap foreground) {
        this.masks = masks;
        this.foreground = foreground;
    }

    public byte[] getMasks() {
        return masks;
    }

    public Bitmap getForeground() {
        return foreground;
    }
}
