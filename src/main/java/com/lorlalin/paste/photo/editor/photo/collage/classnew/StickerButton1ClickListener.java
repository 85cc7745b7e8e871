/*
 * Forwards a fixed entry of the shared sticker id table to the blur editor, whichever view was
 * tapped.
 */
package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import android.view.View;

import com.lorlalin.paste.photo.editor.photo.collage.morefunction.StickerList;

/** Sticker dialog's shortcut 1: adds sticker 1 of the list to the canvas, as a tap on it in the grid does. */
public final class StickerButton1ClickListener implements View.OnClickListener {
    public final Pcpe_Class_35 activity;

    public StickerButton1ClickListener(Pcpe_Class_35 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Zero-based: shortcut 1 reads index 0, and the five shortcuts together need at least five
        // ids.
        activity.onStickerSelected(StickerList.ids[0]);
    }
}
