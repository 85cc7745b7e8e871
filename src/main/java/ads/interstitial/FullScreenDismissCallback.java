/*
 * Full-screen content callback for the fallback interstitial. Once the ad is dismissed or fails to
 * show, it closes InterstitialAdManager's progress dialog and runs the pending ActionTask. Shown
 * events are only logged.
 */
package ads.interstitial;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenDismissCallback extends FullScreenContentCallback {
    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("interstitialAd==>", "The ad was dismissed.");
        // The check covers a dialog that was never created or is already closed.
        if ((InterstitialAdManager.progressDialog != null) && (InterstitialAdManager.progressDialog.isShowing())) {
            InterstitialAdManager.progressDialog.dismiss();
        }
        if (InterstitialAdManager.pendingCallback != null) {
            InterstitialAdManager.pendingCallback.proceed();
            // Clearing after proceed means a later callback finds null and does not run the action
            // again.
            InterstitialAdManager.pendingCallback = null;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("interstitialAd==>", "The ad failed to show.");
        if ((InterstitialAdManager.progressDialog != null) && (InterstitialAdManager.progressDialog.isShowing())) {
            InterstitialAdManager.progressDialog.dismiss();
        }
        if (InterstitialAdManager.pendingCallback != null) {
            InterstitialAdManager.pendingCallback.proceed();
            InterstitialAdManager.pendingCallback = null;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("interstitialAd==>", "The ad was shown.");
    }
}
