/*
 * Confirmation dialog for leaving a screen. The left button dismisses the dialog and then finishes
 * owner; the right button only dismisses it. owner is the screen that gets closed, while activity
 * only hosts the dialog.
 */
package editor;

import android.app.Activity;

import app.focus.handlers.CustomAlertDialog;

/**
 * Asks before leaving an editor: the left button closes the editor, the right one only the dialog.
 */
public final class ExitDialog extends CustomAlertDialog {

    public final Activity owner;

    public ExitDialog(Activity owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public final void onLeftClicked() {
        // Checking isShowing keeps dismiss from running on a dialog that is already closed.
        if (isShowing()) {
            dismiss();
        }
        // Finishing comes after the dismiss, so the dialog is closed before the screen that owns
        // it goes away.
        owner.finish();
    }

    @Override
    public final void onRightClicked() {
        if (isShowing()) {
            dismiss();
        }
    }
}
