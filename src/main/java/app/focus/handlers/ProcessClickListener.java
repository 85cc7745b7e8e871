package app.focus.handlers;

import android.view.View;

import ads.interstitial.InterstitialAdManager;

import com.lorlalin.photocut.focus.CutCutActivity;
import com.lorlalin.photocut.focus.InterstitialAdLoader;
import com.bramerel.gallery.pro.GlobalAppData;

/**
 * Listener for Process button.
 */
public final class ProcessClickListener implements View.OnClickListener {
    public final CutCutActivity activity;

    public ProcessClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // With the flag set, the loader is registered as the pending callback before the ad shows.
        // Otherwise the cut is handed back directly. Any exception is ignored, so the click does
        // nothing.
        try {
            if (GlobalAppData.falseFlag) {
                InterstitialAdManager.pendingCallback = new InterstitialAdLoader(activity);
                InterstitialAdManager.showInterstitial(activity);
            } else {
                activity.new ApplyCutTask().execute(new String[0]);
            }
        } catch (Exception e) {
        }

    }
}
