/*
 * Dialog button listener that cancels its dialog, whichever button was pressed.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
