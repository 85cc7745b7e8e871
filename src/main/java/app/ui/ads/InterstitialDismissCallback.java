/*
 * Full-screen callback attached to an interstitial that InterstitialLoadCallback has shown on the
 * splash activity. Whether the ad is dismissed or fails to show, it logs the event and calls
 * openNextScreen on the activity held by that load callback, so the splash moves on either way; a
 * successful show is only logged.
 */
package app.ui.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialDismissCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback loadCallback;

    public InterstitialDismissCallback(InterstitialLoadCallback interstitialLoadCallback) {
        super();
        this.loadCallback = interstitialLoadCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.loadCallback.splashActivity.getClass();
        Log.d("interstitialAd==>", "The ad was dismissed.");
        this.loadCallback.splashActivity.openNextScreen();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.loadCallback.splashActivity.getClass();
        Log.d("interstitialAd==>", "The ad failed to show.");
        this.loadCallback.splashActivity.openNextScreen();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("interstitialAd==>", "The ad was shown.");
    }
}
