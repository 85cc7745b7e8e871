/*
 * Reacts only to taps: selecting a sticker hides the slider panel and the other panel through the
 * editor's static views and sets two static flags, while deletions change nothing here.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import com.lorlalin.paste.photo.editor.photo.collage.morefunction.DrawableSticker;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.StickerView;

import android.view.View;

/** Sticker events of the landscape editor: a tapped sticker closes the panels over the photo. */
public final class StickerOperationListener implements StickerView.OnStickerOperationListener {
    public final ACt_LAnds activity;

    public StickerOperationListener(ACt_LAnds activity) {
        this.activity = activity;
    }

    /**
     * Works only through the editor's static fields, not through the held activity reference.
     */
    @Override
    public void onStickerClicked(DrawableSticker sticker) {
        ACt_LAnds.seekBarLayout.setVisibility(View.GONE);
        ACt_LAnds.tutorialFlagU = true;
        ACt_LAnds.bfRelLayout.setVisibility(View.GONE);
        ACt_LAnds.tutorialFlagS = true;
    }

    @Override
    public void onStickerDeleted(DrawableSticker sticker) {
    }
}
