/*
 * Switches the portrait text dialog back to typing: all four option panels are hidden so only the
 * text area remains, then focus moves to the preview.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Text dialog's keyboard button: hides the option panels and opens the keyboard on the text. */
public final class TextImg1ClickListener implements View.OnClickListener {
    public final Act_Port activity;

    public TextImg1ClickListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.textGrid1.setVisibility(View.GONE);
        activity.textGrid3.setVisibility(View.GONE);
        activity.linkLayout.setVisibility(View.GONE);
        activity.boldLayout.setVisibility(View.GONE);
        // Focus comes first because the keyboard is requested for the preview; SHOW_FORCED keeps
        // it open until it is hidden explicitly.
        activity.textPreview.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.textPreview, InputMethodManager.SHOW_FORCED);
    }
}
