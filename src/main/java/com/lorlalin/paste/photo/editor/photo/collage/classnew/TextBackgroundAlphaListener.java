/*
 * Each move rebuilds the background from the editor's stored colour rather than from the current
 * background, so the colour keeps its full alpha and lowering then raising the slider brings it
 * back.
 */
package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import android.graphics.Color;
import android.widget.SeekBar;

/** The text background's opacity: the chosen background colour with its alpha scaled by the slider (0-255), so "no colour" stays clear. */
public final class TextBackgroundAlphaListener implements SeekBar.OnSeekBarChangeListener {
    public final Pcpe_Class_35 activity;

    public TextBackgroundAlphaListener(Pcpe_Class_35 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int color = activity.textBackgroundColor;
        // Example: an opaque colour at progress 128 gives 255 * 128 / 255 = 128, while a colour
        // with alpha 0 stays 0 at any position.
        activity.dialogText.setBackgroundColor(
                Color.argb(Color.alpha(color) * progress / 255, Color.red(color), Color.green(color), Color.blue(color)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
