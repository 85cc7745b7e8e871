/*
 * On each change, while the static previewImage exists, it rebuilds the preview's bitmap through
 * insetClip from ACt_LAnds.tempBitmap rather than from the preview's current image, so every bar
 * value starts from the same source. With no preview the value is dropped. Starting and stopping a
 * touch do nothing.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.widget.SeekBar;

/**
 * Edge bar of the landscape editor: clips the selected cut-out by that many pixels on each side,
 * kept in its content description.
 */
public final class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ACt_LAnds activity;

    public BlurSeekListener(ACt_LAnds activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (ACt_LAnds.previewImage != null) {
            ACt_LAnds.previewImage.setImageBitmap(activity.insetClip(ACt_LAnds.tempBitmap, progress));
            // The value is kept as text on the view, for example progress 12 becomes "12".
            ACt_LAnds.previewImage.setContentDescription("" + progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
