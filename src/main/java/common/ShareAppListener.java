/*
 * Static pixel measures read from the context's display metrics; the private constructor prevents
 * instances.
 */
package common;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures for layout code.
 */
public final class ShareAppListener {

    private ShareAppListener() {
    }

    /** dp to whole pixels, rounded to the nearest pixel. */
    public static int dpToPx(Context context, float dp) {
        // Example: 3 dp at density 1.5 is 4.5, which rounds to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
