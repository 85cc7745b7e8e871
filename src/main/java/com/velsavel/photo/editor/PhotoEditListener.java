/*
 * Holds the editor activity so that ImageAdapter can reach its panels and addStickerFromPath on a
 * tap.
 */
package com.velsavel.photo.editor;

public final class PhotoEditListener implements ImageAdapter.ImageListener {
    public final ACT_PHOTO_FRAME_EDIT_PHOTO activity;

    public PhotoEditListener(ACT_PHOTO_FRAME_EDIT_PHOTO activity) {
        this.activity = activity;
    }

}
