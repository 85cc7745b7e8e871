/*
 * Applies the landscape opacity bar to the selected cut-out's preview ImageView, setting alpha to
 * the bar's max minus its progress.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.widget.SeekBar;

/** Opacity bar of the landscape editor: 0 leaves the selected cut-out opaque, the end hides it. */
public final class NiceSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ACt_LAnds activity;

    public NiceSeekListener(ACt_LAnds activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // When nothing is selected, the bar moves without effect.
        if (ACt_LAnds.previewImage != null) {
            // With a max of 255, progress 0 keeps alpha 255 and progress 100 gives 155.
            ACt_LAnds.previewImage.setImageAlpha(seekBar.getMax() - progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
