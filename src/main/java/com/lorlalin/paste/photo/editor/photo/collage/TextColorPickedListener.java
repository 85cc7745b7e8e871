/*
 * On OK the chosen colour goes straight onto the landscape editor's text field; cancelling leaves
 * the current colour, and no colour is stored for later use.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import yuku.ambilwarna.AmbilWarnaDialog;

/** Colour picked for the text of the landscape editor's text dialog. */
public final class TextColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final ACt_LAnds activity;

    public TextColorPickedListener(ACt_LAnds activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        activity.pictureEdit.setTextColor(color);
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
