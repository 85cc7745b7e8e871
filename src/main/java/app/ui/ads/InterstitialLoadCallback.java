/*
 * Load callback that ends the splash interstitial chain. A failed load logs the error and moves
 * the splash activity straight to its next screen. A loaded ad is shown on that activity and given
 * an InterstitialDismissCallback, which advances the same activity after the ad closes or fails to
 * show.
 */
package app.ui.ads;

import android.util.Log;

import com.lorlalin.paste.photo.editor.photo.collage.Activity_Splash;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Activity_Splash splashActivity;

    public InterstitialLoadCallback(Activity_Splash activity_Splash) {
        super();
        this.splashActivity = activity_Splash;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("interstitialAd==>", loadAdError.getMessage());
        this.splashActivity.getClass();
        this.splashActivity.openNextScreen();
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        this.splashActivity.getClass();
        Log.i("interstitialAd==>", "onAdLoaded");
        if (ad != null) {
            ad.show(this.splashActivity);
        }
        ad.setFullScreenContentCallback(new InterstitialDismissCallback(this));
    }
}
