/*
 * Static bitmaps, a flag and two file names that separate screens write and read in place of
 * passing them through intents. Every field is process-wide state, so a new value replaces the old
 * one for every reader. A bitmap stays referenced until some code overwrites it or sets it to
 * null.
 */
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
    /** Name of the old cut-paste editors' resized copy of a picked photo, in external storage. */
    public static final String OUTPUT_FILE_NAME = "resize_output.jpg";
    /** The old cut-paste editors' cropped background photo. */
    public static Bitmap sharedBitmap;
    /** The old cut-paste editors' capture that the save writes. */
    public static Bitmap resultBitmap;
    /** The blur editor's (classnew.Pcpe_Class_35) unblurred background: a picked photo, a texture or a colour. */
    public static Bitmap backgroundBitmap;
    /** A camera capture handed back to the blur editor. */
    public static Bitmap capturedBitmap;
    /** A photo picked as a framed sticker in the blur editor. */
    public static Bitmap stickerBitmap;
    /** The blur editor's capture that the save writes. */
    public static Bitmap finalBitmap;
    /** Set while the blur editor's first photo pick is open: cancelling it closes the editor. */
    public static boolean finishOnCancel;

    /**
     * Private so the class is reached only through its static members and never instantiated.
     */
    private ConnectionUtils() {
    }
}
