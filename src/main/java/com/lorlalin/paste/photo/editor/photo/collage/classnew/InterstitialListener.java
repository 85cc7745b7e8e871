/*
 * Handles only the close event, asking the editor to load a new ad so one may be ready next time.
 */
package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import com.google.android.gms.ads.AdListener;

/** Requests the next interstitial once the shown one is closed. */
public final class InterstitialListener extends AdListener {
    public final Pcpe_Class_35 activity;

    public InterstitialListener(Pcpe_Class_35 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitial();
    }
}
