/*
 * Save handler of the echo-mirror screen. The capture is stored in the static
 * ConnectionUtils.collageBitmap, where other screens can read it.
 */
package com.lorlalin.paste.photo.editor.photo.collage.echomirrors;

import android.view.View;

import com.lorlalin.paste.photo.editor.photo.collage.ConnectionUtils;

/** Captures the edited photo, shows the interstitial when one is loaded, and saves the capture. */
public final class SaveClickListener implements View.OnClickListener {
    public final EchoActs activity;

    public SaveClickListener(EchoActs activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mirrorScroll.setVisibility(View.INVISIBLE);
        activity.backgroundScroll.setVisibility(View.INVISIBLE);
        // The capture is taken before the interstitial is shown and before savePhoto runs.
        ConnectionUtils.collageBitmap = activity.captureLayout();
        activity.showInterstitialAd();
        activity.savePhoto();
    }
}
