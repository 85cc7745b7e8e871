/*
 * Static bitmap helpers for scaling, a quarter-turn rotation, and loading photos by uri.
 * scaleToFit builds on scaleBitmap, while decodeUri and getPathFromUri read through the context's
 * ContentResolver.
 */
package imaging;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap scaling and reading photos by uri.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // Passing true smooths the result with bilinear filtering. The aspect ratio is not kept;
        // the caller picks both sizes.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The bitmap turned a quarter turn clockwise. */
    public static Bitmap adjustBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        // Width and height swap, so a 400 by 300 bitmap comes back 300 by 400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Shrinks the bitmap so that its longer side is at most maxSize; smaller ones stay as they are. */
    public static Bitmap scaleToFit(int maxSize, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        // The same instance comes back when no scaling is needed, so callers cannot rely on
        // getting a copy.
        if (longer <= maxSize) {
            return bitmap;
        }
        // Both sides scale by maxSize / longer, so 4000 by 3000 with maxSize 1000 gives 1000 by
        // 750. The max(1, ...) keeps a very thin side from reaching 0.
        return scaleBitmap(bitmap, Math.max(1, width * maxSize / longer), Math.max(1, height * maxSize / longer));
    }

    public static Bitmap decodeUri(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Decodes at full size. It gives null when the stream is not an image and throws when
            // the uri cannot be opened.
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The file path behind uri: a file uri's own path, or the media store's path for a content uri. */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // The query may return a null cursor; try-with-resources skips closing a null resource.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // This can give null when the row's DATA value is null.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            // Not a media store uri: fall through to the uri's own path.
        }
        // Reached for a null or empty cursor and after a failed query.
        return uri.getPath();
    }
}
