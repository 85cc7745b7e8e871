// Plain stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// Ad event callbacks; the stand-in only ever calls onAdFailedToLoad.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdLoaded, onAdOpened, onAdClicked and onAdImpression.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
