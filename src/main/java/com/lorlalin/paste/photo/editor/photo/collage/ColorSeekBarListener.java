/*
 * Rebuilds the background colour each time from bgColor's red, green and blue, with the bar's
 * progress as alpha. bgColor itself is never changed here, so moving the bar is always relative to
 * the last picked colour.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.graphics.Color;
import android.widget.SeekBar;

/** Text dialog's background opacity bar: the text's background colour at that alpha (0 to 255). */
public final class ColorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Act_Port activity;

    public ColorSeekBarListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Example: bgColor 0xFF336699 with progress 128 gives 0x80336699, about half transparent.
        activity.textPreview.setBackgroundColor(Color.argb(progress, Color.red(activity.bgColor),
                Color.green(activity.bgColor), Color.blue(activity.bgColor)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
