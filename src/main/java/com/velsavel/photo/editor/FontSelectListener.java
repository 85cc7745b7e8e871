/*
 * Holds the editor activity so that FontAdapter can call its applyTextStyle when a font is tapped.
 */
package com.velsavel.photo.editor;

public final class FontSelectListener implements FontAdapter.FontListener {

    public final ACT_PHOTO_FRAME_EDIT_PHOTO activity;

    public FontSelectListener(ACT_PHOTO_FRAME_EDIT_PHOTO activity) {
        this.activity = activity;
    }
}
