package com.lorlalin.paste.photo.editor.photo.collage.morefunction;

/**
 * Type of the shadow colour grid field of the old editors' text dialog. The editors declare the field but
 * never create an adapter for it, so the type has no members.
 */
public final class ShadowColorGridAdapter {
    private ShadowColorGridAdapter() {
    }
}
