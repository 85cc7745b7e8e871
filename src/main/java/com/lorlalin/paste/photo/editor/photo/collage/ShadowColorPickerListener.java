/*
 * On OK, stores the colour as the portrait text shadow colour and applies a nearly sharp shadow
 * offset 3 px left and 3 px down. Cancel changes nothing.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import yuku.ambilwarna.AmbilWarnaDialog;

/** Custom shadow colour of the portrait editor's text dialog. */
public final class ShadowColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final Act_Port activity;

    public ShadowColorPickerListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // Stored first so the shadow opacity bar later reuses this colour's red, green and blue.
        activity.shadowColor = color;
        activity.textPreview.setShadowLayer(0.01F, -3F, 3F, color);
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
