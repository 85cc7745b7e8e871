/*
 * Holds no state of its own and forwards every tap unchanged to the portrait editor, so the
 * clicked view plays no part.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;

/** The portrait editor's sticker button: opens the sticker dialog. */
public final class StickerButtonClickListener implements View.OnClickListener {
    public final Act_Port activity;

    public StickerButtonClickListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showStickerDialog();
    }
}
