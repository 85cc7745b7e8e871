/*
 * Hides every style panel of the landscape text dialog, gives the text field focus and asks for
 * the soft keyboard.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

/** Keyboard tab of the landscape editor's text dialog: hides the style panels and brings the keyboard back. */
public final class KeyboardClickListener implements View.OnClickListener {
    public final ACt_LAnds activity;
    public final LinearLayout numberLayer;

    public KeyboardClickListener(ACt_LAnds activity, LinearLayout numberLayer) {
        this.activity = activity;
        this.numberLayer = numberLayer;
    }

    @Override
    public void onClick(View view) {
        // Hides every child, whichever panel was open, so only the text and keyboard remain.
        for (int i = 0; i < numberLayer.getChildCount(); i++) {
            numberLayer.getChildAt(i).setVisibility(View.GONE);
        }
        // Focus comes first because showSoftInput acts on the view that currently has focus.
        activity.pictureEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is only a request, and the system may leave the keyboard closed.
        imm.showSoftInput(activity.pictureEdit, InputMethodManager.SHOW_IMPLICIT);
    }
}
