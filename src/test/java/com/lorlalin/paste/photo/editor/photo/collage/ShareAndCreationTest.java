/*
 * Drives the share screen and the creations grid with real PNG files written into
 * PhotoEditorApp.appFolder. Each test writes an image with creation() and opens Activity_Share on
 * it through share(), which passes the file's path as the intent data. The test then clicks views
 * and reads the intents, dialogs and finishing state that follow. The setup before each test
 * resets storage, the FileProvider state and the folder, so the grid sees only that test's file.
 * Dialog button clicks are followed by idling the main looper before any assertion, so their
 * effects have run when checked.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bramerel.gallery.pro.GlobalAppData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import app.ui.ads.PhotoEditorApp;

/** The share screen (preview, share, delete, rate) and "My creations". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareAndCreationTest {

    /**
     * Runs before every test, so each test starts with an empty folder and the same flag value.
     */
    @Before
    public void emptyTheFolder() {
        // The app folder is fixed once per run, while Robolectric gives each test its own
        // external storage: point storage, and the FileProvider's roots, back at the folder's.
        ShadowEnvironment.setExternalStorageDirectory(PhotoEditorApp.appFolder.getParentFile().getParentFile().toPath());
        // With an empty map, the next content URI rebuilds its roots from the storage set just
        // above. A root cached by an earlier test would point at that test's storage instead.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // listFiles returns null when the folder does not exist yet, which the loop guard covers;
        // only files are deleted, not nested folders.
        File[] files = PhotoEditorApp.appFolder.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
        // Recreates the folder if it was missing, so creation() can write into it.
        PhotoEditorApp.appFolder.mkdirs();
        GlobalAppData.sharedFlag = true;
    }

    /**
     * Writes a 40×60 all-blue PNG; PNG is lossless, so tests can assert the exact width and
     * Color.BLUE at any pixel.
     */
    static File creation(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(PhotoEditorApp.appFolder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The path is parsed into a Uri with no scheme, and setup() runs the activity through create,
     * start and resume, so its views and any dialog it opens exist on return.
     */
    static Activity_Share share(File file) {
        return Robolectric.buildActivity(Activity_Share.class, new Intent().setData(Uri.parse(file.getPath()))).setup().get();
    }

    @Test
    public void shareShowsTheImageAndSendsItThroughTheFileProvider() throws Exception {
        File file = creation("1.png");
        Activity_Share activity = share(file);
        // A width of 40 and blue at (5,5) show the preview holds this file's pixels at full size.
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgShare)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(Color.BLUE, shown.getPixel(5, 5));

        // linCreation is the share action on this screen.
        activity.findViewById(R.id.linCreation).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(activity.getString(R.string.file_provider_authority), stream.getAuthority());
        // The path keeps the app folder's name and the file name, for example
        // ".../Cut_paste_Photo_Editor/1.png".
        assertTrue(stream.getPath().endsWith("/Cut_paste_Photo_Editor/1.png"));
        // The content URI opens the very file.
        assertNotNull(activity.getContentResolver().openInputStream(stream));
    }

    @Test
    public void deleteAsksThenRemovesTheFile() throws Exception {
        File file = creation("2.png");
        Activity_Share activity = share(file);
        // linTutorials is the delete action here; it first asks in a dialog.
        activity.findViewById(R.id.linTutorials).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal and click handling run; after "no" the file and the screen
        // both remain.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(file.exists());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.linTutorials).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratePromptStopsOnceDeclinedAndRateOpensTheStore() throws Exception {
        File file = creation("3.png");
        Activity_Share first = share(file);
        // Opening the share screen shows the rate prompt at once.
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        share(file);
        // The second opening creates no new dialog, so the latest dialog is still the declined
        // prompt.
        assertSame(prompt, ShadowAlertDialog.getLatestDialog());

        // The rate button still asks, and "Rate now" goes to the store page.
        first.findViewById(R.id.linRateMe).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(first).getNextStartedActivity();
        // The store intent targets this app's own package id.
        assertEquals("market://details?id=" + first.getPackageName(), store.getDataString());

        first.findViewById(R.id.linMoreApps).performClick();
        assertEquals("market", shadowOf(first).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void creationsListTheFolderAndOpenTheTappedImage() throws Exception {
        File file = creation("4.png");
        // Built after the file is written, so the grid's single entry is "4.png".
        Activity_Creation activity = Robolectric.buildActivity(Activity_Creation.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridView1);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.nophoto).getVisibility());

        // getView with no recycled view and a throwaway parent builds one grid cell outside any
        // layout; clicking its border image runs the cell's own handler.
        View item = grid.getAdapter().getView(0, null, new FrameLayout(activity));
        item.findViewById(R.id.imgItemBorder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_Share.class.getName(), opened.getComponent().getClassName());
        // The share screen receives the file's absolute path as its data.
        assertEquals(file.getAbsolutePath(), opened.getData().getPath());

        // Back from the creations screen starts the home screen and finishes this one.
        activity.onBackPressed();
        assertEquals(Act_Afetr_Splash.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFolderShowsNoPhoto() {
        Activity_Creation activity = Robolectric.buildActivity(Activity_Creation.class).setup().get();
        // The folder was emptied before this test, so the "no photo" view shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nophoto).getVisibility());
    }

    @Test
    public void withoutTheKeyTheServerAddressStaysEncoded() {
        // With no key available, decryptBaseUrl returns the stored text exactly as encoded.
        assertEquals("YKBxAe5xg/ed33+zGE8aDLtlJ5FZOaw9OHIsUoGkhaWSo0JLIESshA==", Activity_Creation.decryptBaseUrl());
    }
}
