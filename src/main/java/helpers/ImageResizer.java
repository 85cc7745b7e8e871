/*
 * Decodes a photo file at full size, scales it to the requested width with bilinear filtering, and
 * writes the result. The output format is chosen from the target file's extension.
 */
package helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a copy of a photo scaled to a given width, keeping its aspect ratio.
 */
public final class ImageResizer {

    private ImageResizer() {
    }

    /** Scales the image at srcPath to width pixels wide and saves it at dstPath (PNG for a .png path, else JPEG). */
    public static void resize(int width, String srcPath, String dstPath) throws IOException {
        Bitmap source = BitmapFactory.decodeFile(srcPath);
        if (source == null) {
            throw new IOException("Cannot decode " + srcPath);
        }
        // The height keeps the ratio through integer division and is at least 1. For example, a
        // 4000 by 3000 photo at width 800 gives 3000 * 800 / 4000 = 600.
        int height = Math.max(1, source.getHeight() * width / source.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        Bitmap.CompressFormat format = dstPath.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        // try-with-resources closes the output file even when compress throws.
        try (FileOutputStream out = new FileOutputStream(dstPath)) {
            // Quality 100 is the best JPEG quality; PNG output ignores it.
            scaled.compress(format, 100, out);
        }
    }
}
