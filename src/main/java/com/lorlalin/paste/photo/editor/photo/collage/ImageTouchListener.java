/*
 * On touch-down, selects the touched layer: it records the drag offset, publishes the hidden full
 * bitmap and the shown ImageView through Act_Port's static fields, and sets the edge and opacity
 * bars from that view. Later moves shift the layer by translation.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Touch handler of one cut-out layer of the portrait editor (child 0 the hidden full copy,
 * child 1 the shown clipped copy): touching selects it for the edge and opacity bars and the
 * remove button, dragging moves it.
 */
public final class ImageTouchListener implements View.OnTouchListener {
    private float startX, startY;

    public ImageTouchListener() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The raw position minus the current translation keeps the finger's offset.
                // Touching at raw x 300 with translation 100 stores 200, and a move to 350 then
                // sets translation 150.
                startX = event.getRawX() - view.getTranslationX();
                startY = event.getRawY() - view.getTranslationY();
                ViewGroup layer = (ViewGroup) view;
                Act_Port.tempBitmap = ((BitmapDrawable) ((ImageView) layer.getChildAt(0)).getDrawable()).getBitmap();
                Act_Port.imageHolder = (ImageView) layer.getChildAt(1);
                // The shown view's content description has to hold an integer edge value; anything
                // else makes parseInt throw.
                Act_Port.blurSeekBar.setProgress(Integer.parseInt(Act_Port.imageHolder.getContentDescription().toString()));
                // The bar shows how transparent the layer is: with a max of 255, alpha 200 gives
                // progress 55.
                Act_Port.niceSeekBar.setProgress(Act_Port.niceSeekBar.getMax() - Act_Port.imageHolder.getImageAlpha());
                break;
            case MotionEvent.ACTION_MOVE:
                view.setTranslationX(event.getRawX() - startX);
                view.setTranslationY(event.getRawY() - startY);
                break;
            default:
                break;
        }
        // Returning true for every event keeps the gesture, so move events keep arriving.
        return true;
    }
}
