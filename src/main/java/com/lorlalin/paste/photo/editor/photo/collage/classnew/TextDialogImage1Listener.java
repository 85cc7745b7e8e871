/*
 * Click handler that takes the text dialog from its option panels back to typing. It hides all
 * four panels of the shared activity, and the typing field gets focus and the keyboard.
 */
package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Text dialog's keyboard button: hides the option panels and opens the keyboard on the text. */
public final class TextDialogImage1Listener implements View.OnClickListener {
    public final Pcpe_Class_35 activity;

    public TextDialogImage1Listener(Pcpe_Class_35 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.fontGrid.setVisibility(View.GONE);
        activity.colorGrid.setVisibility(View.GONE);
        activity.linkLayout.setVisibility(View.GONE);
        activity.boldLayout.setVisibility(View.GONE);
        // Focus comes first so that showSoftInput has a focused view to attach the keyboard to.
        activity.dialogText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.dialogText, InputMethodManager.SHOW_FORCED);
    }
}
