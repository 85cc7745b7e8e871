package com.lorlalin.paste.photo.editor.photo.collage.morefunction;

/** Type of a field of the portrait editor (Act_Port) that the editor declares and never sets. */
public final class FontHelper {
    private FontHelper() {
    }
}
