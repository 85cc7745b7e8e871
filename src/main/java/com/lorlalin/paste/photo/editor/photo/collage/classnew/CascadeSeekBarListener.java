/*
 * Dragging only records the value on the editor; the costly blur runs once, on release, and always
 * from the shared unblurred background, so repeated changes never blur an image that is already
 * blurred.
 */
package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import android.widget.SeekBar;

import com.lorlalin.paste.photo.editor.photo.collage.ConnectionUtils;

/**
 * The blur slider: its position is the blur radius. When the slider is let go, the unblurred
 * background is blurred again at that radius and shown.
 */
public final class CascadeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Pcpe_Class_35 activity;

    public CascadeSeekBarListener(Pcpe_Class_35 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.cascadeProgress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The result replaces the editor's stored blurred bitmap before it is shown, which keeps
        // the two in step.
        activity.cascadeBitmap = activity.blurBitmap(ConnectionUtils.backgroundBitmap, activity.cascadeProgress);
        activity.cascadeImage.setImageBitmap(activity.cascadeBitmap);
    }
}
