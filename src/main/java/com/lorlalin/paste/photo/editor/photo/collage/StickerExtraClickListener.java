/*
 * One listener serves both old editors and picks which stored dialog to dismiss by the activity's
 * runtime type.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** The close button of an old cut-paste editor's full-screen sticker dialog. */
public final class StickerExtraClickListener implements View.OnClickListener {
    public final Activity activity;

    public StickerExtraClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any activity that is not the portrait editor is cast to the landscape one, so only those
        // two may be passed in.
        Dialog dialog = activity instanceof Act_Port ? ((Act_Port) activity).stickerDialog
                : ((ACt_LAnds) activity).stickerDialog;
        dialog.dismiss();
    }
}
