/*
 * Load callback for the second, fallback interstitial unit. A loaded ad is shown with
 * FullScreenDismissCallback attached, which ends the flow later. A failed load ends it here by
 * closing the shared progress dialog and running the pending action, so the user goes on even with
 * no ad.
 */
package ads.interstitial;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final Activity activity;

    public InterstitialLoadCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Log.i("interstitialAd==>", "onAdLoaded");
        if (interstitialAd != null) {
            if ((InterstitialAdManager.progressDialog != null) && (InterstitialAdManager.progressDialog.isShowing())) {
                InterstitialAdManager.progressDialog.dismiss();
            }
            interstitialAd.show(activity);
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenDismissCallback());

    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // No further unit is tried after this one.
        Log.i("interstitialAd==>", loadAdError.getMessage());
        if ((InterstitialAdManager.progressDialog != null) && (InterstitialAdManager.progressDialog.isShowing())) {
            InterstitialAdManager.progressDialog.dismiss();
        }
        if (InterstitialAdManager.pendingCallback != null) {
            InterstitialAdManager.pendingCallback.proceed();
            InterstitialAdManager.pendingCallback = null;
        }
    }
}
