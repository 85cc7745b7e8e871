/*
 * Canvas touch handler that clears marked pixels when a finger goes down and restores masked
 * pixels when it lifts.
 */
package app.focus.handlers;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lorlalin.photocut.focus.CutCutActivity;

public final class CanvasTouchListener implements View.OnTouchListener {
    public final CutCutActivity activity;

    public CanvasTouchListener(CutCutActivity activity) {
        this.activity = activity;
    }
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int motionEvent = event.getAction();
        if (motionEvent == MotionEvent.ACTION_DOWN) {
            Log.d("CutCutActivity"," MotionEvent.ACTION_DOWN");
            activity.clearMarkedPixels();

        } else if (motionEvent == MotionEvent.ACTION_UP) {
            Log.d("CutCutActivity"," MotionEvent.ACTION_UP:");
            activity.restoreMaskedPixels();
        }
        // Returning true for every action keeps this listener receiving the whole gesture and
        // stops the view's own touch handling. Moves and other actions do nothing here.
        return true;
    }
}
