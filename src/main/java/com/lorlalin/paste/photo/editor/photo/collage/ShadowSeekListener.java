/*
 * Recomputes the text shadow on every move of the bar from the editor's stored shadow colour, so
 * that colour keeps its full alpha and the bar only scales it.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.graphics.Color;
import android.widget.SeekBar;

/** Strength bar of the text dialog's shadow panel: scales the alpha of the text's shadow colour. */
public final class ShadowSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ACt_LAnds activity;

    public ShadowSeekListener(ACt_LAnds activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int color = activity.shadowColor;
        // Integer maths: alpha 255 at progress 50 of max 100 gives 12750 / 100 = 127, and progress
        // 0 gives a clear shadow.
        activity.pictureEdit.setShadowLayer(0.01f, -3, 3, Color.argb(Color.alpha(color) * progress / seekBar.getMax(), Color.red(color), Color.green(color), Color.blue(color)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
