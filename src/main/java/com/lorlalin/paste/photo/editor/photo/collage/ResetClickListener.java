/*
 * Asks the landscape editor to show its clear dialog; nothing is removed until that dialog is
 * answered.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;

/** The landscape editor's reset button: asks whether to start over. */
public final class ResetClickListener implements View.OnClickListener {
    public final ACt_LAnds activity;

    public ResetClickListener(ACt_LAnds activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showClearDialog();
    }
}
