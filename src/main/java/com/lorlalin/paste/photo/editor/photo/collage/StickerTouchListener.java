/*
 * On touch-down it records the finger's offset from the layer's current translation, publishes the
 * layer's full bitmap and shown image through the editor's static fields, and syncs the two bars
 * to that layer; each move then sets the translation to the raw finger position minus that offset.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Touch handler of one cut-out layer of the landscape editor (child 0 the hidden full copy,
 * child 1 the shown clipped copy): touching selects it for the edge and opacity bars and the
 * remove button, dragging moves it.
 */
public final class StickerTouchListener implements View.OnTouchListener {
    private float startX, startY;

    public StickerTouchListener() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Storing the raw position minus the translation stops the layer jumping: a finger
                // at 300 on a layer shifted by 100 stores 200, so moving to 350 sets the
                // translation to 150.
                startX = event.getRawX() - view.getTranslationX();
                startY = event.getRawY() - view.getTranslationY();
                ViewGroup layer = (ViewGroup) view;
                ACt_LAnds.tempBitmap = ((BitmapDrawable) ((ImageView) layer.getChildAt(0)).getDrawable()).getBitmap();
                ACt_LAnds.previewImage = (ImageView) layer.getChildAt(1);
                // The shown image's content description carries its edge bar value as decimal
                // text, which is parsed back here.
                ACt_LAnds.blurSeekBar.setProgress(Integer.parseInt(ACt_LAnds.previewImage.getContentDescription().toString()));
                // The opacity bar runs inverted: a fully opaque image with alpha 255 sets the bar
                // to its max minus 255.
                ACt_LAnds.niceSeekBar.setProgress(ACt_LAnds.niceSeekBar.getMax() - ACt_LAnds.previewImage.getImageAlpha());
                break;
            case MotionEvent.ACTION_MOVE:
                view.setTranslationX(event.getRawX() - startX);
                view.setTranslationY(event.getRawY() - startY);
                break;
            default:
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }
}
