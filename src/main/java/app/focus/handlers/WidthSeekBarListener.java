/*
 * Converts seek-bar progress into a pixel offset, stores it as the activity's touchOffset and the
 * brush view's offset, and redraws the brush.
 */
package app.focus.handlers;

import android.widget.SeekBar;

import com.lorlalin.photocut.focus.BrushImageView;
import com.lorlalin.photocut.focus.CutCutActivity;

/**
 * Listener for seekbar, used for setting how far the brush is drawn from the touch point.
 */
public final class WidthSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CutCutActivity activity;

    public WidthSeekBarListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress times density is truncated and then 1 is added. Example: progress 10 at density
        // 2.5 gives 26.
        float offset = activity.touchOffset = ((int) (progress * activity.density)) + 1;
        BrushImageView brushView = activity.brushView;
        // centerY shifts by the change in offset rather than being set to an absolute value.
        float delta = offset - brushView.offset;
        brushView.centerY += delta;
        brushView.offset = offset;
        brushView.invalidate();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
