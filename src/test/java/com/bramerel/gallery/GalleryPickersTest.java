/*
 * Drives the home screen and its single and multiple photo pickers through Robolectric, over
 * photos placed in the fake MediaStore from DeviceMedia. setUp installs an empty store before each
 * test, and tests that need photos call addPhotos to get two Camera photos and one Beach photo. A
 * picker is reached either from a home-screen tile, via openTile and the intent that tile
 * requested, or built directly after GlobalAppData.instance.loadImageBuckets(). The helpers wait
 * with DeviceMedia.idleUntil for album rows and thumbnails before tapping. The selection lives in
 * GlobalAppData.instance, and the assertions read it directly.
 */
package com.bramerel.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.gallery.multiselection.Multi_PhotoSelectionActivity;
import com.bramerel.gallery.multiselection.Multi_VerticalSlidingPanel;
import com.bramerel.gallery.pro.GlobalAppData;
import com.bramerel.gallery.pro.PhotoSelectionActivity;
import com.lorlalin.paste.photo.editor.photo.collage.Act_Afetr_Splash;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.lorlalin.photocut.focus.CutCutActivity;
import com.photocollage.lib.CollageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import gallery.PhotoItem;

/** The single and the multiple photo pickers, over photos put into the device's MediaStore. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryPickersTest {
    /**
     * MediaStore ids of the two Camera photos, set by addPhotos; the collage test checks that the
     * extras list them in the order they were picked.
     */
    private long camera1;
    private long camera2;

    @Before
    public void setUp() {
        // A fresh provider before each test means every test starts with no photo rows.
        DeviceMedia.install();
    }

    private void addPhotos() throws Exception {
        // The dates taken are 300 > 200 > 100, and the tests rely on the Camera grid listing
        // newest first: index 0 is newest.png (camera1) and index 1 is older.png (camera2).
        camera1 = DeviceMedia.addPhoto("Camera", "newest.png", Color.RED, 300);
        camera2 = DeviceMedia.addPhoto("Camera", "older.png", Color.GREEN, 200);
        DeviceMedia.addPhoto("Beach", "sea.png", Color.BLUE, 100);
    }

    /**
     * Instantiates the pager page into a throwaway FrameLayout and clicks the tile there. It
     * returns the activity the home screen asked to start for a result, which the test then builds
     * itself, because Robolectric does not launch it.
     */
    private static ShadowActivity.IntentForResult openTile(Act_Afetr_Splash home, int page, int tile) {
        ViewPager pager = home.findViewById(R.id.pager);
        View view = (View) pager.getAdapter().instantiateItem(new FrameLayout(home), page);
        view.findViewById(tile).performClick();
        return shadowOf(home).getNextStartedActivityForResult();
    }

    /** Taps the album of that name, as the user does; the grid then lists its photos. */
    private static void openAlbum(Activity picker, String name) throws InterruptedException {
        RecyclerView albums = picker.findViewById(R.id.ovr_rv_album);
        // Waits until every album in the adapter is bound as a child row, because the search below
        // only looks at attached children.
        DeviceMedia.idleUntil(() -> albums.getChildCount() == albums.getAdapter().getItemCount());
        for (int i = 0; i < albums.getChildCount(); i++) {
            View row = albums.getChildAt(i);
            // contentEquals compares with the TextView's CharSequence directly, without calling
            // toString.
            if (name.contentEquals(((TextView) row.findViewById(R.id.folders_txt_main)).getText())) {
                row.findViewById(R.id.viewclikers).performClick();
                // Runs the work the click posted, so the grid shows the chosen album before the
                // caller reads it.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no album " + name);
    }

    /** Taps the photo at that place of the grid once its thumbnail has loaded. */
    private static View tapPhoto(Activity picker, int index) throws InterruptedException {
        RecyclerView grid = picker.findViewById(R.id.ovr_rv_img_album);
        // A tile is only tapped once it exists and its ImageView holds a drawable, meaning the
        // thumbnail load has delivered.
        DeviceMedia.idleUntil(() -> grid.getChildCount() > index
                && ((ImageView) grid.getChildAt(index).findViewById(R.id.img_folders_main)).getDrawable() != null);
        View tile = grid.getChildAt(index);
        tile.findViewById(R.id.viewclikers).performClick();
        // Drains the work the click posted, so counts, toasts and results are in place when the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return tile;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the panel's header, which slides the panel open or shut. */
    private static void tapHeader(Activity picker) {
        Multi_VerticalSlidingPanel panel = picker.findViewById(R.id.include_overview_panel);
        View header = picker.findViewById(R.id.ovr_setting_header);
        // The screen positions of the panel and the header are subtracted to give the header's
        // place inside the panel, and half its size is added to aim at its centre. For example, a
        // header at (0,1200) of size 1080x100 in a panel at (0,300) gives x=540, y=950.
        int[] p = new int[2];
        int[] h = new int[2];
        panel.getLocationOnScreen(p);
        header.getLocationOnScreen(h);
        float x = h[0] - p[0] + header.getWidth() / 2f;
        float y = h[1] - p[1] + header.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap rather than a drag.
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Moves the clock on 500 ms so the slide can settle before the caller checks the panel's
        // state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void backgroundRemoverGetsThePhotoPickedInTheSinglePicker() throws Exception {
        addPhotos();
        Act_Afetr_Splash home = Robolectric.buildActivity(Act_Afetr_Splash.class).setup().get();
        ShadowActivity.IntentForResult request = openTile(home, 0, R.id.lin_Background_Remover);
        PhotoSelectionActivity picker = Robolectric.buildActivity(PhotoSelectionActivity.class, request.intent).setup().get();

        RecyclerView albums = picker.findViewById(R.id.ovr_rv_album);
        // Two albums are expected: Camera and Beach.
        assertEquals(2, albums.getAdapter().getItemCount());
        openAlbum(picker, "Camera");
        RecyclerView grid = picker.findViewById(R.id.ovr_rv_img_album);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Index 1 is older.png, which has the earlier date taken.
        tapPhoto(picker, 1);

        ShadowActivity result = shadowOf(picker);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        String path = result.getResultIntent().getStringExtra("imgUrl");
        assertTrue(path, path.endsWith("Camera/older.png"));
        // The single picker leaves the shared selection empty.
        assertTrue(GlobalAppData.instance.selectedImages.isEmpty());

        // Hands the picker's result back to the home screen, as the system would; the home screen
        // is then expected to start CutCutActivity with the same path.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, result.getResultIntent());
        Intent cutter = shadowOf(home).getNextStartedActivity();
        assertEquals(CutCutActivity.class.getName(), cutter.getComponent().getClassName());
        assertEquals(path, cutter.getStringExtra("path"));
    }

    @Test
    public void collageAndScrapbookTilesOpenTheCollageWithThePickedPhotos() throws Exception {
        addPhotos();
        Act_Afetr_Splash home = Robolectric.buildActivity(Act_Afetr_Splash.class).setup().get();
        // Each row holds the pager page, the tile id, and the scrapBook flag the collage screen
        // should end up with.
        Object[][] tiles = {{0, R.id.lin_Collage, false}, {1, R.id.lin_Scrapbook, true}};
        for (Object[] tile : tiles) {
            Intent request = openTile(home, (Integer) tile[0], (Integer) tile[1]).intent;
            Multi_PhotoSelectionActivity picker = Robolectric.buildActivity(Multi_PhotoSelectionActivity.class, request).setup().get();
            openAlbum(picker, "Camera");
            tapPhoto(picker, 0);
            tapPhoto(picker, 1);
            assertEquals("2", text(picker, R.id.ovr_txt_count));
            picker.findViewById(R.id.txt_start).performClick();

            Intent collage = shadowOf(picker).getNextStartedActivity();
            assertEquals(CollageActivity.class.getName(), collage.getComponent().getClassName());
            // The ids come in the order of the taps: index 0 (camera1), then index 1 (camera2).
            assertArrayEquals(new long[]{camera1, camera2}, collage.getLongArrayExtra("photo_id_list"));
            // Both orientations are 0 because addPhoto always stores orientation 0.
            assertArrayEquals(new int[]{0, 0}, collage.getIntArrayExtra("photo_orientation_list"));
            CollageActivity screen = Robolectric.buildActivity(CollageActivity.class, collage).setup().get();
            assertEquals(2, screen.photos.size());
            assertEquals(tile[2], screen.scrapBook);

            // Back with the panel shut drops the selection, as the back test below shows, so the
            // next tile's picker again counts from zero and reads "2".
            picker.onBackPressed();
            assertTrue(picker.isFinishing());
        }
    }

    @Test
    public void withoutPhotosThePickersOpenEmpty() throws Exception {
        Act_Afetr_Splash home = Robolectric.buildActivity(Act_Afetr_Splash.class).setup().get();
        // The Emoji tile on page 1 opens the single picker.
        PhotoSelectionActivity single = Robolectric.buildActivity(PhotoSelectionActivity.class,
                openTile(home, 1, R.id.lin_Emoji).intent).setup().get();
        assertEquals(0, ((RecyclerView) single.findViewById(R.id.ovr_rv_album)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) single.findViewById(R.id.ovr_rv_img_album)).getAdapter().getItemCount());

        Multi_PhotoSelectionActivity picker = Robolectric.buildActivity(Multi_PhotoSelectionActivity.class,
                openTile(home, 0, R.id.lin_Collage).intent).setup().get();
        assertEquals(0, ((RecyclerView) picker.findViewById(R.id.ovr_rv_img_album)).getAdapter().getItemCount());
        picker.findViewById(R.id.txt_start).performClick();
        assertEquals("Select at list 1 Image for create Collage", ShadowToast.getTextOfLatestToast());
        // Drains every started activity, so no collage screen can hide behind another start.
        for (Intent started; (started = shadowOf(picker).getNextStartedActivity()) != null; ) {
            assertNotEquals(CollageActivity.class.getName(), started.getComponent().getClassName());
        }

        // Opened, the panel lists only the selected photos: none, so its empty view shows.
        tapHeader(picker);
        assertEquals(Multi_VerticalSlidingPanel.SlideState.EXPANDED, picker.slidingPanel.slideState);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.linear_list_empty).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.ovr_rv_selected_img_list).getVisibility());
    }

    @Test
    public void aPhotoCountsEachTimeItIsPickedUpToNineAndCanBeRemovedOrCleared() throws Exception {
        addPhotos();
        // The picker is built without the home screen here, so the buckets are loaded first.
        GlobalAppData.instance.loadImageBuckets();
        Multi_PhotoSelectionActivity picker = Robolectric.buildActivity(Multi_PhotoSelectionActivity.class).setup().get();
        openAlbum(picker, "Camera");
        // Tapping the same photo nine times picks it nine times; the tenth tap below is refused
        // with a toast.
        for (int i = 0; i < 9; i++) {
            tapPhoto(picker, 0);
        }
        View tile = tapPhoto(picker, 0);
        assertEquals("Maximum 9 Photo Allow!", ShadowToast.getTextOfLatestToast());
        assertEquals("9", text(picker, R.id.ovr_txt_count));
        // The tile's label shows how many times that photo has been picked.
        assertEquals("9", ((TextView) tile.findViewById(R.id.folders_txt_main)).getText().toString());

        RecyclerView selected = picker.findViewById(R.id.ovr_rv_selected_img_list);
        // Removing the first entry of the selected list takes away one pick only: the count drops
        // to 8, and the photo stays selected with selectedCount 8.
        selected.getChildAt(0).findViewById(R.id.img_remove_pic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8", text(picker, R.id.ovr_txt_count));
        PhotoItem photo = GlobalAppData.instance.selectedImages.get(0);
        assertEquals(8, photo.selectedCount);

        // Clear empties the shared list and resets the photo's own count to 0.
        picker.findViewById(R.id.ovr_btn_clear).performClick();
        assertEquals("0", text(picker, R.id.ovr_txt_count));
        assertTrue(GlobalAppData.instance.selectedImages.isEmpty());
        assertEquals(0, photo.selectedCount);
    }

    @Test
    public void aPhotoWhoseThumbnailCannotLoadIsRefused() throws Exception {
        // This is the same path addPhoto writes for Broken/bad.png.
        File broken = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Broken/bad.png");
        DeviceMedia.addPhoto("Broken", "bad.png", Color.BLACK, 1);
        // The PNG is overwritten with text after its row exists, so the row points at a file that
        // cannot be decoded.
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not an image".getBytes());
        }
        GlobalAppData.instance.loadImageBuckets();
        Multi_PhotoSelectionActivity picker = Robolectric.buildActivity(Multi_PhotoSelectionActivity.class).setup().get();
        RecyclerView grid = picker.findViewById(R.id.ovr_rv_img_album);
        // The condition never holds, so this runs all 250 rounds, about five seconds, giving the
        // failed thumbnail load time to finish; the broken photo is the only one, so it sits at
        // index 0.
        DeviceMedia.idleUntil(() -> false);
        grid.getChildAt(0).findViewById(R.id.viewclikers).performClick();
        assertEquals("Image currpted or not support.", ShadowToast.getTextOfLatestToast());
        assertTrue(GlobalAppData.instance.selectedImages.isEmpty());
    }

    @Test
    public void backFirstShutsTheOpenPanelThenLeavesDroppingTheSelection() throws Exception {
        addPhotos();
        GlobalAppData.instance.loadImageBuckets();
        Multi_PhotoSelectionActivity picker = Robolectric.buildActivity(Multi_PhotoSelectionActivity.class).setup().get();
        openAlbum(picker, "Camera");
        tapPhoto(picker, 0);
        tapHeader(picker);
        // Opening the panel hides the default home-screen panel.
        assertEquals(View.GONE, picker.findViewById(R.id.ovr_lin_default_home_screen_panel).getVisibility());

        picker.onBackPressed();
        // Gives the closing slide 500 ms to settle before the state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(picker.isFinishing());
        assertEquals(Multi_VerticalSlidingPanel.SlideState.COLLAPSED, picker.slidingPanel.slideState);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.ovr_lin_default_home_screen_panel).getVisibility());
        assertEquals(1, GlobalAppData.instance.selectedImages.size());

        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertTrue(GlobalAppData.instance.selectedImages.isEmpty());
    }

    @Test
    public void fromPreviewTheSelectionIsKeptAndAtLeastThreeStay() throws Exception {
        addPhotos();
        GlobalAppData.instance.loadImageBuckets();
        // The extra_from_preview flag switches the picker to the rules this test checks.
        Intent intent = new Intent().putExtra("extra_from_preview", true);
        Multi_PhotoSelectionActivity picker = Robolectric.buildActivity(Multi_PhotoSelectionActivity.class, intent).setup().get();
        openAlbum(picker, "Camera");
        // Four picks of the same photo make four entries in the selected list.
        for (int i = 0; i < 4; i++) {
            tapPhoto(picker, 0);
        }
        RecyclerView selected = picker.findViewById(R.id.ovr_rv_selected_img_list);
        // Removing one of the four leaves three. The picker then shows the at-least-three toast,
        // sets minSize to 2 and hides the remove buttons, as asserted below.
        selected.getChildAt(3).findViewById(R.id.img_remove_pic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("At least 3 images require \nif you want to remove this images than add more images.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, GlobalAppData.instance.minSize);
        assertEquals(View.GONE, selected.getChildAt(0).findViewById(R.id.img_remove_pic).getVisibility());

        picker.findViewById(R.id.txt_start).performClick();
        // In this mode, start returns RESULT_OK to the caller instead of opening the collage, and
        // keeps the three photos.
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        assertEquals(3, GlobalAppData.instance.selectedImages.size());
    }
}
