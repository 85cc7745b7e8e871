/*
 * Load callback that starts the splash interstitial chain. A loaded ad is shown on the splash
 * activity and given a SplashInterstitialCallback, which opens the next screen on dismissal or
 * requests a new ad on a show failure. A failed load does not advance the splash; it requests an
 * ad with the InterstitialAd_1 unit through InterstitialLoadCallback, which opens the next screen
 * if that load fails too.
 */
package app.ui.ads;

import android.util.Log;

import com.lorlalin.paste.photo.editor.photo.collage.Activity_Splash;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class SplashInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Activity_Splash splashActivity;

    public SplashInterstitialLoadCallback(Activity_Splash activity_Splash) {
        super();
        this.splashActivity = activity_Splash;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("interstitialAd==>", loadAdError.getMessage());
        this.splashActivity.getClass();
        InterstitialAd.load(this.splashActivity, this.splashActivity.getString(R.string.InterstitialAd_1), new AdRequest.Builder().build(), new InterstitialLoadCallback(this.splashActivity));
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        this.splashActivity.getClass();
        Log.i("interstitialAd==>", "onAdLoaded");
        if (ad != null) {
            ad.show(this.splashActivity);
        }
        ad.setFullScreenContentCallback(new SplashInterstitialCallback(this));
    }
}
