package com.lorlalin.paste.photo.editor.photo.collage.morefunction;

/**
 * What the landscape editor (ACt_LAnds) takes from its pickers: the sticker and font of
 * EditorSelectionListener, and the text dialog's colours, opacity and seek position.
 */
public interface EditorListener extends EditorSelectionListener {
    void onSeekProgress(int progress);

    void onOpacityChanged(int opacity);

    void onTextColorChanged(int color);

    void onBackgroundColorChanged(int color);

    void onShadowColorChanged(int color);
}
