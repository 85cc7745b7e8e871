/*
 * Holds no state of its own and forwards every tap unchanged to the landscape editor, so the
 * clicked view plays no part.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;

/** The landscape editor's sticker button: opens the sticker dialog. */
public final class StickerClickListener implements View.OnClickListener {
    public final ACt_LAnds activity;

    public StickerClickListener(ACt_LAnds activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showStickerDialog();
    }
}
