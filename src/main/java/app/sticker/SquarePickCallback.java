/*
 * A single-method callback that takes the chosen sticker's file path.
 */
package app.sticker;

/** Told the local path of the sticker picked in the sticker grid. */
public interface SquarePickCallback {
    void onStickerSelected(String path);
}
