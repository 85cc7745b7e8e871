/*
 * Stores the colour chosen in the AmbilWarna dialog in activity.backgroundColor and paints it
 * behind pictureEdit. BgColorClickListener reads that same field as its dialog's starting colour.
 * Cancelling changes nothing.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import yuku.ambilwarna.AmbilWarnaDialog;

/** Colour picked for the background of the text of the landscape editor's text dialog. */
public final class BackgroundColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final ACt_LAnds activity;

    public BackgroundColorPickedListener(ACt_LAnds activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        activity.backgroundColor = color;
        activity.pictureEdit.setBackgroundColor(color);
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
