/*
 * Forwards a click to the portrait editor's showTextDialog. It keeps no state of its own, so one
 * instance can serve any number of clicks.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;

/** The portrait editor's text button: opens the text dialog. */
public final class FontButtonClickListener implements View.OnClickListener {
    public final Act_Port activity;

    public FontButtonClickListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showTextDialog();
    }
}
