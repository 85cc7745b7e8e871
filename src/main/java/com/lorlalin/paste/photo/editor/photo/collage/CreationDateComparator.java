/*
 * Orders files by last-modified time, newest first, for sorting the landscape editor's creations.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import java.io.File;
import java.util.Comparator;

/** Newest saved photo first in the landscape editor's creations list. */
public final class CreationDateComparator implements Comparator<File> {
    public final ACt_LAnds activity;

    public CreationDateComparator(ACt_LAnds activity) {
        this.activity = activity;
    }

    @Override
    public int compare(File first, File second) {
        // Arguments are passed second then first, so a file stamped 2000 ms sorts ahead of one
        // stamped 1000 ms.
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
