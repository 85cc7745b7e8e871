// Plain stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// Callbacks of a shown full-screen ad; with no ad ever loaded the stand-in never calls them.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdClicked and onAdImpression.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
