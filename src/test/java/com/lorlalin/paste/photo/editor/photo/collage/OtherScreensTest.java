/*
 * Robolectric tests for screens started outside the editor flow and for PackageStatusReceiver,
 * each built and driven directly from the test. online() marks the active network validated;
 * without it the screens see no connection. The receiver test checks the stored referrer in
 * default SharedPreferences and counts local broadcasts. The sponsored-apps test fills
 * AdDataHolder's static lists and calls the screen's load task's onPostExecute by hand. The
 * house-ad test writes the data file that Interstitial_Activity reads.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velsavel.homead.Interstitial_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;

import app.ui.ads.PhotoEditorApp;
import data.AdDataHolder;

/** The screens no route opens, run from the host, and the install-referrer receiver. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Gives the active network the validated capability, which the screens here treat as being
     * online.
     */
    private void online() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @Test
    public void referrerIsStoredOnceAndRebroadcast() {
        // Array counter so the anonymous receiver can count "ACTION_UPDATE_DATA" broadcasts.
        int[] heard = {0};
        LocalBroadcastManager.getInstance(app).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard[0]++;
            }
        }, new android.content.IntentFilter("ACTION_UPDATE_DATA"));
        PackageStatusReceiver receiver = new PackageStatusReceiver();
        // Other actions are ignored. Only the first store referrer is stored, yet both store
        // intents are rebroadcast, which gives the count of 2.
        receiver.onReceive(app, new Intent("some.other.ACTION").putExtra("referrer", "ignored"));
        receiver.onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=first"));
        receiver.onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=second"));
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("utm_source=first", prefs.getString("REFERRER_DATA", null));
        assertTrue(prefs.contains("REFERRER_DATE"));
        assertEquals(2, heard[0]);
        // The manifest declares it for the store's broadcast.
        assertEquals(1, app.getPackageManager().queryBroadcastReceivers(new Intent("com.android.vending.INSTALL_REFERRER"), 0).size());
    }

    @Test
    public void privacyPolicyLoadsItsPageOnlyOnline() {
        // With no validated network the web view stays hidden.
        WebView offline = Robolectric.buildActivity(Privaypolicy.class).setup().get().findViewById(R.id.webView);
        assertEquals(View.GONE, offline.getVisibility());

        online();
        // Once online, the web view is shown and loads the policy page.
        WebView page = Robolectric.buildActivity(Privaypolicy.class).setup().get().findViewById(R.id.webView);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("https://policy.example/privacy", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void sponsoredAppsShowTheListsPutInPlace() {
        online();
        Act_SponsoredApp screen = Robolectric.buildActivity(Act_SponsoredApp.class).setup().get();
        // The content server is hidden, so the fetch fails and the spinner stays.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rel_progress).getVisibility());

        // The three lists are read in parallel by index, so they must have the same length.
        AdDataHolder.adNames = new ArrayList<>(Arrays.asList("Alpha", "Beta"));
        AdDataHolder.adIcons = new ArrayList<>(Arrays.asList("file:///none/a.png", "file:///none/b.png"));
        AdDataHolder.adPackages = new ArrayList<>(Arrays.asList("com.example.alpha", "com.example.beta"));
        // Called by hand with "Done", as the finished load task would, to hide the spinner and
        // fill the grid from AdDataHolder.
        screen.new LoadAdsTask().onPostExecute("Done");
        GridView grid = screen.findViewById(R.id.gridView_ads);
        assertEquals(View.GONE, screen.findViewById(R.id.rel_progress).getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        View row = grid.getAdapter().getView(1, null, grid);
        assertEquals("Beta", ((TextView) row.findViewById(R.id.appinstall_headline)).getText().toString());
        // The row's install button opens the store details page for that row's package.
        row.findViewById(R.id.appinstall_call_to_action).performClick();
        assertEquals("market://details?id=com.example.beta", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void houseAdShowsItsVideoData() throws Exception {
        // data.txt holds the package, the app name and the description, one per line. The video is
        // read from the same folder.
        File dir = new File(PhotoEditorApp.getExternalAppDir(app), ".VideoAD");
        dir.mkdirs();
        try (FileWriter out = new FileWriter(new File(dir, "data.txt"))) {
            out.write("com.example.house\nHouse App\nA short description\n");
        }
        Interstitial_Activity ad = Robolectric.buildActivity(Interstitial_Activity.class).setup().get();
        assertEquals("House App", ((TextView) ad.findViewById(R.id.text_appname)).getText().toString());
        assertEquals("A short description", ((TextView) ad.findViewById(R.id.text_short_discription)).getText().toString());
        assertEquals(new File(dir, "DigiVideo_ads1.mp4").getAbsolutePath(), shadowOf((android.widget.VideoView) ad.findViewById(R.id.video_view)).getVideoPath());
        ad.findViewById(R.id.image_download).performClick();
        assertEquals("market://details?id=com.example.house", shadowOf(ad).getNextStartedActivity().getDataString());
        ad.findViewById(R.id.image_close).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void exitScreenNoGoesHomeYesLeaves() {
        // "No" returns to Act_Afetr_Splash and finishes the screen. "Yes" finishes it without
        // starting another.
        ExitScreen no = Robolectric.buildActivity(ExitScreen.class).setup().get();
        no.findViewById(R.id.tv_no).performClick();
        assertEquals(Act_Afetr_Splash.class.getName(), shadowOf(no).getNextStartedActivity().getComponent().getClassName());
        assertTrue(no.isFinishing());

        ExitScreen yes = Robolectric.buildActivity(ExitScreen.class).setup().get();
        yes.findViewById(R.id.tv_yes).performClick();
        assertNull(shadowOf(yes).getNextStartedActivity());
        assertTrue(yes.isFinishing());
    }
}
