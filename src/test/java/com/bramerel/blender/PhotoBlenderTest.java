/*
 * Robolectric end-to-end tests for the blender screen, driven through real clicks, activity
 * results and dialogs. Every picture is a solid-colour 400 by 300 PNG written to disk, so each
 * check reads one pixel and compares colours, and native graphics mode makes bitmaps hold real
 * pixels for those reads. A search server started once per class feeds the online strip.
 * Background work is awaited by idling the main looper in a polling loop.
 */
package com.bramerel.blender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.bramerel.gallery.pro.PhotoSelectionActivity;
import com.lorlalin.paste.photo.editor.photo.collage.Act_Afetr_Splash;
import com.lorlalin.paste.photo.editor.photo.collage.Activity_Share;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.ui.ads.PhotoEditorApp;
import editor.ExitDialog;
import imagesearch.ImageSearchServer;
import imagesearch.TestSearchServer;

/**
 * The blend job on PhotoBlender: a background from the image search (its stand-in runs as
 * meltadex.com on this machine), the gallery or the camera, an overlay photo cropped on the crop
 * screen, its opacity and blur, the saved image and the way out. Gallery results are handed back
 * as PhotoSelectionActivity returns them ("imgUrl").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PhotoBlenderTest {
    /**
     * No other picture uses this colour, so finding it on the background proves the searched image
     * was chosen.
     */
    private static final int SEARCHED = Color.rgb(30, 140, 60);
    private static ImageSearchServer server;
    private static File images;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is given this temporary folder, and setUp writes its pictures into it before
        // each test.
        images = Files.createTempDirectory("blender-search").toFile();
        server = TestSearchServer.start(images);
    }

    @AfterClass
    public static void stopServer() {
        TestSearchServer.stop(server);
    }

    @Before
    public void onlineWithNoLayerSelected() throws Exception {
        // The screen searches "nature mountain sunset" when it opens.
        png(new File(images, "nature_field.png"), SEARCHED);
        // A second picture with a different colour makes the strip hold the two entries the first
        // test waits for, and lets it tell the first entry apart.
        png(new File(images, "nature_lake.png"), Color.rgb(200, 190, 40));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Every test starts online with a validated network; the offline test removes the
        // capabilities again.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // overlayImage is static, so it is cleared here to start each test with no layer selected.
        PhotoBlender.overlayImage = null;
    }

    @Test
    public void blendsASearchedBackgroundWithACroppedGalleryPhotoAndSavesIt() throws Exception {
        Act_Afetr_Splash home = Robolectric.buildActivity(Act_Afetr_Splash.class).setup().get();
        home.findViewById(R.id.lin_PhotoBlender).performClick();
        // The home screen's button must start PhotoBlender, and the test then builds the screen
        // from that very intent.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoBlender.class.getName(), open.getComponent().getClassName());
        PhotoBlender blender = Robolectric.buildActivity(PhotoBlender.class, open).setup().get();

        LinearLayout strip = blender.findViewById(R.id.lin_bottom_bg_online);
        // Search results arrive asynchronously, so the test polls until both entries are in the
        // strip.
        waitFor(() -> strip.getChildCount() == 2);
        Bitmap before = background(blender);
        strip.getChildAt(0).findViewById(R.id.imageView_bg).performClick();
        // Comparing references catches the moment the image view gets a new bitmap, whatever that
        // bitmap contains.
        waitFor(() -> background(blender) != before);
        assertEquals(SEARCHED, centre(background(blender)));

        addLayer(blender, photo("overlay.png", Color.RED));
        assertEquals(1, blender.rel1.getChildCount());
        // blended is the layer's centre colour at the starting opacity, over the green background.
        int blended = savedLayerCentre(blender);
        touch(blender.rel1.getChildAt(0));
        blender.findViewById(R.id.opacity).performClick();
        assertEquals(View.VISIBLE, PhotoBlender.seekContainer.getVisibility());
        // Progress 0 is expected to give a fully opaque layer: the centre must then be much redder
        // than before and nearly pure red, with red above 220 and green below 40.
        PhotoBlender.opacitySeek.setProgress(0);
        int opaque = savedLayerCentre(blender);
        assertTrue(Color.red(opaque) > Color.red(blended) + 60);
        assertTrue(Color.red(opaque) > 220 && Color.green(opaque) < 40);
    }

    @Test
    public void galleryPhotoBecomesTheBackground() throws Exception {
        PhotoBlender blender = Robolectric.buildActivity(PhotoBlender.class).setup().get();
        blender.findViewById(R.id.gal1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(blender).getNextStartedActivityForResult();
        assertEquals(PhotoSelectionActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Request code 3 marks a background pick, while a layer pick uses 1.
        assertEquals(3, pick.requestCode);
        shadowOf(blender).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("imgUrl", photo("back.png", Color.YELLOW).getPath()));
        // The result is handled synchronously, so the background can be read without waiting.
        assertEquals(Color.YELLOW, centre(background(blender)));
    }

    @Test
    public void cameraShotBecomesTheBackground() throws Exception {
        // The host keeps Pictures outside its external storage root, which a device does not; and
        // FileProvider keeps the roots it read first, so they are read again here.
        ShadowEnvironment.setExternalStorageDirectory(PhotoEditorApp.blenderTempFolder.getParentFile().getParentFile().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        PhotoBlender blender = Robolectric.buildActivity(PhotoBlender.class).setup().get();
        blender.findViewById(R.id.cam1).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(blender).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture intent must point at a content URI from the app's FileProvider authority.
        assertEquals(blender.getString(R.string.file_provider_authority), output.getAuthority());

        // The camera app would write the shot to that output file, so the test writes it before
        // returning the result. The result carries no data because the file is already in place.
        png(new File(PhotoEditorApp.blenderTempFolder, "temp.jpg"), Color.CYAN);
        shadowOf(blender).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertEquals(Color.CYAN, centre(background(blender)));
    }

    @Test
    public void offlineTheStripListsSavedBackgrounds() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null capabilities leave no validated network, which is the offline path.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null);
        // A picture saved in the app's background folder is the only entry the offline strip
        // should list.
        File saved = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Cut_paste_Photo_Editor/Blender/imgs/kept.png");
        saved.getParentFile().mkdirs();
        png(saved, Color.MAGENTA);
        PhotoBlender blender = Robolectric.buildActivity(PhotoBlender.class).setup().get();
        LinearLayout strip = blender.findViewById(R.id.lin_bottom_bg_online);
        waitFor(() -> strip.getChildCount() == 1);
        strip.getChildAt(0).findViewById(R.id.imageView_bg).performClick();
        assertEquals(Color.MAGENTA, centre(background(blender)));
    }

    @Test
    public void cancelledCropAddsNoLayer() throws Exception {
        PhotoBlender blender = Robolectric.buildActivity(PhotoBlender.class).setup().get();
        Intent toCrop = pickForCrop(blender, photo("skip.png", Color.BLUE));
        // A cancelled crop returns no data, and the layer container must stay empty.
        shadowOf(blender).receiveResult(toCrop, Activity.RESULT_CANCELED, null);
        assertEquals(0, blender.rel1.getChildCount());
    }

    @Test
    public void cropRatioButtonsShapeTheCroppedPhoto() throws Exception {
        // The crop screen is opened directly, with the file path in the "uri" extra.
        Intent intent = new Intent().putExtra("uri", photo("square.png", Color.GREEN).getPath());
        CropPhotoBlender crop = Robolectric.buildActivity(CropPhotoBlender.class, intent).setup().get();
        crop.findViewById(R.id.cropBtn169).performClick();
        crop.findViewById(R.id.buttonSubmit).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap cropped = CropPhotoBlender.croppedBitmap;
        // 16/9 is about 1.778, and the 0.05 margin accepts sizes rounded to whole pixels. A solid
        // green source must stay green at the centre.
        assertEquals(16f / 9f, (float) cropped.getWidth() / cropped.getHeight(), 0.05f);
        assertEquals(Color.GREEN, centre(cropped));
    }

    @Test
    public void touchingALayerSelectsAndMovesItForBlurAndDelete() throws Exception {
        PhotoBlender blender = Robolectric.buildActivity(PhotoBlender.class).setup().get();
        addLayer(blender, photo("layer.png", Color.BLUE));
        ViewGroup layer = (ViewGroup) blender.rel1.getChildAt(0);
        // Cleared after adding, so that the following touch alone has to select the layer.
        PhotoBlender.overlayImage = null;
        touch(layer);
        // The layer is a group whose second child is the photo.
        ImageView shown = (ImageView) layer.getChildAt(1);
        assertSame(shown, PhotoBlender.overlayImage);
        assertEquals(View.VISIBLE, PhotoBlender.deleteButton.getVisibility());
        long now = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 40, 25, 0));
        // The touch went down at (10, 10) and moves to (40, 25), so the layer shifts by 30 and 15.
        assertEquals(30f, layer.getTranslationX(), 0.01f);
        assertEquals(15f, layer.getTranslationY(), 0.01f);
        // The blur bar shows the selected photo's blur level, which the photo keeps in its content
        // description.
        assertEquals(shown.getContentDescription().toString(), String.valueOf(PhotoBlender.blurSeek.getProgress()));

        Bitmap blurred = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        PhotoBlender.blurSeek.setProgress(5);
        assertEquals("5", shown.getContentDescription().toString());
        // A new bitmap object shows that blur is applied by replacing the drawable's bitmap.
        assertNotSame(blurred, ((BitmapDrawable) shown.getDrawable()).getBitmap());

        PhotoBlender.deleteButton.performClick();
        assertNull(PhotoBlender.overlayImage);
        // Deleting empties the layer group and clears the selection.
        assertEquals(0, layer.getChildCount());
    }

    @Test
    public void aPickedColourReplacesTheBackgroundPhoto() {
        PhotoBlender blender = Robolectric.buildActivity(PhotoBlender.class).setup().get();
        // bgColor is set directly, so only the confirm button needs pressing.
        blender.bgColor = Color.MAGENTA;
        blender.findViewById(R.id.colorback).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.MAGENTA, ((ColorDrawable) blender.rel.getBackground()).getColor());
        // background() would throw if the view held no drawable at all, so this passes only while
        // the view holds a bitmap drawable whose bitmap is null.
        assertNull(background(blender));
    }

    @Test
    public void startOverClearsLayersOnlyWhenConfirmed() throws Exception {
        PhotoBlender blender = Robolectric.buildActivity(PhotoBlender.class).setup().get();
        addLayer(blender, photo("again.png", Color.BLUE));
        PhotoBlender.startOverButton.performClick();
        // Declining must keep the layer; confirming must remove every layer and the background
        // picture.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, blender.rel1.getChildCount());
        PhotoBlender.startOverButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, blender.rel1.getChildCount());
        assertNull(background(blender));
    }

    @Test
    public void leavingAsksFirst() {
        PhotoBlender blender = Robolectric.buildActivity(PhotoBlender.class).setup().get();
        blender.findViewById(R.id.img_close).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog);
        assertTrue(dialog.isShowing());
        // Closing only opens the ExitDialog, and the screen keeps running until the user answers.
        assertFalse(blender.isFinishing());
    }

    /** Picks the photo as a layer (request 1) and returns the crop screen's intent (request 5). */
    private static Intent pickForCrop(PhotoBlender blender, File photo) {
        blender.findViewById(R.id.camgal).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(blender).getNextStartedActivityForResult();
        assertEquals(PhotoSelectionActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1, pick.requestCode);
        // The gallery result hands back a path under "imgUrl", and the screen answers by starting
        // the crop screen at once.
        shadowOf(blender).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("imgUrl", photo.getPath()));
        ShadowActivity.IntentForResult toCrop = shadowOf(blender).getNextStartedActivityForResult();
        assertEquals(CropPhotoBlender.class.getName(), toCrop.intent.getComponent().getClassName());
        assertEquals(5, toCrop.requestCode);
        return toCrop.intent;
    }

    /** Picks, crops on the crop screen and hands the crop back as a new layer. */
    private static void addLayer(PhotoBlender blender, File photo) {
        Intent toCrop = pickForCrop(blender, photo);
        CropPhotoBlender crop = Robolectric.buildActivity(CropPhotoBlender.class, toCrop).setup().get();
        crop.findViewById(R.id.buttonSubmit).performClick();
        // The crop screen's own result code and intent are fed back, so the blender handles
        // exactly what the crop produced; idling then runs any work it posted.
        shadowOf(blender).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        idle();
    }

    /** Saves through the Save button; returns the saved colour at the centre of the first layer. */
    private static int savedLayerCentre(PhotoBlender blender) throws InterruptedException {
        // Earlier starts are cleared, so the wait below finds the share screen started by this
        // save.
        shadowOf(blender).clearNextStartedActivities();
        blender.findViewById(R.id.done).performClick();
        Intent[] share = new Intent[1];
        // A one-element array lets the lambda store the intent it found, since the save finishes
        // asynchronously.
        waitFor(() -> (share[0] = shadowOf(blender).getNextStartedActivity()) != null);
        assertEquals(Activity_Share.class.getName(), share[0].getComponent().getClassName());
        // The share intent's data is the path of the saved file.
        Bitmap saved = BitmapFactory.decodeFile(share[0].getData().getPath());
        assertNotNull(saved);
        // The background fills the blend, so the crop to content keeps its last column and row.
        assertEquals(blender.resultBitmap.getWidth(), saved.getWidth());
        assertEquals(blender.resultBitmap.getHeight(), saved.getHeight());
        View layer = blender.rel1.getChildAt(0);
        // scale converts view pixels to saved pixels. Example: rel 800 px wide, saved at 1600 px,
        // gives 2, so a 200 px layer is sampled at x 100 × 2 = 200. getWidth() / 2 divides in
        // integers first.
        float scale = (float) saved.getWidth() / blender.rel.getWidth();
        return saved.getPixel((int) (layer.getWidth() / 2 * scale), (int) (layer.getHeight() / 2 * scale));
    }

    /**
     * Presses a button of the most recent dialog, then runs the work the click posted.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /**
     * Sends a single ACTION_DOWN at (10, 10) in the layer's own coordinates, which is enough to
     * select it; the move in the blur test is measured from this point.
     */
    private static void touch(View layer) {
        long now = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    /**
     * The background photo's current bitmap, which the tests compare by reference and by pixel.
     */
    private static Bitmap background(PhotoBlender blender) {
        return ((BitmapDrawable) blender.imageView_BackSelected.getDrawable()).getBitmap();
    }

    /**
     * The colour at the middle pixel, which stays inside the picture after any crop or scale.
     */
    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static File photo(String name, int color) throws Exception {
        // Photos are written to the parent of blenderTempFolder, beside that folder rather than
        // inside it.
        File file = new File(PhotoEditorApp.blenderTempFolder.getParentFile(), name);
        png(file, color);
        return file;
    }

    private static void png(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        // 400 by 300 is 4:3, so a 16:9 crop must cut rows. PNG is lossless and ignores the quality
        // argument, so colours read back exactly.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void idle() {
        // Runs every task queued on the main looper, including results posted back from background
        // threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about 5 s in all, and each round idles the main looper so
        // that posted results land. The final assert fails the test if the condition never held.
        for (int i = 0; i < 250; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
