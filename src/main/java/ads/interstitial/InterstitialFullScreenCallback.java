/*
 * Full-screen callback for the primary interstitial. A dismissal closes the shared progress dialog
 * and then runs and clears the pending action. A failed show instead loads the second ad unit,
 * using the activity from the DismissCallback that created this object, and leaves the dialog and
 * the pending action to InterstitialLoadCallback.
 */
package ads.interstitial;

import android.app.Activity;
import android.util.Log;

import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {

    /**
     * Read only for its activity when a fallback load is needed.
     */
    public final InterstitialAdManager.DismissCallback listener;

    public InterstitialFullScreenCallback(InterstitialAdManager.DismissCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("interstitialAd==>", "The ad was dismissed.");
        if ((InterstitialAdManager.progressDialog != null) && (InterstitialAdManager.progressDialog.isShowing())) {
            InterstitialAdManager.progressDialog.dismiss();
        }
        if (InterstitialAdManager.pendingCallback != null) {
            InterstitialAdManager.pendingCallback.proceed();
            InterstitialAdManager.pendingCallback = null;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("interstitialAd==>", "The ad failed to show.");
        // The dialog is not dismissed here; it stays until the fallback's load or show callbacks
        // finish.
        final Activity activity = listener.activity;

        final AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, activity.getString(R.string.InterstitialAd_1), adRequest, new InterstitialLoadCallback(activity));
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("interstitialAd==>", "The ad was shown.");
    }
}
