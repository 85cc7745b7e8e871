// Plain stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// Initialisation completes at once with no ad adapters.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public final class MobileAds {

    private MobileAds() {
    }

    /**
     * Ignores the context, which the SDK uses to start its adapters.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            final InitializationStatus status = Collections::emptyMap;
            LoadAdError.post(() -> listener.onInitializationComplete(status));
        }
    }
}
