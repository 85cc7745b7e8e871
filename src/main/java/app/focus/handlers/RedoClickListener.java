/*
 * Redo handler that moves the latest undone bitmap back onto the undo stack and draws it. This
 * keeps the top of the undo stack equal to the canvas contents.
 */
package app.focus.handlers;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;

import com.lorlalin.photocut.focus.CutCutActivity;

/**
 * Listener for redo button.
 */
public final class RedoClickListener implements View.OnClickListener {
    public final CutCutActivity activity;

    public RedoClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Log.d("redo: ", "clicked");
        if(activity.redoStack.size() > 0) {
            // The canvas is cleared first so that transparent areas of the redone bitmap don't
            // keep old strokes.
            activity.drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            Bitmap temp1 = activity.redoStack.pop();
            activity.undoStack.push(temp1);
            activity.drawCanvas.drawBitmap(temp1, 0.0f, 0.0f, null);
        }
        // Runs even with an empty redo stack, so a click still refreshes marked pixels and the
        // button states.
        if (activity.currentMode == activity.modeRestore) {
            activity.restoreMaskedPixels();
        } else {
            activity.clearMarkedPixels();
        }
        activity.updateUndoRedoButtons();
    }
}
