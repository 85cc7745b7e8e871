/*
 * A single static slot that starts null; setting it replaces any earlier image.
 */
package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import android.graphics.Bitmap;

/** The image a screen hands back to the blur editor for its favourites request; the editor adds it as a sticker. */
public final class ImageHolder {
    public static Bitmap bitmap;

    private ImageHolder() {
    }
}
