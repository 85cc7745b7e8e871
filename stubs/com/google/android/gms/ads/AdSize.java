// Plain stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// A banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored adaptive banner is the given width and about a tenth as high, 50 to 90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Ignores context, so width 320 gives height 50, whereas the SDK sizes it from the screen.
        return new AdSize(width, Math.max(50, Math.min(90, width / 10)));
    }
}
