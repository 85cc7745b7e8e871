/*
 * Closes the dialog and then finishes whichever editor it belongs to, so nothing is saved.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** "No" of an old editor's save-before-leaving question: leaves the editor without saving. */
public final class SaveCancelClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public SaveCancelClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing before finish keeps the dialog from staying attached to a window that is
        // going away.
        dialog.dismiss();
        activity.finish();
    }
}
