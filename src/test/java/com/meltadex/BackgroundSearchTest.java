/*
 * Runs the background changer against a local image-search server, started once for the class over
 * a temp folder of PNGs, with Robolectric's Conscrypt mode off. Before each test, online()
 * rewrites three 40x30 PNGs, turns ads off and gives the active network the validated capability.
 * waitFor() idles the main looper while network and disk work completes. The tests check the
 * search adapter, the download into Temp_Background under PhotoEditorApp.getTempZipDir, the
 * intents to Activity_Square, the offline list and the gallery path.
 */
package com.meltadex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.activity.DownloadHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.lorlalin.paste.photo.editor.photo.collage.Act_Afetr_Splash;
import com.lorlalin.paste.photo.editor.photo.collage.Activity_Square;
import com.lorlalin.paste.photo.editor.photo.collage.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;


import app.ui.ads.PhotoEditorApp;
import com.bramerel.gallery.pro.PhotoSelectionActivity;
import imagesearch.ImageSearchServer;
import imagesearch.TestSearchServer;
import listeners.PixabayImageLoader;
import network.PixabayErrorListener;
import network.PixabayFetcher;

/**
 * The background changer: searching the image-search stand-in (run as meltadex.com on this
 * machine), downloading a hit into Temp_Background and opening the editor; the offline list of
 * downloaded backgrounds; the empty search, a failed search and the hidden stock-photo path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BackgroundSearchTest {
    /**
     * The folder the server serves. online() rewrites its files before every test.
     */
    private static File images;
    private static ImageSearchServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        images = Files.createTempDirectory("backgrounds").toFile();
        // TestSearchServer.start serves that folder. A single server is shared by every test and
        // stopped once after the class.
        server = TestSearchServer.start(images);
    }

    @AfterClass
    public static void stopServer() {
        TestSearchServer.stop(server);
    }

    @Before
    public void online() throws Exception {
        PhotoEditorApp.adEnabled = false;
        // The file names matter: the searches match words in them, so "mountain" finds two files
        // and "Sunset" finds one.
        png(new File(images, "sunset_sky.png"), Color.rgb(250, 120, 30));
        png(new File(images, "mountain_lake.png"), Color.rgb(30, 140, 60));
        png(new File(images, "mountain_road.png"), Color.rgb(90, 90, 90));
        // Marks the active network as validated, so a connectivity check sees a working
        // connection.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @Test
    public void searchFindsTheMatchingImagesAndTheChosenOneOpensTheEditor() throws Exception {
        Act_Afetr_Splash home = Robolectric.buildActivity(Act_Afetr_Splash.class).setup().get();
        // The home button starts PixabayMainActivity, which searches the first category word on
        // start and gets one hit.
        home.findViewById(R.id.lin_Background_changer).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(PixabayMainActivity.class.getName(), open.getComponent().getClassName());
        PixabayMainActivity screen = Robolectric.buildActivity(PixabayMainActivity.class, open).setup().get();
        waitFor(() -> screen.pixabayAdapter != null);
        assertEquals("the first category word is searched at start", 1, screen.pixabayAdapter.getItemCount());

        // Submitting "mountain" yields exactly the two mountain_ files. Every URL in
        // DownloadHelpers.searchImages points at the server's images path, and the progress layout
        // is gone.
        screen.searchView.setQuery("mountain", true);
        waitFor(() -> screen.pixabayAdapter.getItemCount() == 2);
        for (Object url : DownloadHelpers.searchImages) {
            assertTrue(url.toString(), url.toString().startsWith("https://meltadex.com/images/mountain_"));
        }
        assertEquals(View.GONE, screen.findViewById(R.id.rel_progress).getVisibility());

        RecyclerView grid = screen.findViewById(R.id.recyclerViewpixabay);
        // Measuring and laying out the grid at 480x800 creates the view holders, so position 1 can
        // be clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.click).performClick();
        // A one-element array lets the lambda keep the intent it polls for.
        Intent[] editor = new Intent[1];
        waitFor(() -> (editor[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(Activity_Square.class.getName(), editor[0].getComponent().getClassName());
        File saved = new File(editor[0].getStringExtra("path"));
        // The hit is downloaded under Temp_Background with its own file name, byte for byte the
        // same as the served file.
        assertEquals(new File(PhotoEditorApp.getTempZipDir(screen), "Temp_Background/mountain_road.png"), saved);
        assertArrayEquals(Files.readAllBytes(new File(images, "mountain_road.png").toPath()), Files.readAllBytes(saved.toPath()));

        // Sets reqGlEsVersion to 0x20000, the OpenGL ES 2.0 encoding, in the device configuration
        // before Activity_Square is built.
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        Activity_Square square = Robolectric.buildActivity(Activity_Square.class, editor[0]).setup().get();
        int width = square.photoFrame.getLayoutParams().width;
        assertTrue(width > 0);
        // The frame takes the background's 40x30 shape: height = width * 30 / 40, so a width of
        // 480 gives 360.
        assertEquals("the frame takes the background's shape", width * 30 / 40, square.photoFrame.getLayoutParams().height);
    }

    @Test
    public void anEmptySearchLooksForTheDefaultWord() {
        PixabayMainActivity screen = Robolectric.buildActivity(PixabayMainActivity.class).setup().get();
        waitFor(() -> screen.pixabayAdapter != null);
        screen.searchView.setQuery("mountain", true);
        waitFor(() -> screen.pixabayAdapter.getItemCount() == 2);

        // An empty query sent with the full search button falls back to "Sunset", which matches
        // only sunset_sky.png.
        screen.searchView.setQuery("", false);
        screen.findViewById(R.id.search_action_full).performClick();
        assertEquals("Sunset", screen.pixabayFetcher.query);
        waitFor(() -> screen.pixabayAdapter.getItemCount() == 1);
        assertTrue(DownloadHelpers.searchImages.get(0).toString().endsWith("/sunset_sky.png"));
    }

    @Test
    public void aFailedSearchShowsAnEmptyGridAndStopsTheProgress() {
        PixabayMainActivity screen = Robolectric.buildActivity(PixabayMainActivity.class).setup().get();
        waitFor(() -> screen.pixabayAdapter != null);
        // Fed a VolleyError, the error listener leaves the adapter empty and hides the progress.
        // The fetcher's imageLoader is a PixabayImageLoader.
        screen.loadImages("sky");
        PixabayFetcher fetcher = screen.pixabayFetcher;
        new PixabayErrorListener(fetcher).onErrorResponse(new VolleyError("no answer"));
        assertEquals(0, screen.pixabayAdapter.getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.rel_progress).getVisibility());
        assertTrue(fetcher.imageLoader instanceof PixabayImageLoader);
    }

    @Test
    public void theStockPhotoTabsGetNoPathWithoutTheKeyAndShowNoItems() {
        assertEquals("", PixabayFetcher.secretKey);
        assertEquals("YKBzAg8sh/mo63+iFE5dCYrjT3UIJuc9TSLeRrRlzjOHb6WWDGJjdB==", PixabayMainActivity.decryptApiKey());
        // Selecting the second top tab shows the rel_Stoke panel with fifteen category tabs and an
        // empty stokeAdapter.
        PixabayMainActivity screen = Robolectric.buildActivity(PixabayMainActivity.class).setup().get();
        screen.topTabs.getTabAt(1).select();
        waitFor(() -> screen.stokeAdapter != null);
        assertEquals(0, screen.stokeAdapter.getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rel_Stoke).getVisibility());
        assertEquals(15, screen.stokeTabs.getTabCount());
    }

    @Test
    public void theGalleryButtonPicksABackgroundThroughPhotoSelection() throws Exception {
        PixabayMainActivity screen = Robolectric.buildActivity(PixabayMainActivity.class).setup().get();
        // The gallery text asks PhotoSelectionActivity for a photo. An imgUrl naming no existing
        // file gets the "Please try again..." toast, while an existing file goes to
        // Activity_Square with its path unchanged.
        screen.findViewById(R.id.txt_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PhotoSelectionActivity.class.getName(), pick.intent.getComponent().getClassName());

        screen.onActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().putExtra("imgUrl", "/no/such.png"));
        assertEquals("Please try again...", ShadowToast.getTextOfLatestToast());
        File photo = new File(images, "sunset_sky.png");
        screen.onActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().putExtra("imgUrl", photo.getPath()));
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_Square.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo.getPath(), editor.getStringExtra("path"));
    }

    @Test
    public void offlineTheDownloadedBackgroundsAreListedAndOpenTheEditor() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Before Temp_Background has any files, the offline screen shows nophoto.
        PixabayMainActivity_Offline empty = Robolectric.buildActivity(PixabayMainActivity_Offline.class).setup().get();
        assertEquals("no folder yet", View.VISIBLE, empty.findViewById(R.id.nophoto).getVisibility());

        // Once a PNG is in the folder, the list holds it and hides nophoto. A click sends its
        // absolute path to Activity_Square.
        File folder = new File(PhotoEditorApp.getTempZipDir(context), "Temp_Background");
        folder.mkdirs();
        File background = new File(folder, "sunset_sky.png");
        png(background, Color.rgb(250, 120, 30));
        PixabayMainActivity_Offline screen = Robolectric.buildActivity(PixabayMainActivity_Offline.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.nophoto).getVisibility());
        assertEquals(1, screen.adapter.getItemCount());
        screen.recyclerView.measure(0, 0);
        screen.recyclerView.layout(0, 0, 480, 800);
        screen.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.click).performClick();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_Square.class.getName(), editor.getComponent().getClassName());
        assertEquals(background.getAbsolutePath(), editor.getStringExtra("path"));

        // Opened from the editor's background button, the choice goes back to the editor.
        PhotoEditorApp.adEnabled = true;
        PixabayMainActivity_Offline picker = Robolectric.buildActivity(PixabayMainActivity_Offline.class).setup().get();
        picker.recyclerView.measure(0, 0);
        picker.recyclerView.layout(0, 0, 480, 800);
        picker.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.click).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(background.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringExtra("path"));
    }

    /**
     * Writes a single-colour 40x30 PNG. That shape gives the 30/40 ratio checked for
     * Activity_Square's frame.
     */
    static void png(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Turns the main looper until the condition holds; network and disk work runs meanwhile. */
    static void waitFor(BooleanSupplier condition) {
        // The 15-second limit is checked before each turn of the looper. An interrupted sleep
        // becomes an AssertionError, so callers need not declare an exception.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
