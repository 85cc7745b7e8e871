/*
 * On OK, keeps the chosen colour in activity.bgColor, whose red, green and blue
 * ColorSeekBarListener reuses, and paints it behind textPreview at the colour's own alpha.
 * Cancelling leaves both unchanged.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import yuku.ambilwarna.AmbilWarnaDialog;

/** Custom background colour of the portrait editor's text dialog. */
public final class BackgroundColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final Act_Port activity;

    public BackgroundColorPickerListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        activity.bgColor = color;
        activity.textPreview.setBackgroundColor(color);
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
