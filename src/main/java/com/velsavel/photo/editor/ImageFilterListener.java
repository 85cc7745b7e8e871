/*
 * Applies a GPUImage filter to every PhotoLayerView inside the editor's stickerContainer and
 * replaces each layer's image with the filtered result. EffectAdapter calls applyFilter after it
 * maps a tapped row to a filter.
 */
package com.velsavel.photo.editor;

import android.graphics.Bitmap;
import android.util.Log;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public final class ImageFilterListener implements EffectAdapter.EffectListener {

    public final ACT_PHOTO_FRAME_EDIT_PHOTO activity;

    public ImageFilterListener(ACT_PHOTO_FRAME_EDIT_PHOTO activity) {
        this.activity = activity;
    }

    public void applyFilter(GPUImageFilter filter) {
        ACT_PHOTO_FRAME_EDIT_PHOTO activity = this.activity;
        try {
            for (int i = 0; i < activity.stickerContainer.getChildCount(); ++i) {
                try {
                    if (activity.stickerContainer.getChildAt(i) instanceof PhotoLayerView) {
                        // A new GPUImage is made for each layer and stored in activity.gpuImage,
                        // so after the loop that field holds the one used for the last layer.
                        GPUImage gpuImage = new GPUImage(activity.getApplicationContext());
                        activity.gpuImage = gpuImage;
                        gpuImage.setFilter(filter);
                        // The filter runs on the static loadedBitmap, not on the layer's current
                        // image. Each call therefore starts from that bitmap and does not stack on
                        // the previous effect.
                        Bitmap bitmap = activity.gpuImage.getBitmapWithFilterApplied(ACT_PHOTO_FRAME_EDIT_PHOTO.loadedBitmap);
                        ((PhotoLayerView) activity.stickerContainer.getChildAt(i)).setImage(bitmap);
                    }
                } catch (Exception e) {
                    // A failure on one layer is logged, and the loop moves on to the next child.
                    Log.i("Photos to Collage", e.getMessage());
                }
            }
        } catch (Exception ignored) {
        }
    }

}
