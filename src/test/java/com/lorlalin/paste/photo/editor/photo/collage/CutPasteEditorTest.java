/*
 * Robolectric tests for Activity_Square with native graphics. Each test opens it on a 120x90
 * sky-blue background through open(). Person photos are grey with a 20x40 coloured block, which
 * the editor detects, trims and pastes as a StickerView in editorLayout. The tests reach the
 * editor through onActivityResult, view clicks and dispatched touches. They share static state
 * with the app (GlobalAppData.sharedBitmap, gpuPreview, PhotoEditorApp flags), which the @Before
 * method partly resets. Background work is awaited by idling the main looper in waitFor until a
 * condition holds or 15 seconds pass.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.bramerel.gallery.pro.GlobalAppData;
import com.lorlalin.paste.text.Activity_Text;
import com.meltadex.PixabayMainActivity_Offline;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.sticker.StickerView;
import app.ui.ads.PhotoEditorApp;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

/**
 * The cut-paste editor (Activity_Square) on a chosen background: a picked photo's person is cut
 * out and pasted, text from Activity_Text is added, the adjustment filters are built, and the
 * saved picture opens Activity_Share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutPasteEditorTest {
    /**
     * Both colours are far from the photo's grey (128) and from each other, so hasColour's
     * tolerance of 19 per channel tells the background and the pasted person apart.
     */
    private static final int SKY = Color.rgb(40, 120, 220);
    private static final int SHIRT = Color.rgb(220, 30, 30);
    private File dir;

    @Before
    public void deviceWithGles2() {
        // GPUImageView asks the device for OpenGL ES 2, as every phone the app runs on has.
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setDeviceConfigurationInfo(gl);
        dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Cleared before each test so the text test can see the text screen set it back to true.
        PhotoEditorApp.isFirstRun = false;
    }

    @Test
    public void cutsOutAPersonAddsTextAndSavesTheEditedPicture() throws Exception {
        Activity_Square square = open();
        // Request code 2020 is the gallery result the editor answers by cutting out the person at
        // the path in "imgUrl".
        square.onActivityResult(2020, Activity.RESULT_OK, new Intent().putExtra("imgUrl", person(SHIRT).getPath()));
        idle();
        List<StickerView> stickers = stickers(square);
        assertEquals(1, stickers.size());
        Bitmap cut = stickers.get(0).stickerBitmap;
        assertEquals(SHIRT, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));
        // The corner pixel being SHIRT shows the trim left no grey margin around the figure.
        assertEquals("the cut-out is trimmed to the person", SHIRT, cut.getPixel(0, 0));
        // The 20x40 person of the 60x80 photo, at the size the photo was decoded to, last column and row kept.
        int scale = square.inputBitmap.getWidth() / 60;
        assertEquals(20 * scale, square.foregroundBitmap.getWidth());
        assertEquals(40 * scale, square.foregroundBitmap.getHeight());

        square.findViewById(R.id.img_editor_text).performClick();
        Intent textIntent = shadowOf(square).getNextStartedActivity();
        assertEquals(Activity_Text.class.getName(), textIntent.getComponent().getClassName());
        // The text screen is built from the intent the editor started, so it sees the same extras.
        Activity_Text text = Robolectric.buildActivity(Activity_Text.class, textIntent).setup().get();
        idle();
        ((EditText) text.editorLayout.getChildAt(0)).setText("Hello");
        text.doneButton.performClick();
        // Done finishes the text screen only after background work, so the looper is idled until
        // it is finishing.
        waitFor(text::isFinishing);
        assertTrue(PhotoEditorApp.isFirstRun);
        // Pausing and resuming the editor makes it take in the text picture, which it adds on
        // resume.
        controller.pause().resume();
        assertEquals("the text picture is pasted as a second sticker", 2, stickers(square).size());
        // The cut sticker can be edited, while the text sticker is not.
        assertTrue(stickers(square).get(0).editable);
        assertTrue(!stickers(square).get(1).editable);

        square.findViewById(R.id.btnSave).performClick();
        // One-slot array so the lambda can hand the started intent out.
        Intent[] share = new Intent[1];
        waitFor(() -> (share[0] = shadowOf(square).getNextStartedActivity()) != null);
        assertEquals(Activity_Share.class.getName(), share[0].getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(share[0].getData().getPath());
        assertNotNull(saved);
        // The saved file has the size of savedBitmap, so nothing is cropped or scaled when
        // written.
        assertEquals("the background fills the picture, all of it kept", square.savedBitmap.getWidth(), saved.getWidth());
        assertEquals(square.savedBitmap.getHeight(), saved.getHeight());
        assertTrue("the background is in the picture", hasColour(saved, SKY));
        assertTrue("the pasted person is in the picture", hasColour(saved, SHIRT));
    }

    @Test
    public void aDownloadedStickerIsPickedFromTheGridAndPasted() throws Exception {
        Activity_Square square = open();
        // One PNG in the sticker directory must give exactly one grid cell.
        File stickers = PhotoEditorApp.getStickerDir(square);
        stickers.mkdirs();
        Bitmap star = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        star.eraseColor(Color.YELLOW);
        save(star, new File(stickers, "star.png"));

        square.findViewById(R.id.img_editor_sticker).performClick();
        assertTrue(square.stickerDialog.isShowing());
        assertEquals(1, square.stickerGrid.getAdapter().getCount());
        View cell = square.stickerGrid.getAdapter().getView(0, null, square.stickerGrid);
        // The click goes to the cell's inner image view, which both pastes the sticker and closes
        // the dialog.
        cell.findViewById(R.id.imgStickerItem).performClick();
        assertTrue(!square.stickerDialog.isShowing());
        assertEquals(1, stickers(square).size());
        assertEquals(Color.YELLOW, stickers(square).get(0).stickerBitmap.getPixel(5, 5));
    }

    @Test
    public void aBackgroundPickedFromTheEditorReplacesItsBackground() throws Exception {
        Activity_Square square = open();
        square.findViewById(R.id.img_editor_background).performClick();
        // Opening the background picker sets adEnabled. The result clears it at the next check.
        assertTrue(PhotoEditorApp.adEnabled);
        ShadowActivity.IntentForResult pick = shadowOf(square).getNextStartedActivityForResult();
        assertEquals(PixabayMainActivity_Offline.class.getName(), pick.intent.getComponent().getClassName());
        File square60 = new File(dir, "square.png");
        save(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888), square60);
        // The picker returns its file in the "path" extra, and the request code is the one the
        // editor used.
        square.onActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().putExtra("path", square60.getPath()));
        assertTrue(!PhotoEditorApp.adEnabled);
        // A 60x60 background makes the photo frame square.
        assertEquals(square.photoFrame.getLayoutParams().width, square.photoFrame.getLayoutParams().height);
    }

    @Test
    public void aPhotoWithoutAPersonAddsNoSticker() throws Exception {
        Activity_Square square = open();
        // An all-grey photo has no figure, so no sticker is added and a toast starting "Detect
        // only" is shown.
        square.onActivityResult(2020, Activity.RESULT_OK, new Intent().putExtra("imgUrl", person(Color.rgb(128, 128, 128)).getPath()));
        idle();
        assertEquals(0, stickers(square).size());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Detect only"));
    }

    @Test
    public void theAdjustmentPanelBuildsOneFilterGroupFromAllSliderValues() throws Exception {
        Activity_Square square = open();
        square.onActivityResult(2020, Activity.RESULT_OK, new Intent().putExtra("imgUrl", person(SHIRT).getPath()));
        idle();
        StickerView cut = stickers(square).get(0);
        // A touch on the sticker focuses it, shows the effect panel and puts its bitmap in
        // GlobalAppData.sharedBitmap for filtering.
        tap(square, cut);
        assertEquals(View.VISIBLE, square.findViewById(R.id.photoeffect).getVisibility());
        assertTrue(cut.isFocusable());
        assertEquals(cut.stickerBitmap, GlobalAppData.sharedBitmap);

        // Applied, the sticker keeps its picture; the GPU read-back needs a GL thread, so the
        // slider rules are checked with no sticker focused.
        square.findViewById(R.id.Apply_final_filter).performClick();
        assertEquals(View.VISIBLE, square.findViewById(R.id.linMainButtons).getVisibility());
        assertNull(square.focusedSticker);
        SeekBar slider = square.findViewById(R.id.sbslider);
        // setProgress does not call onStopTrackingTouch, so the listener is fetched and called by
        // hand to commit each value.
        SeekBar.OnSeekBarChangeListener release = shadowOf(slider).getOnSeekBarChangeListener();
        square.findViewById(R.id.ivchangecontrast).performClick();
        slider.setProgress(5);
        release.onStopTrackingTouch(slider);
        square.findViewById(R.id.ivchangesharpen).performClick();
        // Each effect button loads its own stored value into the one shared slider, so sharpen
        // starts at 0 while contrast holds 5.
        assertEquals("each effect shows its own stored value", 0, slider.getProgress());
        slider.setProgress(3);
        release.onStopTrackingTouch(slider);
        // The preview filter is a group of only the non-neutral effects, here contrast followed by
        // sharpen.
        List<GPUImageFilter> filters = ((GPUImageFilterGroup) GlobalAppData.gpuPreview.getFilter()).getFilters();
        assertEquals(2, filters.size());
        assertTrue(filters.get(0) instanceof GPUImageContrastFilter);
        assertTrue(filters.get(1) instanceof GPUImageSharpenFilter);

        // Sharpen goes back to 0, and contrast still reloads its stored 5. Zeroing contrast too
        // leaves every effect neutral.
        slider.setProgress(0);
        release.onStopTrackingTouch(slider);
        square.findViewById(R.id.ivchangecontrast).performClick();
        assertEquals(5, slider.getProgress());
        slider.setProgress(0);
        release.onStopTrackingTouch(slider);
        assertEquals("all neutral: a plain pass-through filter", GPUImageFilter.class, GlobalAppData.gpuPreview.getFilter().getClass());
    }

    /**
     * Kept from open() so a test can pause and resume the same activity.
     */
    private ActivityController<Activity_Square> controller;

    /**
     * Writes the 120x90 sky background, then starts the editor with its path in "path" and a
     * placeholder data Uri, and idles so setup work finishes.
     */
    private Activity_Square open() throws Exception {
        File background = new File(dir, "sky.png");
        Bitmap sky = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        sky.eraseColor(SKY);
        save(sky, background);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Square.class)
                .putExtra("path", background.getPath()).setData(Uri.parse("not"));
        controller = Robolectric.buildActivity(Activity_Square.class, intent).setup();
        idle();
        return controller.get();
    }

    /** A grey photo with a coloured figure in the middle. */
    private File person(int colour) throws Exception {
        Bitmap photo = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(128, 128, 128));
        for (int x = 20; x < 40; x++) {
            for (int y = 20; y < 60; y++) {
                photo.setPixel(x, y, colour);
            }
        }
        File file = new File(dir, "person" + Integer.toHexString(colour) + ".png");
        save(photo, file);
        return file;
    }

    private static void save(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Keeps only the StickerView children, in child order, skipping any other views in
     * editorLayout.
     */
    private static List<StickerView> stickers(Activity_Square square) {
        List<StickerView> found = new ArrayList<>();
        for (int i = 0; i < square.editorLayout.getChildCount(); i++) {
            if (square.editorLayout.getChildAt(i) instanceof StickerView) {
                found.add((StickerView) square.editorLayout.getChildAt(i));
            }
        }
        return found;
    }

    /**
     * Offsets the sticker's content centre by editorLayout's position in the window and dispatches
     * only an ACTION_DOWN, which is enough to focus the sticker.
     */
    private static void tap(Activity_Square square, StickerView sticker) {
        Rect rect = sticker.getContentRect();
        int[] at = new int[2];
        square.editorLayout.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + rect.centerX(), at[1] + rect.centerY(), 0);
        square.dispatchTouchEvent(down);
    }

    /**
     * Samples every other pixel on both axes and matches when each channel differs from the colour
     * by less than 20.
     */
    private static boolean hasColour(Bitmap bitmap, int colour) {
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                int c = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(c) - Color.red(colour)) < 20 && Math.abs(Color.green(c) - Color.green(colour)) < 20
                        && Math.abs(Color.blue(c) - Color.blue(colour)) < 20) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles and sleeps 20 ms per round, and fails with "timed out" once 15 seconds have passed
     * without the condition holding.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }
}
