/*
 * Forwards a fixed entry of the shared sticker table to the landscape editor, whichever view was
 * tapped.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import com.lorlalin.paste.photo.editor.photo.collage.morefunction.StickerResources;

import android.view.View;

/** Quick sticker 5 at the top of the landscape editor's sticker dialog: adds that sticker. */
public final class StickerImage5ClickListener implements View.OnClickListener {
    public final ACt_LAnds activity;

    public StickerImage5ClickListener(ACt_LAnds activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Zero-based: quick sticker 5 reads entry 4, the last of the five, so the table needs at
        // least five entries.
        activity.onStickerSelected(StickerResources.STICKERS[4]);
    }
}
