/*
 * Inherits the two special cells and their labels, and overrides only select.
 */
package com.lorlalin.paste.photo.editor.photo.collage.morefunction;

import android.content.Context;

/** Text shadow colour grid of the old editors' text dialog: the background grid's cells, handed on as a shadow colour. */
public class ShadowColorGridAdapter extends BackgroundColorGridAdapter {

    public ShadowColorGridAdapter(Context context, EditorSelectionListener listener) {
        super(context, listener);
    }

    @Override
    void select(int color) {
        // EditorListener turns this call into onShadowColorChanged.
        listener.onTextShadowColorSelected(color);
    }
}
