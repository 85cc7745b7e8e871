/*
 * On OK, stores the chosen colour as the landscape text's shadow colour and draws a nearly sharp
 * shadow with it. Cancel leaves everything unchanged.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import yuku.ambilwarna.AmbilWarnaDialog;

/** Colour picked for the shadow of the text of the landscape editor's text dialog. */
public final class ShadowColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final ACt_LAnds activity;

    public ShadowColorPickedListener(ACt_LAnds activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // Kept on the activity so later shadow changes start from this colour.
        activity.shadowColor = color;
        // Radius 0.01 gives an almost unblurred shadow, offset 3 px left and 3 px down.
        activity.pictureEdit.setShadowLayer(0.01f, -3, 3, color);
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
