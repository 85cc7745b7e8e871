/*
 * A single-method callback that takes the chosen sticker's file path.
 */
package app.photogrid;

/**
 * Receives the local file of a sticker picked in the frame editor's sticker dialog.
 */
public interface PhotoPickCallback {
    void addStickerAndClose(String path);
}
