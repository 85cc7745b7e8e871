// Plain stand-in for Huawei's HMS ML Kit image segmentation, which the registry does not serve.
// It has no body-segmentation model: a pixel counts as the person when its colour is far from the
// mean colour of the image's border, which is taken as the background.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

import tasks.Task;
import tasks.TaskCompletionSource;

public class MLImageSegmentationAnalyzer {

    /** Sum of the channel differences from the border colour beyond which a pixel is foreground. */
    static final int THRESHOLD = 96;

    private final MLImageSegmentationSetting setting;

    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        this.setting = setting;
    }

    /** Segments the frame; the result reaches the task's listeners on the main thread. */
    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        TaskCompletionSource<MLImageSegmentation> source = new TaskCompletionSource<>();
        Bitmap bitmap = frame == null ? null : frame.readBitmap();
        if (bitmap == null) {
            source.setException(new IllegalArgumentException("No bitmap in the frame"));
        } else {
            // The segmentation runs here on the calling thread before the task is returned, unlike
            // the library, whose asyncAnalyseFrame does its analysis in the background.
            source.setResult(segment(bitmap));
        }
        return source.task;
    }

    /**
     * Does nothing in this stub, unlike the library, whose stop() releases the analyzer's
     * detection resources.
     */
    public void stop() throws IOException {
    }

    static MLImageSegmentation segment(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        long red = 0, green = 0, blue = 0, count = 0;
        for (int y = 0; y < height; y++) {
            int step = (y == 0 || y == height - 1) ? 1 : Math.max(1, width - 1);
            for (int x = 0; x < width; x += step) {
                int c = pixels[y * width + x];
                red += (c >> 16) & 0xff;
                green += (c >> 8) & 0xff;
                blue += c & 0xff;
                count++;
            }
        }
        int bgRed = (int) (red / count), bgGreen = (int) (green / count), bgBlue = (int) (blue / count);

        byte[] masks = new byte[pixels.length];
        int[] out = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int distance = Math.abs(((c >> 16) & 0xff) - bgRed)
                    + Math.abs(((c >> 8) & 0xff) - bgGreen)
                    + Math.abs((c & 0xff) - bgBlue);
            boolean person = (c >>> 24) != 0 && distance > THRESHOLD;
            masks[i] = (byte) (person ? 1 : 0);
            out[i] = person ? c : 0;
        }
        Bitmap foreground = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        foreground.setPixels(out, 0, width, 0, 0, width, height);
        return new MLImageSegmentation(masks, foreground);
    }
}
