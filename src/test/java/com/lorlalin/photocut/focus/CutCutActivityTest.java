/*
 * Tests CutCutActivity through its real screens under Robolectric with native graphics. It covers
 * opening from the home screen's background remover, automatic removal of a grey backdrop, erase
 * and restore strokes, the undo and redo counters, background colours, and saving to the share and
 * creations screens. It also covers the Done result, which hands a cropped cut back through
 * GlobalAppData, and the refusal of photos without a person or unreadable files. Helpers build a
 * known photo, poll the main looper, map bitmap coordinates to touches and synthesise gestures;
 * pinchIn is public because other editors' tests reuse it. A Before hook clears the shared
 * statics.
 */
package com.lorlalin.photocut.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.gallery.pro.GlobalAppData;
import com.bramerel.gallery.pro.PhotoSelectionActivity;
import com.lorlalin.paste.photo.editor.photo.collage.Act_Afetr_Splash;
import com.lorlalin.paste.photo.editor.photo.collage.Activity_Creation;
import com.lorlalin.paste.photo.editor.photo.collage.Activity_Share;
import com.lorlalin.paste.photo.editor.photo.collage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.focus.handlers.CancelDialog;
import app.ui.ads.PhotoEditorApp;

/** The cut-out editor: automatic cut, erase, undo/redo, save and the "Done" hand-back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutCutActivityTest {
    /**
     * The figure's colour; kept pixels are compared with it exactly, which works because PNG
     * stores it without loss.
     */
    static final int PERSON = Color.rgb(200, 30, 40);

    @Before
    public void reset() {
        // These statics outlive a single activity. Clearing sharedBitmap means the Done test can
        // only see a cut produced in that same test.
        GlobalAppData.falseFlag = false;
        GlobalAppData.sharedBitmap = null;
    }

    /** A 120x160 photo on a grey backdrop, with a red figure in columns 40-79 and rows 40-119. */
    static File photo(String name, boolean person) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(128, 128, 128));
        // Without a person the photo is plain grey, which the editor is expected to refuse.
        if (person) {
            // The figure covers columns 40 to 79 and rows 40 to 119: 40 wide and 80 tall, with
            // (60, 80) near its middle and (10, 10) on the backdrop.
            for (int x = 40; x < 80; x++) {
                for (int y = 40; y < 120; y++) {
                    bitmap.setPixel(x, y, PERSON);
                }
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Runs the main looper between checks so that posted results are delivered, sleeping 5 ms
     * between rounds. It fails after 10 seconds instead of hanging, and a condition that already
     * holds returns without idling.
     */
    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(5);
        }
    }

    /**
     * Returns once the cut has produced a working bitmap or the activity is finishing, so the
     * refusal tests can use the same helper.
     */
    static CutCutActivity open(Intent intent) throws Exception {
        CutCutActivity activity = Robolectric.buildActivity(CutCutActivity.class, intent).setup().get();
        waitFor("the cut", () -> activity.workingBitmap != null || activity.isFinishing());
        return activity;
    }

    /** Drags a finger along bitmap row y from column x0 to x1, as the user would on screen. */
    static void stroke(CutCutActivity activity, int x0, int x1, int y) {
        // Maps bitmap coordinates to view coordinates as translation plus bitmap coordinate times
        // zoom. With t.x = 10 and zoom 2, for example, column 20 lands at x = 50. touchOffset is
        // added to y so the stroke falls on row y once the activity applies its own offset.
        PointF t = activity.touchImageView.getTransForm();
        float zoom = activity.touchImageView.getCurrentZoom();
        float sy = t.y + y * zoom + activity.touchOffset;
        long down = SystemClock.uptimeMillis();
        View view = activity.touchImageView;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, t.x + x0 * zoom, sy, 0));
        // Steps five columns at a time, and x also serves as the event time offset, so times rise
        // with position. A stroke from 20 to 100 sends 17 moves.
        for (int x = x0; x <= x1; x += 5) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + x, MotionEvent.ACTION_MOVE, t.x + x * zoom, sy, 0));
        }
        // The up event comes at down + 200, after every move time as long as x1 stays below 200.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, t.x + x1 * zoom, sy, 0));
    }

    @Test
    public void backgroundRemoverCutsErasesUndoesAndSaves() throws Exception {
        // Page 0 of the home pager holds the background remover, which opens
        // PhotoSelectionActivity for a result.
        Act_Afetr_Splash home = Robolectric.buildActivity(Act_Afetr_Splash.class).setup().get();
        ViewPager pager = home.findViewById(R.id.pager);
        View page = (View) pager.getAdapter().instantiateItem(new FrameLayout(home), 0);
        page.findViewById(R.id.lin_Background_Remover).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PhotoSelectionActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker answers with the chosen photo's path; home hands it to the editor.
        File file = photo("person.png", true);
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("imgUrl", file.getPath()));
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(CutCutActivity.class.getName(), editor.getComponent().getClassName());

        CutCutActivity activity = open(editor);
        // Reached from the home screen, the button reads Save; the tests that open the editor
        // directly with a path extra see Done.
        assertEquals("Save", activity.saveText.getText().toString());
        // The backdrop is cut away and the figure kept.
        assertEquals(0, Color.alpha(activity.workingBitmap.getPixel(10, 10)));
        assertEquals(PERSON, activity.workingBitmap.getPixel(60, 80));

        activity.findViewById(R.id.lin_Erase).performClick();
        // Erases row 80 from column 20 to 100, right across the figure, while row 45 above it
        // stays. The one stroke counts as one undo step.
        stroke(activity, 20, 100, 80);
        assertEquals(0, Color.alpha(activity.workingBitmap.getPixel(60, 80)));
        assertEquals(PERSON, activity.workingBitmap.getPixel(60, 45));
        assertEquals("1", activity.undoCount.getText().toString());

        activity.findViewById(R.id.btn_undo).performClick();
        assertEquals(PERSON, activity.workingBitmap.getPixel(60, 80));
        activity.findViewById(R.id.btn_redo).performClick();
        assertEquals(0, Color.alpha(activity.workingBitmap.getPixel(60, 80)));
        activity.findViewById(R.id.btn_undo).performClick();
        // With nothing left to undo the counter shows an empty string, not 0, and the undone
        // stroke moves to the redo count.
        assertEquals("", activity.undoCount.getText().toString());
        assertEquals("1", activity.redoCount.getText().toString());

        // The Background tab shows a picked colour behind the cut.
        activity.findViewById(R.id.lin_Background).performClick();
        RecyclerView colors = activity.findViewById(R.id.recycler_view_color_picker);
        waitFor("the colours", () -> colors.getChildCount() > 1);
        // Child 1 is tapped and compared with BackgroundAdapter.COLORS[1], so adapter positions
        // map straight onto that array.
        colors.getChildAt(1).performClick();
        assertEquals(BackgroundAdapter.COLORS[1], ((ColorDrawable) activity.transparentBg.getBackground()).getColor());

        // Drains every earlier started intent so that the peek after saving can only find the
        // screen the save starts.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // Forget the screens started before the save.
        }
        activity.findViewById(R.id.btn_save).performClick();
        // The save writes a PNG into the app folder, keeps the cut's transparency, starts the
        // share screen and finishes the activity.
        waitFor("the share screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_Share.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getData().getPath());
        assertEquals(PhotoEditorApp.appFolder.getAbsolutePath(), saved.getParent());
        assertTrue(saved.getName().endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(0, Color.alpha(png.getPixel(10, 10)));
        assertEquals(PERSON, png.getPixel(60, 80));
        assertTrue(activity.isFinishing());

        // The share screen shows it and My creations lists it.
        Activity_Share shown = Robolectric.buildActivity(Activity_Share.class, share).setup().get();
        assertNotNull(((ImageView) shown.findViewById(R.id.imgShare)).getDrawable());
        Activity_Creation creations = Robolectric.buildActivity(Activity_Creation.class).setup().get();
        assertTrue(creations.photoAdapter.photoPaths.contains(saved.getAbsolutePath()));
    }

    @Test
    public void doneHandsTheCroppedCutBack() throws Exception {
        // Opened with a path extra, the button reads Done. Done finishes with RESULT_OK and leaves
        // the cut in GlobalAppData.sharedBitmap.
        CutCutActivity activity = open(new Intent().putExtra("path", photo("done.png", true).getPath()));
        assertEquals("Done", activity.saveText.getText().toString());
        activity.findViewById(R.id.btn_save).performClick();
        waitFor("the result", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap cut = GlobalAppData.sharedBitmap;
        assertNotNull(cut);
        // Cropped to the whole figure, its last column and row kept: no backdrop left around it.
        assertEquals(40, cut.getWidth());
        assertEquals(80, cut.getHeight());
        assertEquals(PERSON, cut.getPixel(0, 0));
        assertEquals(PERSON, cut.getPixel(39, 79));
    }

    @Test
    public void restoreBringsBackErasedPixelsAndSaveDropsThePreview() throws Exception {
        CutCutActivity activity = open(new Intent().putExtra("path", photo("restore.png", true).getPath()));
        activity.findViewById(R.id.lin_Erase).performClick();
        stroke(activity, 20, 100, 80);
        // Opening the restore tab shows every removed pixel at alpha 150, the erased stroke and
        // the automatically cut backdrop alike.
        activity.findViewById(R.id.lin_Restore).performClick();
        // The restore tab previews removed pixels half-transparent.
        assertEquals(150, Color.alpha(activity.workingBitmap.getPixel(60, 80)));
        assertEquals(150, Color.alpha(activity.workingBitmap.getPixel(10, 10)));
        // A restore stroke over the same row brings the figure's colour back. buildResultBitmap
        // drops the preview, so pixels still removed return to alpha 0.
        stroke(activity, 20, 100, 80);
        assertEquals(PERSON, activity.workingBitmap.getPixel(60, 80));
        Bitmap result = activity.buildResultBitmap();
        assertEquals(PERSON, result.getPixel(60, 80));
        assertEquals(0, Color.alpha(result.getPixel(10, 10)));
    }

    /** Pinches in over 80 moves: far more shrinking scale steps than it takes to reach zero. */
    public static void pinchIn(java.util.function.Predicate<MotionEvent> target) {
        // Takes a Predicate so that a boolean-returning onTouchEvent fits as a method reference;
        // the results are ignored. After the first finger, a second pointer goes down at spread
        // 400, with index 1 in the action's index bits. Eighty moves then shrink the spread by 3
        // each, ending at 400 - 240 = 160. No up events are sent, so the gesture stays open.
        long down = SystemClock.uptimeMillis();
        target.test(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 60, 120, 0));
        target.test(twoFingers(down, down + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400));
        for (int i = 1; i <= 80; i++) {
            target.test(twoFingers(down, down + 10 + i * 20, MotionEvent.ACTION_MOVE, 400 - i * 3));
        }
    }

    /**
     * Builds a two-pointer finger event with ids 0 and 1, placed symmetrically about x = 160 on
     * row 120, so the span between the fingers is twice the spread. The trailing arguments set
     * meta and button state to 0, both precisions to 1, and device, edge flags, source and flags
     * to 0.
     */
    static MotionEvent twoFingers(long down, long time, int action, float spread) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 160 + (i == 0 ? -spread : spread);
            coords[i].y = 120;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(down, time, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void zoomTabPinchesTheImageWithoutPainting() throws Exception {
        CutCutActivity activity = open(new Intent().putExtra("path", photo("zoom.png", true).getPath()));
        // The zoom tab makes two fingers zoom the image rather than paint.
        activity.findViewById(R.id.lin_Zoom).performClick();
        float before = activity.touchImageView.getCurrentZoom();
        View view = activity.touchImageView;
        long down = SystemClock.uptimeMillis();
        // The spread grows from 100 to 200 in ten steps, doubling the span from 200 to 400, and
        // the test requires the zoom to rise by more than 1.5 times.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 140, 120, 0));
        view.dispatchTouchEvent(twoFingers(down, down + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(twoFingers(down, down + 10 + i * 20, MotionEvent.ACTION_MOVE, 100 + i * 10));
        }
        view.dispatchTouchEvent(twoFingers(down, down + 300, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 310, MotionEvent.ACTION_UP, 60, 120, 0));
        assertTrue(activity.touchImageView.getCurrentZoom() > before * 1.5f);
        // A one-finger drag in zoom mode paints nothing, so it leaves no undo step either.
        stroke(activity, 40, 79, 80);
        assertEquals(PERSON, activity.workingBitmap.getPixel(60, 80));
        assertTrue(activity.undoStack.isEmpty());
    }

    @Test
    public void backButtonAsksBeforeLeaving() throws Exception {
        CutCutActivity activity = open(new Intent().putExtra("path", photo("back.png", true).getPath()));
        // The back button shows a CancelDialog and leaves the activity running until the user
        // answers.
        activity.findViewById(R.id.back_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CancelDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void photoWithoutAPersonIsRefused() throws Exception {
        // A photo without a person ends the editor with RESULT_CANCELED and a toast beginning
        // "Detect only".
        CutCutActivity activity = open(new Intent().putExtra("path", photo("empty.png", false).getPath()));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Detect only"));
    }

    @Test
    public void unreadableFileIsRefused() throws Exception {
        // Text bytes under a .jpg name cannot be decoded, and the editor refuses them with its own
        // corrupted-image toast.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not an image".getBytes());
        }
        CutCutActivity activity = open(new Intent().putExtra("path", file.getPath()));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("Image may be corrupted", ShadowToast.getTextOfLatestToast());
    }
}
