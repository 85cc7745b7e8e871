/*
 * Sets the landscape text field's background to the stored background colour, with that colour's
 * alpha scaled by the bar's position.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.graphics.Color;
import android.widget.SeekBar;

/** Opacity bar of the text dialog's background panel: scales the alpha of the text's background colour. */
public final class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ACt_LAnds activity;

    public OpacitySeekListener(ACt_LAnds activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Starts from the stored colour, not the current background, so successive moves never
        // compound.
        int color = activity.backgroundColor;
        // Multiplying before the integer division keeps precision: alpha 200, progress 50 and max
        // 100 give 100; progress 0 gives fully clear, and max restores the colour's own alpha.
        activity.pictureEdit.setBackgroundColor(Color.argb(Color.alpha(color) * progress / seekBar.getMax(), Color.red(color), Color.green(color), Color.blue(color)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
