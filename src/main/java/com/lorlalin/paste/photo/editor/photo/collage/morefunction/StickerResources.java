/*
 * STICKERS refers to the very array of StickerList, so it holds the same ids in the same order.
 */
package com.lorlalin.paste.photo.editor.photo.collage.morefunction;

/** The bundled stickers under the name the landscape editor reads: the list of StickerList. */
public final class StickerResources {
    public static final int[] STICKERS = StickerList.stickerIds;

    private StickerResources() {
    }
}
