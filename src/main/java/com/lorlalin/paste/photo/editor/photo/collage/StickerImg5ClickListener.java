/*
 * Forwards a fixed entry of the portrait sticker id table to the portrait editor, whichever view
 * was tapped.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.StickerList;

/** Quick sticker 5 at the top of the portrait editor's sticker dialog: adds that sticker. */
public final class StickerImg5ClickListener implements View.OnClickListener {
    public final Act_Port activity;

    public StickerImg5ClickListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Zero-based: quick sticker 5 reads entry 4, the last of the five, so the table needs at
        // least five entries.
        activity.onStickerSelected(StickerList.stickerIds[4]);
    }
}
