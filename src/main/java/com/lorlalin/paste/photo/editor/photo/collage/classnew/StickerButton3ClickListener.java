/*
 * Forwards a fixed entry of the shared sticker id table to the blur editor, whichever view was
 * tapped.
 */
package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import android.view.View;

import com.lorlalin.paste.photo.editor.photo.collage.morefunction.StickerList;

/** Sticker dialog's shortcut 3: adds sticker 3 of the list to the canvas, as a tap on it in the grid does. */
public final class StickerButton3ClickListener implements View.OnClickListener {
    public final Pcpe_Class_35 activity;

    public StickerButton3ClickListener(Pcpe_Class_35 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Zero-based: shortcut 3 reads index 2, one below its button number.
        activity.onStickerSelected(StickerList.ids[2]);
    }
}
