/*
 * Blurs a bitmap by copying its pixels into an int array, then running a horizontal and a vertical
 * running-sum box blur twice. The result is written into a new ARGB_8888 bitmap, and the source
 * bitmap is never changed. The radius is a static field, so every instance and the static apply
 * share whatever value the last constructor set.
 */
package editor;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a photo. The radius given to the newest instance is the one apply uses.
 */
public final class BlurEffect {

    private static int radius;

    public BlurEffect(int radius, Context context) {
        BlurEffect.radius = radius;
    }

    public Bitmap blur(Bitmap bitmap) {
        return apply(bitmap);
    }

    /** A copy of bitmap blurred with the current radius by two passes of a box blur; radius 0 gives an unblurred copy. */
    public static Bitmap apply(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The array holds width*height ints: a 4000x3000 photo needs 12 million ints, about 48 MB,
        // and the buffer doubles that.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int r = Math.max(0, radius);
        if (r > 0) {
            int[] buffer = new int[pixels.length];
            for (int pass = 0; pass < 2; pass++) {
                // Rows are averaged from pixels into buffer, then columns from buffer back into
                // pixels, so after each pass the result is in pixels again.
                boxBlur(pixels, buffer, width, height, r, 1, width);
                // For columns, the line length is height, there are width lines, neighbours are
                // width apart and lines are 1 apart.
                boxBlur(buffer, pixels, height, width, r, width, 1);
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    // Averages each line of src over a window of 2r+1 pixels (clamped at the ends) into dst.
    // step is the distance between neighbours on a line, lineStep the distance between lines.
    private static void boxBlur(int[] src, int[] dst, int length, int lines, int r, int step, int lineStep) {
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, red = 0, green = 0, blue = 0;
            // Seeds the sum with the window around position 0. Indices before 0 clamp to the first
            // pixel, so with r 2 that pixel is counted three times.
            for (int i = -r; i <= r; i++) {
                int c = src[start + clamp(i, length) * step];
                // The unsigned shift keeps alpha in 0..255 even though the top bit is set for
                // opaque colours.
                a += c >>> 24;
                red += (c >> 16) & 0xff;
                green += (c >> 8) & 0xff;
                blue += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Integer division truncates each channel, so every average rounds down.
                dst[start + i * step] = ((a / window) << 24) | ((red / window) << 16) | ((green / window) << 8) | (blue / window);
                // Slides the window one step: the pixel at i - r leaves and the one at i + r + 1
                // enters, so each output costs the same work whatever r is.
                int out = src[start + clamp(i - r, length) * step];
                int in = src[start + clamp(i + r + 1, length) * step];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                blue += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int index, int length) {
        return index < 0 ? 0 : (index >= length ? length - 1 : index);
    }
}
