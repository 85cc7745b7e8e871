/*
 * Callback of the free colour dialog for the shadow. It uses the same fixed shadow as the slider
 * listener: radius 0.01 and a shift of 3 px left and 3 px down.
 */
package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import yuku.ambilwarna.AmbilWarnaDialog;

/** The free colour picker for the text shadow: OK keeps the colour (the opacity slider uses it) and applies it. */
public final class TextShadowPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final Pcpe_Class_35 activity;

    public TextShadowPickerListener(Pcpe_Class_35 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        activity.textShadowColor = color;
        // The colour is applied at its own alpha, so any lower opacity set on the slider earlier
        // is overridden until the slider moves again.
        activity.dialogText.setShadowLayer(0.01f, -3.0f, 3.0f, color);
    }
}
