/*
 * Only dismisses the dialog, leaving the cut-outs, the static preview and saved bitmap, and the
 * seek bar layout as they were.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.app.Dialog;
import android.view.View;

/** "No" of the landscape editor's start-over question: keeps everything. */
public final class ClearCancelClickListener implements View.OnClickListener {
    public final ACt_LAnds activity;
    public final Dialog dialog;

    public ClearCancelClickListener(ACt_LAnds activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
