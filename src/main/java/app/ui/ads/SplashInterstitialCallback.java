/*
 * Full-screen callback for the first interstitial shown on the splash activity. Dismissal logs the
 * event and opens the next screen. A failure to show does not advance the splash; instead it
 * requests another interstitial with the InterstitialAd_1 unit string and hands that load to
 * InterstitialLoadCallback, whose handlers advance the splash on a failed load, a dismissal or a
 * show failure.
 */
package app.ui.ads;

import android.util.Log;

import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class SplashInterstitialCallback extends FullScreenContentCallback {
    public final SplashInterstitialLoadCallback loadCallback;

    public SplashInterstitialCallback(SplashInterstitialLoadCallback splashInterstitialLoadCallback) {
        super();
        this.loadCallback = splashInterstitialLoadCallback;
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
        this.loadCallback.splashActivity.getClass();
        InterstitialAd.load(this.loadCallback.splashActivity, this.loadCallback.splashActivity.getString(R.string.InterstitialAd_1), new AdRequest.Builder().build(), new InterstitialLoadCallback(this.loadCallback.splashActivity));
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("interstitialAd==>", "The ad was shown.");
    }
}
