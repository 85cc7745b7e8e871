/*
 * Seekbar listener for the editor's adjustment slider. While the user drags, only the label is
 * updated. On release, the progress is stored in the activity field for the active adjustment,
 * then the label is refreshed and the activity reapplies its filters. The activity's
 * activeAdjustment decides which field receives the value.
 */
package app.photogrid;

import android.widget.SeekBar;

import com.velsavel.photo.editor.ACT_PHOTO_FRAME_EDIT_PHOTO;

/**
 * Tracks seekbar progress changes and updates adjustment values.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final ACT_PHOTO_FRAME_EDIT_PHOTO activity;

    public SeekBarListener(ACT_PHOTO_FRAME_EDIT_PHOTO editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code does not change the label here, only user drags do.
        if (fromUser) {
            ACT_PHOTO_FRAME_EDIT_PHOTO.updateSliderLabel(activity, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // No operation needed when user starts dragging
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Codes 1 to 7 map to exposure, contrast, sharpen, highlight, shadow, temperature and
        // vintage. Any other code stores nothing, but the label update and applyFilters below
        // still run.
        int activeType = activity.activeAdjustment;
        if (activeType == 1) {
            activity.exposureLevel = seekBar.getProgress();
        } else if (activeType == 2) {
            activity.contrastLevel = seekBar.getProgress();
        } else if (activeType == 3) {
            activity.sharpenLevel = seekBar.getProgress();
        } else if (activeType == 4) {
            activity.highlightLevel = seekBar.getProgress();
        } else if (activeType == 5) {
            activity.shadowLevel = seekBar.getProgress();
        } else if (activeType == 6) {
            activity.temperatureLevel = seekBar.getProgress();
        } else if (activeType == 7) {
            activity.vintageLevel = seekBar.getProgress();
        }
        ACT_PHOTO_FRAME_EDIT_PHOTO.updateSliderLabel(activity, seekBar.getProgress());
        // Filters are reapplied after the level is stored, so applyFilters sees the new value.
        activity.applyFilters();
    }
}
