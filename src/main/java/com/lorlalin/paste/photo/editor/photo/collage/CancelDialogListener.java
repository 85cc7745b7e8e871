/*
 * Negative button handler for the exit dialog: cancels the dialog, so the user stays on the
 * current screen.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
