/*
 * Immutable pair: the text the grid shows as the date, and the file path that the grid loads and a
 * tap opens.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

/**
 * One saved photo of the creations list: its date label and its file path.
 */
public final class CreationItem {
    public final String date;
    public final String path;

    public CreationItem(String date, String path) {
        this.date = date;
        this.path = path;
    }
}
