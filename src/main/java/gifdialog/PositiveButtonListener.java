/*
 * Click handler for the dialog's positive button: runs builder.positiveListener when it is set,
 * then always dismisses dialog.
 */
package gifdialog;

import android.app.Dialog;
import android.view.View;

/** Runs the builder's positive action, then closes the dialog. */
public class PositiveButtonListener implements View.OnClickListener {
    public final GifDialogBuilder builder;
    public final Dialog dialog;

    public PositiveButtonListener(GifDialogBuilder builder, Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (builder.positiveListener != null) {
            builder.positiveListener.onClick();
        }
        // The dismiss comes after the action, so the action still sees an open dialog, and it runs
        // even when no action is set.
        dialog.dismiss();
    }
}
