/*
 * Grid adapter that reuses TextColorGridAdapter, passing the two special colours to its
 * constructor and overriding label and select.
 */
package com.lorlalin.paste.photo.editor.photo.collage.morefunction;

import android.content.Context;

/**
 * Text background colour grid of the old editors' text dialog. Its first cells carry #f2f1f0
 * ("open the free colour picker") and #123123 ("no colour"), then the palette.
 */
public class BackgroundColorGridAdapter extends TextColorGridAdapter {
    /** #f2f1f0: "open the free colour picker". */
    static final int CUSTOM = 0xFFF2F1F0;

    public BackgroundColorGridAdapter(Context context, EditorSelectionListener listener) {
        super(context, listener, CUSTOM, MARKER);
    }

    @Override
    String label(int color) {
        // Only the two special cells get a text, and every palette colour gets null.
        return color == CUSTOM ? "Pick" : color == MARKER ? "None" : null;
    }

    @Override
    void select(int color) {
        // The pick goes to onTextBackgroundColorSelected, which by default reaches
        // onBackgroundColorSelected.
        listener.onTextBackgroundColorSelected(color);
    }
}
