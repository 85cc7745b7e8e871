/*
 * Dismisses the portrait text dialog after hiding the keyboard and leaves the preview's text and
 * style as they are, so nothing reaches the photo.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;

/** Text dialog's close button: closes the keyboard and the dialog without adding the text. */
public final class TextImg6ClickListener implements View.OnClickListener {
    public final Act_Port activity;

    public TextImg6ClickListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Act_Port.hideKeyboard(activity, activity.textPreview);
        activity.textDialog.dismiss();
    }
}
