/*
 * On OK the picked colour goes straight onto the portrait editor's text preview, the view the done
 * button later captures; cancelling changes nothing.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import yuku.ambilwarna.AmbilWarnaDialog;

/** Custom text colour of the portrait editor's text dialog. */
public final class TextColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final Act_Port activity;

    public TextColorPickerListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        activity.textPreview.setTextColor(color);
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
