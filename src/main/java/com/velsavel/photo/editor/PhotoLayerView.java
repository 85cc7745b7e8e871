/*
 * An ImageView fixed to FIT_CENTER that shows a bitmap passed to setImage. It offers a public
 * callback field for its host and two nested types that declare nothing; this class never calls
 * the callback.
 */
package com.velsavel.photo.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * The gallery photo under the frame in ACT_PHOTO_FRAME_EDIT_PHOTO. It is moved, scaled and
 * rotated by a touch.MultiTouchListener, which reports to the GestureHandler.
 */
public class PhotoLayerView extends ImageView {
    public PhotoLayerCallback callback;

    /**
     * Implemented by the activity that hosts the layer.
     */
    public interface PhotoLayerCallback {
    }

    public PhotoLayerView(Context context) {
        super(context);
        // FIT_CENTER scales the whole bitmap to fit inside the view, keeping its aspect ratio and
        // centring it.
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    /**
     * Ties a touch.MultiTouchListener to this layer, which is the view it moves.
     */
    public class GestureHandler {
    }
}
