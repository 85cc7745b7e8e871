/*
 * Dialog button handler that cancels the dialog it belongs to, whatever button was pressed.
 */
package app.photogrid;

import android.content.DialogInterface;

/**
 * Cancels the dialog.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {

    public CancelClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
