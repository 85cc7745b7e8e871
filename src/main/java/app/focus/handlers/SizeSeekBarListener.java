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
        // In threshold mode the brush size is left unchanged. In every other mode, progress becomes
        // the brush size directly.
        if(activity.currentMode == activity.modeThreshold) {
            int scaleValue = activity.maxSeekValue - activity.minSeekValue;
            int scaleRatio = scaleValue / activity.maxSeekValue;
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
