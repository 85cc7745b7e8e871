/*
 * Exit-confirmation dialog built on CustomAlertDialog. Its left button closes the activity, and
 * its right button only dismisses the activity's exitDialog.
 */
package app.focus.handlers;

import android.app.Activity;

import com.lorlalin.photocut.focus.CutCutActivity;

/*
* exit confirmation dialog...
* */
public final class CancelDialog extends CustomAlertDialog {
    public final CutCutActivity activity;

    /**
     * The first argument supplies the exit logic; the second is the dialog's context.
     */
    public CancelDialog(CutCutActivity activity, Activity a) {
        super(a);
        this.activity = activity;
    }

    @Override
    public final void onLeftClicked() {
        try {
            // RESULT_CANCELED is set only while exitDialog is showing, but finish runs either way.
            // Any exception ends the handler silently.
            if (activity.exitDialog.isShowing()) {
                activity.exitDialog.dismiss();
                activity.setResult(Activity.RESULT_CANCELED);
            }
            activity.finish();
        } catch (Exception e) {

        }
    }


    @Override
    public final void onRightClicked() {
        try {
            if (activity.exitDialog.isShowing()) {
                activity.exitDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }
}
