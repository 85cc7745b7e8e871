/*
 * Builds the editors' test photos and the checks and waits they share. Each photo is painted in
 * code and written as PNG to the app's cache directory. Saved output is decoded back and scored by
 * how many pixels stay near the PERSON colour, the same colour the photo was painted with. The
 * editors load and save on background threads that post to the main looper, so a polling wait
 * advances the looper in short steps until a condition holds or ten seconds pass. Tests that need
 * the device online get a validated internet connection on the active network.
 */
package com.mibenex.emoji;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.graphics.BitmapFactory;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** Photos of a person for the editors' tests, and the waits their background work needs. */
public final class TestPhotos {
    /** The person's colour, far from the striped backdrop so the segmentation keeps only him. */
    public static final int PERSON = Color.rgb(20, 160, 60);

    private TestPhotos() {
    }

    /**
     * A 120x160 photo: a backdrop of 4-pixel grey stripes, with the person filling columns 40-79
     * and rows 40-119 unless person is false.
     */
    public static File photo(String name, boolean person) throws Exception {
        // ARGB_8888 stores each pixel exactly, so setPixel keeps the colours given.
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 160; y++) {
                // x in [40, 80) and y in [40, 120) give a 40x80 block of 3,200 pixels, a sixth of
                // the 19,200, above the tenth the save checks require.
                boolean inside = person && x >= 40 && x < 80 && y >= 40 && y < 120;
                // x/4 alternates every four columns: columns 0-3 get 170, 4-7 get 230, and so on,
                // which gives vertical stripes.
                int grey = (x / 4) % 2 == 0 ? 170 : 230;
                bitmap.setPixel(x, y, inside ? PERSON : Color.rgb(grey, grey, grey));
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the editors read back exactly these colours; the quality
            // argument has no effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the main looper until done holds, letting AsyncTasks and Glide finish. */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // The deadline is ten seconds of wall time from the first check.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // idleFor advances the main looper's clock by 10 ms and runs everything that falls
            // due, so delayed posts fire as well.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which ends the loop and the test with the name of
                // what was awaited.
                fail("timed out waiting for " + what);
            }
            // The short real sleep gives background threads time to post their results to the
            // looper.
            Thread.sleep(5);
        }
    }

    /** Gives the device a validated internet connection (Robolectric's default network has none). */
    public static void online() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are attached to whatever network getActiveNetwork reports, so the app
        // sees it as its current connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** Decodes a saved picture. */
    public static Bitmap read(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            // decodeStream returns null when the bytes are not a picture, and the stream is closed
            // either way.
            return BitmapFactory.decodeStream(in);
        }
    }

    /** How many pixels are within 40 of the person's colour on each channel (JPEG shifts them). */
    public static int personPixels(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int c = bitmap.getPixel(x, y);
                // Each channel must differ by strictly less than 40; for example (55, 130, 90)
                // passes with differences 35, 30 and 30, while (60, 160, 60) fails on red.
                if (Math.abs(Color.red(c) - Color.red(PERSON)) < 40 && Math.abs(Color.green(c) - Color.green(PERSON)) < 40
                        && Math.abs(Color.blue(c) - Color.blue(PERSON)) < 40) {
                    count++;
                }
            }
        }
        return count;
    }
}
