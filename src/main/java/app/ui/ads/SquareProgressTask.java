/*
 * Button handlers for the exit dialog of the Activity_Square screen. The left handler closes that
 * screen's exitDialog if it is showing and then finishes the activity; the right handler only
 * closes the dialog. Any exception in either handler is silently ignored.
 */
package app.ui.ads;

import android.app.Activity;

import app.focus.handlers.CustomAlertDialog;
import com.lorlalin.paste.photo.editor.photo.collage.Activity_Square;

public final class SquareProgressTask extends CustomAlertDialog {

    public final Activity_Square square;

    public SquareProgressTask(Activity_Square activity_Square, Activity activity) {
        super(activity);
        this.square = activity_Square;
    }

    @Override
    public final void onLeftClicked() {
        try {
            if (this.square.exitDialog.isShowing()) {
                this.square.exitDialog.dismiss();
            }
            this.square.finish();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onRightClicked() {
        try {
            if (this.square.exitDialog.isShowing()) {
                this.square.exitDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }
}
