/*
 * Shows an interstitial ad before a deferred action held in pendingCallback goes ahead.
 * showInterstitial opens a non-cancelable progress dialog and loads the primary ad unit.
 * DismissCallback shows that ad, or on a load failure loads the second unit through
 * InterstitialLoadCallback. The static progressDialog and pendingCallback are shared by all the
 * callback classes, which close the dialog and run and clear the action when the flow ends, so the
 * action runs only if pendingCallback is set by then.
 */
package ads.interstitial;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ui.ads.PhotoEditorApp;
import task.ActionTask;

public final class InterstitialAdManager {

    public static ProgressDialog progressDialog;
    public static ActionTask pendingCallback;

    public static void showInterstitial(final Activity activity) {
        if (PhotoEditorApp.isNetworkAvailable(activity)) {
            // Non-cancelable, so the user cannot move on while the ad loads; it stays up until a
            // callback dismisses it.
            progressDialog = ProgressDialog.show(activity, "", "Showing Ads...", true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity, activity.getString(R.string.interstitial_video), adRequest, new DismissCallback(activity));
        } else {
            if (pendingCallback != null) {
                pendingCallback.proceed();
                pendingCallback = null;
            }
        }
    }

    // load callback for the first interstitial; falls back to the second ad unit on failure
    static final class DismissCallback extends InterstitialAdLoadCallback {

        /**
         * Kept so a fallback load can reuse the same activity.
         */
        final Activity activity;

        DismissCallback(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            Log.i("interstitialAd==>", "onAdLoaded");

            if (interstitialAd != null) {
                // Closes the dialog before showing, so it does not sit over the ad.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                interstitialAd.show(activity);
            }
            // Passes this callback on, so a failed show can load the second unit with the same
            // activity.
            interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(this));

        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.i("interstitialAd==>", loadAdError.getMessage());

            final AdRequest adRequest = new AdRequest.Builder().build();
            // On a failed load the dialog stays up; InterstitialLoadCallback closes it when the
            // second unit loads or fails.
            InterstitialAd.load(activity, activity.getString(R.string.InterstitialAd_1), adRequest, new InterstitialLoadCallback(activity));

        }
    }

}
