/*
 * Accepts only regular files whose name ends in .jpg, .jpeg or .png, whatever the case.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.content.Context;

import java.io.File;
import java.io.FileFilter;

/** Picture files (JPEG and PNG) of an old editor's creations folder. */
public final class CreationFileFilter implements FileFilter {
    public final Context context;

    public CreationFileFilter(Context context) {
        this.context = context;
    }

    @Override
    public boolean accept(File file) {
        // Lower-casing makes the match case-insensitive, so "IMG.JPG" passes.
        String name = file.getName().toLowerCase();
        // isFile rules out folders, even a folder named like "a.png".
        return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"));
    }
}
