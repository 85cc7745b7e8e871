/*
 * AdListener whose only action is to call activity.loadInterstitialAd when an interstitial closes,
 * so a new ad is requested for the next time.
 */
package com.lorlalin.paste.photo.editor.photo.collage.echomirrors;

import com.google.android.gms.ads.AdListener;

/** Loads the next interstitial once the shown one is closed. */
public final class InterstitialListener extends AdListener {
    public final EchoActs activity;

    public InterstitialListener(EchoActs activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitialAd();
    }
}
