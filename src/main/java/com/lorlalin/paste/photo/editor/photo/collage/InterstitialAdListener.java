/*
 * Ad listener that asks the portrait editor to load another interstitial whenever the shown one is
 * closed, so one can be ready for the next save.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import com.google.android.gms.ads.AdListener;

/** Loads the portrait editor's next interstitial once the shown one is closed. */
public final class InterstitialAdListener extends AdListener {
    public final Act_Port activity;

    public InterstitialAdListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitial();
    }
}
