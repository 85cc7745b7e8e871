/*
 * Dismisses the portrait start-over dialog and leaves every cut-out on the photo as it was.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.app.Dialog;
import android.view.View;

/** "No" of the portrait editor's start-over question: keeps everything. */
public final class RemoveCancelClickListener implements View.OnClickListener {
    public final Act_Port activity;
    public final Dialog dialog;

    public RemoveCancelClickListener(Act_Port activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
