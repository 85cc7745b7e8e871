/*
 * Callback of an AmbilWarnaDialog opened from the text dialog. It writes the confirmed colour
 * straight onto the activity's dialogText, and a cancel leaves the text as it was.
 */
package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import yuku.ambilwarna.AmbilWarnaDialog;

/** The free colour picker for the text colour: OK colours the text. */
public final class TextColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final Pcpe_Class_35 activity;

    public TextColorPickerListener(Pcpe_Class_35 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        activity.dialogText.setTextColor(color);
    }
}
