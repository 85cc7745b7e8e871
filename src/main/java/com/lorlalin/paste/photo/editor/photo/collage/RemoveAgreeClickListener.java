/*
 * Confirms the portrait start-over: removes every view from the centre layout, clears the
 * selection, hides the bars and closes the dialog.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.app.Dialog;
import android.view.View;

/** "Yes" of the portrait editor's start-over question: takes every cut-out off the photo. */
public final class RemoveAgreeClickListener implements View.OnClickListener {
    public final Act_Port activity;
    public final Dialog dialog;

    public RemoveAgreeClickListener(Act_Port activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.centreLayout.removeAllViews();
        // Clearing the selection makes the other buttons toast instead of acting on a removed
        // view.
        Act_Port.imageHolder = null;
        Act_Port.seekBarLayout.setVisibility(View.GONE);
        // Reset to true to match the hidden bars, so the next adjust press shows them.
        Act_Port.tutorialActive = true;
        dialog.dismiss();
    }
}
