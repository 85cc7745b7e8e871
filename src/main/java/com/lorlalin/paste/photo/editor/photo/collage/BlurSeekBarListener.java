/*
 * On each change, while the static imageHolder exists, it rebuilds the holder's bitmap through
 * maskBitmap from Act_Port.tempBitmap rather than from the holder's current image, so every bar
 * value starts from the same source. With no holder the value is dropped. Starting and stopping a
 * touch do nothing.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.widget.SeekBar;

/** Edge bar of the portrait editor: clips the selected cut-out by that many pixels on each side, kept in its content description. */
public final class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Act_Port activity;

    public BlurSeekBarListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (Act_Port.imageHolder != null) {
            Act_Port.imageHolder.setImageBitmap(activity.maskBitmap(Act_Port.tempBitmap, progress));
            // The value is kept as text on the view, for example progress 5 becomes "5".
            Act_Port.imageHolder.setContentDescription("" + progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
