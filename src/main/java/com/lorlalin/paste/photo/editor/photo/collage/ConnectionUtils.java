package com.lorlalin.paste.photo.editor.photo.collage;

import android.graphics.Bitmap;

/**
 * Bitmaps and the crop file name that the echo-mirror editor (echomirrors.EchoActs) and its save
 * button hand between each other.
 */
public final class ConnectionUtils {
    /** Name of the crop output in the cache folder; each crop overwrites the last. */
    public static final String cropFileName = "crop_output.jpg";
    /** The last cropped photo, scaled to the editor's image size. */
    public static Bitmap currentBitmap;
    /** The editor's capture that the save writes. */
    public static Bitmap collageBitmap;

    private ConnectionUtils() {
    }
}
