/*
 * Cancel path of the text dialog. Unlike the done button, it never reads dialogText, so nothing
 * typed reaches the sticker canvas.
 */
package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import android.view.View;

/** Text dialog's close button: closes the keyboard and the dialog without adding the text. */
public final class TextDialogImage6Listener implements View.OnClickListener {
    public final Pcpe_Class_35 activity;

    public TextDialogImage6Listener(Pcpe_Class_35 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Pcpe_Class_35.hideKeyboard(activity, activity.dialogText);
        activity.textDialog.dismiss();
    }
}
