// Plain stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// The error every load of the stand-in reports: no ad network is reachable here.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {

    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * Takes no cause or response info, unlike the SDK's constructor.
     */
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The failure of a load in this build: no ad service, so no fill. */
    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No ad service in this build", "com.google.android.gms.ads");
    }

    /** Load results arrive later on the main thread, as the SDK delivers them. */
    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
