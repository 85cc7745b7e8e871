/*
 * Orders files by last-modified time, newest first, for sorting the portrait editor's creations.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import java.io.File;
import java.util.Comparator;

/** Orders the portrait editor's saved photos newest first. */
public final class CreationFileComparator implements Comparator<File> {
    public final Act_Port activity;

    public CreationFileComparator(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public int compare(File first, File second) {
        // The reversed arguments give a descending order, e.g. 5000 ms before 3000 ms, and
        // Long.compare never overflows as subtraction could.
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
