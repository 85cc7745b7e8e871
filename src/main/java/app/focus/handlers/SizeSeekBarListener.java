package app.focus.handlers;

import android.widget.SeekBar;

import com.lorlalin.photocut.focus.CutCutActivity;

/**
 * Listener for SeekBar used for determining the brush size.
 */
public final class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CutCutActivity activity;

    public SizeSeekBarListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // In defaultMode the brush size is left unchanged. In every other mode, progress becomes
        // the brush size directly.
        if(activity.mode == activity.defaultMode) {
            int scaleValue = activity.maxBrushSize - activity.minBrushSize;
            int scaleRatio = scaleValue / activity.maxBrushSize;
        } else {
            activity.setBrushSize(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
