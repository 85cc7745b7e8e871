/*
 * Dialog button listener whose onClick does nothing, so pressing the button triggers no extra
 * action.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
