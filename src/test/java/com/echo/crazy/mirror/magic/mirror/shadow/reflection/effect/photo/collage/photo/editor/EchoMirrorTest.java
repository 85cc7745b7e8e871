/*
 * Drives the echo-mirror feature from end to end under Robolectric with native graphics. A style
 * image is written into the app's echo-mirror folder, and the home screen's second pager page
 * opens the style grid. A grid tap opens PCPE_ACT_41 with that style's path in the PhotoFrame
 * extra. A picked photo is then cut out and layered, and save hands the result to the share
 * screen. The helpers style, openEditor and pick each build one stage and idle the main looper
 * through waitFor until the work settles. Tests that pick a photo call TestPhotos.online first;
 * the offline test does not.
 */
package com.echo.crazy.mirror.magic.mirror.shadow.reflection.effect.photo.collage.photo.editor;

import static com.mibenex.emoji.TestPhotos.PERSON;
import static com.mibenex.emoji.TestPhotos.personPixels;
import static com.mibenex.emoji.TestPhotos.photo;
import static com.mibenex.emoji.TestPhotos.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.lorlalin.photocut.focus.CutCutActivityTest.pinchIn;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.bramerel.gallery.pro.PhotoSelectionActivity;
import com.lorlalin.paste.photo.editor.photo.collage.Act_Afetr_Splash;
import com.lorlalin.paste.photo.editor.photo.collage.Activity_Share;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.lorlalin.photocut.focus.CutCutActivity;
import com.mibenex.emoji.TestPhotos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.ui.ads.PhotoEditorApp;

