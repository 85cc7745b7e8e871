/*
 * Redraws the portrait text preview's shadow using the stored shadow colour's red, green and blue
 * with the bar's progress as alpha.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.graphics.Color;
import android.widget.SeekBar;

/** Text dialog's shadow opacity bar: the text's shadow colour at that alpha (0 to 255). */
public final class ShadowSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Act_Port activity;

    public ShadowSeekBarListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Color.argb takes alpha in the 0 to 255 range, so the bar's max should be 255. With
        // shadow colour 0xFF336699 and progress 128, the shadow becomes 0x80336699. The stored
        // colour itself never changes.
        activity.textPreview.setShadowLayer(0.01F, -3F, 3F, Color.argb(progress, Color.red(activity.shadowColor),
                Color.green(activity.shadowColor), Color.blue(activity.shadowColor)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
