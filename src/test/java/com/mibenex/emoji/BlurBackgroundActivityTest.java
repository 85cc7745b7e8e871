/*
 * Drives the DSLR blur editor end to end under Robolectric with native graphics. A tap on a
 * home-screen tile is answered with a generated photo, and the editor that home then starts is
 * built from home's own intent. open waits until that editor has its bitmap and a main frame sized
 * to the photo's 120:160 shape. The strength is changed through the seek bar's stop-tracking
 * callback, and frame captures are compared at two strengths. The tests also follow save to the
 * share screen, send a retouch through the cutter and back, and check strength zero.
 */
package com.mibenex.emoji;

import static com.mibenex.emoji.TestPhotos.PERSON;
import static com.mibenex.emoji.TestPhotos.personPixels;
import static com.mibenex.emoji.TestPhotos.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.viewpager.widget.ViewPager;

import com.bramerel.gallery.pro.GlobalAppData;
import com.bramerel.gallery.pro.PhotoSelectionActivity;
import com.lorlalin.paste.photo.editor.photo.collage.Act_Afetr_Splash;
import com.lorlalin.paste.photo.editor.photo.collage.Activity_Share;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.lorlalin.photocut.focus.CutCutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import app.ui.ads.PhotoEditorApp;

/** DSLR blur: the photo blurred behind the cut-out person, the strength set by the seek bar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurBackgroundActivityTest {

    /** Taps a tile on the home screen's second page, answers the picker with photo, and opens the editor home starts. */
    static Activity openFromHome(int tile, int request, File photo) throws Exception {
        // setup() takes the home activity through create, start and resume, so its views and pager
        // adapter exist before a page is requested.
        Act_Afetr_Splash home = Robolectric.buildActivity(Act_Afetr_Splash.class).setup().get();
        ViewPager pager = home.findViewById(R.id.pager);
        // Page index 1 is instantiated straight from the adapter into a throwaway FrameLayout, so
        // the tile and its click listener exist without the pager laying out or scrolling.
        View page = (View) pager.getAdapter().instantiateItem(new FrameLayout(home), 1);
        page.findViewById(tile).performClick();
        // The tap must have started the picker for a result; its intent and request code are kept
        // so the answer goes back to that same request.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PhotoSelectionActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(request, pick.requestCode);
        // Discards the next plain started intent, so the one read after the result is the editor's
        // and not the picker's.
        shadowOf(home).getNextStartedActivity();
        // The picker's answer carries the chosen file's path under the imgUrl extra, which home
        // reads before starting the editor.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("imgUrl", photo.getPath()));
        // Home may start the editor only after background work, so the main looper is run until an
        // intent is queued rather than read at once.
        waitFor("the editor", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent editor = shadowOf(home).getNextStartedActivity();
        // The editor class is resolved by name from the intent's component, so one helper serves
        // every tile whose editor is an Activity.
        Class<? extends Activity> type = Class.forName(editor.getComponent().getClassName()).asSubclass(Activity.class);
        // Building with the exact intent home sent gives the editor the same extras it would get
        // on a device.
        return Robolectric.buildActivity(type, editor).setup().get();
    }

    /** Moves the seek bar as the user would and lets go. */
    static void slide(SeekBar bar, int progress) {
        // Only the progress is set here; onStopTrackingTouch is then called directly, as lifting a
        // finger would, so the activity acts on the final value.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    static BlurBackgroundActivity open(String name) throws Exception {
        // The blur tile must ask the picker with request code 2030, and the photo contains a
        // person.
        BlurBackgroundActivity activity = (BlurBackgroundActivity) openFromHome(R.id.lin_Blur_DSLR, 2030, TestPhotos.photo(name, true));
        // The frame counts as laid out once its height equals width*160/120, the photo's shape;
        // for example, a width of 720 needs a height of 960.
        waitFor("the photo", () -> activity.originalBitmap != null && activity.mainFrame != null
                && activity.mainFrame.getHeight() == activity.mainFrame.getWidth() * 160 / 120);
        return activity;
    }

    @Test
    public void blurDslrFromHomeTileBlursBehindThePersonAndSaves() throws Exception {
        BlurBackgroundActivity activity = open("blur.png");
        SeekBar bar = activity.findViewById(R.id.sketchValue);
        // Strengths 2 and 25 are far apart, so the two captures must differ somewhere in the
        // blurred backdrop.
        slide(bar, 2);
        Bitmap light = BlurBackgroundActivity.captureMainFrame(activity);
        slide(bar, 25);
        Bitmap strong = BlurBackgroundActivity.captureMainFrame(activity);
        assertFalse(light.sameAs(strong));
        // The person stays sharp in the middle of the frame.
        assertEquals(PERSON, strong.getPixel(strong.getWidth() / 2, strong.getHeight() / 2));

        // Saving may finish on a background thread before the share screen starts, hence the wait
        // for a queued intent.
        activity.findViewById(R.id.btnSave).performClick();
        waitFor("the share screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_Share.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getData().getPath());
        // The saved file must sit directly in PhotoEditorApp.appFolder, not in a subfolder.
        assertEquals(PhotoEditorApp.appFolder.getAbsolutePath(), saved.getParent());
        Bitmap jpeg = TestPhotos.read(saved);
        // The JPEG keeps the capture's exact width and height, so the frame is written without
        // scaling.
        assertEquals(strong.getWidth(), jpeg.getWidth());
        assertEquals(strong.getHeight(), jpeg.getHeight());
        // JPEG shifts colours, so the person is counted by closeness: more than a tenth of all
        // pixels must match, which for a 120x160 capture is over 1,920.
        assertTrue(personPixels(jpeg) > strong.getWidth() * strong.getHeight() / 10);
    }

    @Test
    public void retouchHandsBackACutThatLinesUpWithThePhotoWhateverScreenRanBefore() throws Exception {
        BlurBackgroundActivity activity = open("retouch.png");
        // Another screen left the cutter set to crop its result to the content.
        GlobalAppData.trueFlag = true;
        // Retouch must start the cutter for a result; the test then builds the cutter itself from
        // that intent.
        activity.findViewById(R.id.btn_retouch).performClick();
        ShadowActivity.IntentForResult retouch = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CutCutActivity.class.getName(), retouch.intent.getComponent().getClassName());
        CutCutActivity cutter = Robolectric.buildActivity(CutCutActivity.class, retouch.intent).setup().get();
        // The cutter loads its bitmap in the background, so save is pressed only once
        // workingBitmap is set.
        waitFor("the cut", () -> cutter.workingBitmap != null);
        cutter.findViewById(R.id.btn_save).performClick();
        // Saving finishes the cutter; its recorded result code and intent are then delivered to
        // the blur activity as the system would deliver them.
        waitFor("the result", cutter::isFinishing);
        shadowOf(activity).receiveResult(retouch.intent, shadowOf(cutter).getResultCode(), shadowOf(cutter).getResultIntent());
        Bitmap cut = ((BitmapDrawable) activity.cutPhotoImageView.getDrawable()).getBitmap();
        // Even with the crop flag left set, the returned cut keeps the original bitmap's exact
        // size, so it overlays the photo pixel for pixel.
        assertEquals(activity.originalBitmap.getWidth(), cut.getWidth());
        assertEquals(activity.originalBitmap.getHeight(), cut.getHeight());
    }

    @Test
    public void strengthZeroShowsThePhotoUnblurredAndCountsAsOne() throws Exception {
        BlurBackgroundActivity activity = open("zero.png");
        // At strength zero the blur view must show the very same original bitmap object, and the
        // stored radius becomes 1, not 0.
        slide(activity.findViewById(R.id.sketchValue), 0);
        assertSame(activity.originalBitmap, ((BitmapDrawable) activity.blurImageView.getDrawable()).getBitmap());
        assertEquals(1, activity.blurRadius);
    }
}