/** Echo mirror: a style from the grid, the cut-out person repeated in its layers, saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EchoMirrorTest {
    /**
     * Every style pixel is erased to this colour. Because PNG round-trips it without loss, a frame
     * capture can later compare a corner pixel with it exactly.
     */
    static final int STYLE = Color.rgb(21, 101, 192);

    /** A plain blue style saved in the Eccho_Mirror folder, as a finished download leaves it. */
    static File style(String name) throws Exception {
        // The grid and editor read from the folder the app's own accessor returns, so the test
        // writes there too. mkdirs just returns false when the folder already exists, so each test
        // can call style again.
        File dir = PhotoEditorApp.getEcchoMirrorDir(RuntimeEnvironment.getApplication());
        dir.mkdirs();
        // A 60x80 ARGB_8888 bitmap filled with STYLE; the quality of 100 has no effect on PNG
        // output.
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(STYLE);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Builds the editor through create, start and resume with the given intent. It returns only
     * once the background image view holds a drawable, so callers find the style already loaded.
     */
    static PCPE_ACT_41 openEditor(Intent intent) throws Exception {
        PCPE_ACT_41 editor = Robolectric.buildActivity(PCPE_ACT_41.class, intent).setup().get();
        waitFor("the style", () -> editor.bgImage.getDrawable() != null);
        return editor;
    }

    /** Answers the photo picker that the pulsating button opened. */
    static void pick(PCPE_ACT_41 editor, File photo) throws Exception {
        // The pulsating layout starts the photo picker; the request it starts for a result must
        // target PhotoSelectionActivity.
        editor.pulsatorLayout.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PhotoSelectionActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Also drains the plain started-activity queue, where Robolectric records the same picker
        // start. A later getNextStartedActivity in the test then sees only screens started after
        // the pick.
        shadowOf(editor).getNextStartedActivity();
        // The picker's answer carries the chosen file's path under imgUrl.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("imgUrl", photo.getPath()));
        // The progress dialog stands for the running cut-out. Once it has closed, detection has
        // finished, whether or not a person was found.
        waitFor("the cut-out", () -> !editor.progressDialog.isShowing());
    }

    @Test
    public void echoMirrorFromHomeTileRepeatsThePersonInTheChosenStyleAndSaves() throws Exception {
        // Switches the network helper to online so the grid loads its style list and the editor
        // allows picking; the offline test at the end skips this call.
        TestPhotos.online();
        File style = style("echo1.png");
        Act_Afetr_Splash home = Robolectric.buildActivity(Act_Afetr_Splash.class).setup().get();
        ViewPager pager = home.findViewById(R.id.pager);
        // Page index 1 of the home pager holds the echo-mirror tile. A throwaway FrameLayout is
        // enough to instantiate that page, because only its views are clicked.
        View page = (View) pager.getAdapter().instantiateItem(new FrameLayout(home), 1);
        page.findViewById(R.id.lin_EchoMirror).performClick();
        // The grid is built from the intent home actually started, so the extras home passes reach
        // it.
        ACT_Echo_GRID grid = Robolectric.buildActivity(ACT_Echo_GRID.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // grid.adapter is the online list's adapter and stays null offline, as the last test
        // shows, so waiting on it waits for the online list.
        waitFor("the styles", () -> grid.adapter != null);
        // The first style of dripart/echo_mirror.json is already in the folder, so a tap opens it.
        grid.adapter.getView(0, null, grid.gridView).findViewById(R.id.view_list_item_video_click).performClick();
        Intent opened = shadowOf(grid).getNextStartedActivity();
        // The absolute path of the file written above proves that the tap reuses the style already
        // in the folder instead of downloading it.
        assertEquals(style.getAbsolutePath(), opened.getStringExtra("PhotoFrame"));

        PCPE_ACT_41 editor = openEditor(opened);
        File photo = photo("echo.png", true);
        pick(editor, photo);
        // scaledBitmap is the person layer after the pick. Its centre pixel must be the figure's
        // colour, and one counts a single copy's person pixels, the unit the frame and save checks
        // use.
        Bitmap person = editor.scaledBitmap;
        assertEquals(PERSON, person.getPixel(person.getWidth() / 2, person.getHeight() / 2));
        int one = personPixels(person);
        // The cut-out is the whole person, a third of the photo's width and half its height.
        assertEquals(editor.cutBitmap.getWidth() / 3, editor.foregroundBitmap.getWidth());
        assertEquals(editor.cutBitmap.getHeight() / 2, editor.foregroundBitmap.getHeight());
        // Retouch passes the original photo's path, not the cut, to CutCutActivity under the path
        // extra.
        editor.retouchButton.performClick();
        Intent retouch = shadowOf(editor).getNextStartedActivity();
        assertEquals(CutCutActivity.class.getName(), retouch.getComponent().getClassName());
        assertEquals(photo.getPath(), retouch.getStringExtra("path"));

        // ditto_img_6 shows frame1 and hides First_17 before the frame is captured.
        editor.findViewById(R.id.ditto_img_6).performClick();
        assertEquals(View.VISIBLE, editor.frame1.getVisibility());
        assertEquals(View.INVISIBLE, editor.First_17.getVisibility());
        Bitmap frame = PCPE_ACT_41.captureView(editor);
        // Four copies of the person on the style's blue.
        assertTrue(personPixels(frame) >= 4 * one - 8);
        // Pixel (2, height - 3) sits at the bottom-left corner and must be exactly the style's
        // colour.
        assertEquals(STYLE, frame.getPixel(2, frame.getHeight() - 3));
        // mirror_img_3 hides frame1 again, and a fresh capture must differ from the earlier one,
        // so the choice changes what is drawn and not only which buttons are visible.
        editor.findViewById(R.id.mirror_img_3).performClick();
        assertEquals(View.INVISIBLE, editor.frame1.getVisibility());
        assertFalse(frame.sameAs(PCPE_ACT_41.captureView(editor)));

        // Save does not start the share screen synchronously, so the test polls for it. The file
        // lands directly in the app folder and holds more person pixels than a single copy.
        editor.findViewById(R.id.imgbtn_save1).performClick();
        waitFor("the share screen", () -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Activity_Share.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getData().getPath());
        assertEquals(PhotoEditorApp.appFolder.getAbsolutePath(), saved.getParent());
        assertTrue(personPixels(TestPhotos.read(saved)) > one);
    }

    @Test
    public void photoWithoutAPersonLeavesTheLayersAsTheyWere() throws Exception {
        TestPhotos.online();
        PCPE_ACT_41 editor = openEditor(new Intent().putExtra("PhotoFrame", style("echo2.png").getAbsolutePath()));
        // Keeps the layer's reference from before the pick; assertSame then proves the editor left
        // it in place when no person was found.
        Bitmap before = editor.scaledBitmap;
        pick(editor, photo("nobody.png", false));
        assertSame(before, editor.scaledBitmap);
        // Only the toast's prefix is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Detect only"));
    }

    @Test
    public void pinchingInStopsAtTheSmallestScale() throws Exception {
        // This editor's zoom must stop exactly at 0.2 within 0.001, however many shrinking moves
        // follow.
        PCPE_ACT_41 editor = openEditor(new Intent().putExtra("PhotoFrame", style("echo3.png").getAbsolutePath()));
        pinchIn(editor::onTouchEvent);
        assertEquals(0.2f, editor.zoomLayout.getScaleX(), 0.001f);
    }

    @Test
    public void offlineTheGridListsTheFolderAndNoPhotoCanBePicked() throws Exception {
        // Written before the grid starts, so the offline listing finds exactly this one file.
        File style = style("saved.png");
        // Robolectric's default network has no internet access, which the app counts as offline.
        ACT_Echo_GRID grid = Robolectric.buildActivity(ACT_Echo_GRID.class).setup().get();
        // The online adapter stays null while the grid view gets a separate adapter over the
        // folder, holding one entry here; the festival heading is hidden.
        assertNull(grid.adapter);
        assertEquals(1, grid.gridView.getAdapter().getCount());
        assertEquals(View.GONE, grid.findViewById(R.id.txt_Festival).getVisibility());
        grid.gridView.getAdapter().getView(0, null, grid.gridView).findViewById(R.id.view_list_item_video_click).performClick();
        Intent opened = shadowOf(grid).getNextStartedActivity();
        assertEquals(style.getAbsolutePath(), opened.getStringExtra("PhotoFrame"));

        PCPE_ACT_41 editor = openEditor(opened);
        // Without a network the pick tap starts nothing at all and only shows a toast.
        editor.pulsatorLayout.performClick();
        assertNull(shadowOf(editor).peekNextStartedActivity());
        assertEquals("Please Check Internet Connection!", ShadowToast.getTextOfLatestToast());
    }
}
