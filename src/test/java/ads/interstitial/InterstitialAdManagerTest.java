/*
 * Robolectric tests that drive InterstitialAdManager.showInterstitial with a counting ActionTask.
 * They check that the queued action runs exactly once and that the pending slot is cleared, both
 * with no validated network and after ad loading fails.
 */
package ads.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import task.ActionTask;

/** The action waiting on an interstitial runs exactly once, whether or not an ad could be tried. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    private Activity activity;
    private int performed;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // pendingCallback is static, so each test installs its own counting action; performed
        // starts at 0 because JUnit builds a new test instance for every test.
        InterstitialAdManager.pendingCallback = new ActionTask(6) {
            @Override
            public void perform() {
                performed++;
            }
        };
    }

    private void network(boolean validated) {
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // Leaving out VALIDATED gives the active network capabilities without a validated
        // connection, which is the offline case.
        if (validated) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @Test
    public void offlineTheActionRunsAtOnce() {
        network(false);
        InterstitialAdManager.showInterstitial(activity);
        assertEquals(1, performed);
        assertNull(InterstitialAdManager.pendingCallback);
    }

    @Test
    public void onlineTheActionRunsOnceBothAdsFailedToLoad() {
        network(true);
        InterstitialAdManager.showInterstitial(activity);
        assertEquals(0, performed);
        assertTrue(InterstitialAdManager.progressDialog.isShowing());

        // Running the main looper's queued work lets both ad loads report failure; after that the
        // action runs and the progress dialog closes.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, performed);
        assertFalse(InterstitialAdManager.progressDialog.isShowing());
        assertNull(InterstitialAdManager.pendingCallback);
    }
}
