/*
 * Click handler for the dialog's negative button: runs builder.negativeListener when it is set,
 * then always dismisses dialog.
 */
package gifdialog;

import android.app.Dialog;
import android.view.View;

/** Runs the builder's negative action, then closes the dialog. */
public class NegativeButtonListener implements View.OnClickListener {
    public final GifDialogBuilder builder;
    public final Dialog dialog;

    public NegativeButtonListener(GifDialogBuilder builder, Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (builder.negativeListener != null) {
            builder.negativeListener.onClick();
        }
        // The dismiss comes after the action and also runs when there is no action, so this button
        // always closes the dialog.
        dialog.dismiss();
    }
}
