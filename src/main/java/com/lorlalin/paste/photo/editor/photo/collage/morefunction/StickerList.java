/*
 * Holds the sticker id array as static constants, and the class cannot be instantiated.
 */
package com.lorlalin.paste.photo.editor.photo.collage.morefunction;

import com.lorlalin.paste.photo.editor.photo.collage.R;

/**
 * The stickers bundled with the old editors, as drawable resource ids, in grid order.
 * StickerResources.STICKERS is the same list.
 */
public final class StickerList {
    public static final int[] stickerIds = {
            R.drawable.pcpe_sticker_1, R.drawable.pcpe_sticker_2, R.drawable.pcpe_sticker_3,
            R.drawable.pcpe_sticker_4, R.drawable.pcpe_sticker_5, R.drawable.pcpe_sticker_6,
    };
    /**
     * ids is the same array object, not a copy, so changing an element through either name changes
     * both.
     */
    public static final int[] ids = stickerIds;

    private StickerList() {
    }
}
