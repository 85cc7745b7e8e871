/*
 * OK stores the colour first, so later moves of the opacity slider scale it, then shows it at its
 * full alpha whatever the slider's position; cancel leaves both as they were.
 */
package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import yuku.ambilwarna.AmbilWarnaDialog;

/** The free colour picker for the text background: OK keeps the colour (the opacity slider uses it) and applies it. */
public final class TextBackgroundPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final Pcpe_Class_35 activity;

    public TextBackgroundPickerListener(Pcpe_Class_35 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        activity.textBackgroundColor = color;
        activity.dialogText.setBackgroundColor(color);
    }
}
