/*
 * Comparator that orders saved photo files by File.lastModified, newest first.
 */
package com.lorlalin.paste.photo.editor.photo.collage.echomirrors;

import java.io.File;
import java.util.Comparator;

/** Newest saved photo first. */
public final class FileDateComparator implements Comparator<File> {
    public final EchoActs activity;

    public FileDateComparator(EchoActs activity) {
        this.activity = activity;
    }

    @Override
    public int compare(File first, File second) {
        // The arguments are swapped to get descending order, and a file that cannot be read
        // reports 0 and sorts last.
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
