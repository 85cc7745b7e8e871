/*
 * Interface whose default methods route the colour callbacks of EditorSelectionListener to the
 * Changed methods, so an implementer writes only those.
 */
package com.lorlalin.paste.photo.editor.photo.collage.morefunction;

/**
 * What the landscape editor (ACt_LAnds) takes from its pickers: the sticker and font of
 * EditorSelectionListener, and the text dialog's colours, opacity and seek position. The colour
 * grids' choices arrive under this editor's names.
 */
public interface EditorListener extends EditorSelectionListener {
    void onSeekProgress(int progress);

    void onOpacityChanged(int opacity);

    void onTextColorChanged(int color);

    void onBackgroundColorChanged(int color);

    void onShadowColorChanged(int color);

    @Override
    default void onTextColorSelected(int color) {
        onTextColorChanged(color);
    }

    @Override
    default void onTextBackgroundColorSelected(int color) {
        onBackgroundColorChanged(color);
    }

    @Override
    default void onTextShadowColorSelected(int color) {
        onShadowColorChanged(color);
    }
}
