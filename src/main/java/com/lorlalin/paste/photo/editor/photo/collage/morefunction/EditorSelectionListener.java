/*
 * Callback interface shared by the sticker, font and colour grid adapters. Only onStickerSelected
 * is abstract, so every screen must implement it.
 */
package com.lorlalin.paste.photo.editor.photo.collage.morefunction;

/**
 * What the old editors' pickers report back to their screen: a sticker picked from the sticker
 * grid (StickerGridAdapter) and the text dialog's font, colour and item choices. The editors each
 * take part of it under their own names, so every choice but the sticker's does nothing unless
 * the screen overrides it; the colour grids' background and shadow picks reach a screen under
 * either name.
 */
public interface EditorSelectionListener {
    /** stickerId is the drawable resource id of the picked sticker. */
    void onStickerSelected(int stickerId);

    /**
     * FontHelper passes the font's asset path here as a String.
     */
    default void onFontSelected(Object font) {
    }

    default void onItemSelected(int position) {
    }

    default void onItemDeselected(int position) {
    }

    default void onTextColorSelected(int color) {
    }

    default void onBackgroundColorSelected(int color) {
    }

    default void onShadowColorSelected(int color) {
    }

    default void onTextureSelected(int resId) {
    }

    default void onCanvasColorSelected(int color) {
    }

    /** The colour grids' background pick; a screen that names it onBackgroundColorSelected gets it there. */
    default void onTextBackgroundColorSelected(int color) {
        // A screen that overrides both methods gets the pick only in
        // onTextBackgroundColorSelected, because overriding it replaces this forwarding.
        onBackgroundColorSelected(color);
    }

    /** The colour grids' shadow pick; a screen that names it onShadowColorSelected gets it there. */
    default void onTextShadowColorSelected(int color) {
        // The same rule holds for the shadow: ShadowColorGridAdapter calls the outer method, and
        // only this default reaches onShadowColorSelected.
        onShadowColorSelected(color);
    }
}
