package com.velsavel.photo.editor;

import android.graphics.Bitmap;
import android.util.Log;

import gpufilter.FilterEffect;
import gpufilter.FilterRunnable;

public final class ImageFilterListener implements EffectAdapter.EffectListener {

    public final ACT_PHOTO_FRAME_EDIT_PHOTO activity;

    public ImageFilterListener(ACT_PHOTO_FRAME_EDIT_PHOTO activity) {
        this.activity = activity;
    }

    /**
     * For each PhotoLayerView child, this renders ACT_PHOTO_FRAME_EDIT_PHOTO.loadedBitmap through
     * filter and sets the result. Every layer therefore shows the same filtered source, not its
     * current image. A failing child is logged and the rest still run.
     */
    public void applyFilter(FilterEffect filter) {
        ACT_PHOTO_FRAME_EDIT_PHOTO activity = this.activity;
        try {
            for (int i = 0; i < activity.stickerContainer.getChildCount(); ++i) {
                try {
                    if (activity.stickerContainer.getChildAt(i) instanceof PhotoLayerView) {
                        jp.co.cyberagent.android.gpuimage.a_2 gpuImage =
                                new jp.co.cyberagent.android.gpuimage.a_2(activity.getApplicationContext());
                        // This is overwritten for each layer, and after the loop it holds the
                        // instance for the last one.
                        activity.gpuImage = gpuImage;
                        // store the filter and queue it on the renderer before rendering
                        gpuImage.d = filter;
                        jp.co.cyberagent.android.gpuimage.b_2 renderer = gpuImage.b;
                        renderer.d(new FilterRunnable(renderer, filter));
                        gpuImage.b();
                        Bitmap bitmap = activity.gpuImage.a(ACT_PHOTO_FRAME_EDIT_PHOTO.loadedBitmap);
                        ((PhotoLayerView) activity.stickerContainer.getChildAt(i)).setImage(bitmap);
                    }
                } catch (Exception e) {
                    Log.i("Photos to Collage", e.getMessage());
                }
            }
        } catch (Exception ignored) {
        }
    }

}
