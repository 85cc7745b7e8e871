/*
 * Seek bar callback that redraws the typing field's shadow on every move, reading textShadowColor,
 * which TextShadowPickerListener sets.
 */
package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import android.graphics.Color;
import android.widget.SeekBar;

/** The text shadow's opacity: the chosen shadow colour with its alpha scaled by the slider (0-255), so "no shadow" stays clear; same layer as the colour grid's. */
public final class TextShadowAlphaListener implements SeekBar.OnSeekBarChangeListener {
    public final Pcpe_Class_35 activity;

    public TextShadowAlphaListener(Pcpe_Class_35 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int color = activity.textShadowColor;
        // The alpha is multiplied before it is divided, so integer division loses little: alpha
        // 200 at progress 128 gives 25600 / 255 = 100.
        activity.dialogText.setShadowLayer(0.01f, -3.0f, 3.0f,
                Color.argb(Color.alpha(color) * progress / 255, Color.red(color), Color.green(color), Color.blue(color)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
