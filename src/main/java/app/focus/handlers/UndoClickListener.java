/*
 * Undo handler. The top of undoStack is the state on the canvas, so undo moves that top to
 * redoStack and draws the new top, or originalBitmap when none is left.
 */
package app.focus.handlers;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.view.View;

import com.lorlalin.photocut.focus.CutCutActivity;

/**
 * Listener for Undo button.
 */
public final class UndoClickListener implements View.OnClickListener {
    public final CutCutActivity activity;

    public UndoClickListener(CutCutActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onClick(View v) {
        if (activity.undoStack.size() > 0) {
            activity.drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            Bitmap temp1 = activity.undoStack.pop();
            activity.redoStack.push(temp1);
            // Example: with undoStack [A, B], undo moves B to redo and draws A. A second undo
            // empties the stack and draws originalBitmap.
            if(activity.undoStack.empty()) {
                activity.drawCanvas.drawBitmap(activity.originalBitmap, 0.0f, 0.0f, null);
            } else {
                Bitmap temp2 = activity.undoStack.peek();
                activity.drawCanvas.drawBitmap(temp2, 0.0f, 0.0f, null);
            }
        }
        // Runs even when nothing was undone, so marked pixels and button states are refreshed for
        // the current mode.
        if (activity.currentMode == activity.modeRestore) {
            activity.restoreMaskedPixels();
        } else {
            activity.clearMarkedPixels();
        }
        activity.updateUndoRedoButtons();
    }
}
