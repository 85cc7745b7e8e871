/*
 * FileFilter that keeps only regular files whose names end in a picture extension.
 */
package com.lorlalin.paste.photo.editor.photo.collage.echomirrors;

import java.io.File;
import java.io.FileFilter;

/** Picture files (JPEG and PNG) of the creations folder. */
public final class ImageFileFilter implements FileFilter {
    public final EchoActs activity;

    public ImageFileFilter(EchoActs activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File file) {
        // Lower-casing first makes the match case-insensitive, so PHOTO.JPG passes, while a
        // directory is refused even when it is named like a picture.
        String name = file.getName().toLowerCase();
        return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"));
    }
}
