/*
 * Sticker palette listener that ignores every pick; dispatchTouchEvent installs it.
 */
package com.velsavel.photo.editor;

public final class NoopColorListener implements StickerAdapter.StickerClickListener {
    @Override
    public void onStickerClicked(String str) {
    }
}
