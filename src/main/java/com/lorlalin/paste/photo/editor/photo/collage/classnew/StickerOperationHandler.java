/*
 * Both callbacks return at once, so selecting or deleting a sticker leaves every other part of the
 * blur editor as it was.
 */
package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import com.lorlalin.paste.photo.editor.photo.collage.morefunction.DrawableSticker;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.StickerView;

/**
 * The blur editor's sticker listener. The canvas selects, moves and deletes stickers itself, and
 * the editor keeps no sticker state of its own, so neither event needs more.
 */
public final class StickerOperationHandler implements StickerView.OnStickerOperationListener {
    public final Pcpe_Class_35 activity;

    public StickerOperationHandler(Pcpe_Class_35 activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerClicked(DrawableSticker sticker) {
    }

    @Override
    public void onStickerDeleted(DrawableSticker sticker) {
    }
}
