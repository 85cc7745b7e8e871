/*
 * Applies the portrait opacity bar to the selected cut-out's shown ImageView, setting alpha to the
 * bar's max minus its progress.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.widget.SeekBar;

/** Opacity bar of the portrait editor: 0 leaves the selected cut-out opaque, the end hides it. */
public final class NiceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Act_Port activity;

    public NiceSeekBarListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With no cut-out selected, moving the bar changes nothing.
        if (Act_Port.imageHolder != null) {
            // With a max of 255, progress 55 gives alpha 200, and a full bar gives 0, which hides
            // the cut-out.
            Act_Port.imageHolder.setImageAlpha(seekBar.getMax() - progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
