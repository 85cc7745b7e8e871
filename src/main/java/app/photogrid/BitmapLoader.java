package app.photogrid;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapLoader {
    /**
     * Decodes an asset downsampled by a power of two toward maxSize, given as {width, height}.
     * Returns null if the second decode fails.
     */
    public static Bitmap loadScaledAssetBitmap(Context context, int[] maxSize, String assetPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads dimensions only and allocates no pixels.
        options.inJustDecodeBounds = true;  // Decode bounds only
        options.inScaled = false;

        Bitmap bitmap = null;
        AssetManager assetManager = context.getAssets();

        try {
            InputStream inputStream = assetManager.open(assetPath);
            BitmapFactory.decodeStream(inputStream, null, options);  // Only decode bounds
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }

        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        int minRequiredHeight = maxSize[1];
        int minRequiredWidth = maxSize[0];

        int inSampleSize = 1;

        // Example: a 4000x3000 image against {1000, 1000} has halves of 2000x1500. At 1 both
        // halves exceed the limit, so the size becomes 2. At 2 the height is 750 and stops the
        // loop, so the decode is 2000x1500.
        if (imageHeight > minRequiredHeight || imageWidth > minRequiredWidth) {
            int halfHeight = imageHeight / 2;
            int halfWidth = imageWidth / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > minRequiredHeight
                    && (halfWidth / inSampleSize) > minRequiredWidth) {
                inSampleSize *= 2;
            }
        }

        options.inSampleSize = inSampleSize;  // Set the sample size
        options.inJustDecodeBounds = false;   // Now decode the actual image

        try {
            // Reopened because the first stream was consumed and closed.
            InputStream inputStream = assetManager.open(assetPath);
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);  // Decode with sample size
            inputStream.close();
        } catch (IOException | OutOfMemoryError e) {
        }

        return bitmap;
    }

}
