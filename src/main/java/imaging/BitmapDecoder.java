/*
 * Reads an image from a content uri in two passes: first only its size, then its pixels at a
 * power-of-two sample size. This way a large photo is never decoded at full size when a smaller
 * one covers the request. decodeFile is the plain full-size decode.
 */
package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * Decodes photos no larger than they need to be.
 */
public final class BitmapDecoder {

    private BitmapDecoder() {
    }

    /**
     * Decodes the image at uri, halving its size while both halves still cover reqWidth by
     * reqHeight. Gives null when the image cannot be read.
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri uri, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only pass fills outWidth and outHeight without allocating any pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            // A new stream is opened because the first pass has already read the first one.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap decodeFile(String path) {
        // Decodes at full size; BitmapFactory gives null for a file it cannot read.
        return BitmapFactory.decodeFile(path);
    }

    static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        // The size doubles while the next halving still reaches both targets. For example, 4000 by
        // 3000 with a target of 1000 by 1000 gives 2, since 4000 / 4 is 1000 but 3000 / 4 is only
        // 750.
        while (width / (sampleSize * 2) >= reqWidth && height / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
