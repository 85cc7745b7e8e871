/*
 * Forwards a click to the landscape editor's showTextDialog and keeps no state, so repeated taps
 * just ask the editor again each time.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;

/** The landscape editor's text button: opens the text dialog. */
public final class FontClickListener implements View.OnClickListener {
    public final ACt_LAnds activity;

    public FontClickListener(ACt_LAnds activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showTextDialog();
    }
}
