/*
 * Immutable width and height of an image file, read by a bounds-only decode that allocates no
 * pixels.
 */
package imaging;

import android.graphics.BitmapFactory;

/**
 * The pixel size of an image file, read without decoding its pixels. An unreadable file has size
 * 0 by 0.
 */
public final class ImageSize {

    private final int width;
    private final int height;

    public ImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A failed decode leaves outWidth and outHeight at -1, and max turns that into 0.
        this.width = Math.max(0, options.outWidth);
        this.height = Math.max(0, options.outHeight);
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }
}
