/*
 * Runs when the splash screen's consent flow finishes. It reads the stored consent status, and for
 * one value it records that ads may load and moves to the next screen; ads are loaded either way.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.content.SharedPreferences;

import callback.ConsentResultListener;
import consent.ConsentHelper;

public final class ConsentCallback implements ConsentResultListener {
    public final Activity_Splash.SplashListener listener;

    public ConsentCallback(Activity_Splash.SplashListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConsentResult() {
        Activity_Splash.SplashListener listener = this.listener;
        Activity_Splash mainActivity = listener.owner;
        ConsentHelper consentHelper = mainActivity.consentHelper;
        // The flag is read under the helper's lock so that a write made on another thread is seen.
        boolean initialized;
        synchronized (consentHelper.lock) {
            initialized = consentHelper.initialized;
        }
        // the stored status only counts once the helper is initialized
        if ((!initialized ? 0 : consentHelper.storage.preferences.getInt("consent_status", 0)) == 3) {
            SharedPreferences.Editor editor = mainActivity.getSharedPreferences("LoadAdShared", 0).edit();
            editor.putBoolean("getLoadAdShared", true);
            editor.apply();
            mainActivity.openNextScreen();
        }
        mainActivity.loadAds();
    }
}
