/*
 * Tests the cut-out template feature under Robolectric with native graphics, using local files
 * instead of downloads. Before each test, the template list is written where
 * PhotoEditorApp.getTemplateFile points, and packs are laid out as unpacked folders under
 * getTempZipDir/<category>/<name>. The main test follows home tile, Act_First, Activity_Viewpager,
 * PhotoSelectionActivity, ActivityInvisible and Activity_Share. Other tests start at a later
 * screen with the extras Act_First passes, usually after loadList has opened Act_First. The
 * screens hand data on through static fields (Activity_Viewpager.cutBitmap,
 * ActivityInvisible.mFrameWorkDir, PhotoEditorApp.selectedPath, GlobalAppData.sharedBitmap), so
 * tests set these before building the editor. The helpers lay screens out at a fixed size, run the
 * main looper and poll for results.
 */
package com.landaria.view.viewpager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.gallery.DeviceMedia;
import com.bramerel.gallery.pro.GlobalAppData;
import com.bramerel.gallery.pro.PhotoSelectionActivity;
import com.google.android.material.tabs.TabLayout;
import com.landaria.view.viewpager.view.MaskableFrameLayout;
import com.lorlalin.paste.photo.editor.photo.collage.Act_Afetr_Splash;
import com.lorlalin.paste.photo.editor.photo.collage.Act_First;
import com.lorlalin.paste.photo.editor.photo.collage.Activity_Share;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.lorlalin.photocut.focus.CutCutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ads.interstitial.VideoAdManager;
import app.ui.ads.PhotoEditorApp;

/**
 * The cut-out template job: the downloaded template list and a pack are put where the app keeps
 * them (the content server is out of reach, so nothing downloads), then the app's screens are
 * followed from the category list to the shared image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutOutTemplateTest {
    /**
     * Two categories: Love (cat_id 7, type 2) has two templates, the second marked pro, and Neon
     * (cat_id 8, type 4) has one. The counts asserted below come from this: two categories, two
     * Love items, three templates in the strip, and Neon as the second tab. Each BG path ends in
     * the zip name that a pack folder of the same name replaces.
     */
    private static final String LIST = "{\"data\":["
            + "{\"cat_name\":\"Love\",\"cat_id\":\"7\",\"type\":2,\"product_details\":["
            + "{\"isPro\":false,\"Preview\":\"/Popular/p1.webp\",\"BG\":\"/Popular/frame1.zip\"},"
            + "{\"isPro\":true,\"Preview\":\"/Popular/p2.webp\",\"BG\":\"/Popular/frame2.zip\"}]},"
            + "{\"cat_name\":\"Neon\",\"cat_id\":\"8\",\"type\":4,\"product_details\":["
            + "{\"isPro\":false,\"Preview\":\"/Popular/p3.webp\",\"BG\":\"/Popular/frame3.zip\"}]}]}";

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void templateListInPlace() throws IOException {
        // Ads are switched off through the static flag before any screen is built.
        PhotoEditorApp.adEnabled = false;
        File list = PhotoEditorApp.getTemplateFile(context);
        // The list's folder may not exist in a fresh test app, so it is created before writing.
        list.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(list)) {
            out.write(LIST.getBytes("UTF-8"));
        }
    }

    @Test
    public void templateFromListToSharedImage() throws Exception {
        // The first Love template's pack is unpacked with a blend image, so the pager can go on
        // without a download.
        File pack = pack("Love", "frame1", true);
        // A photo of a person in the device's MediaStore.
        DeviceMedia.install();
        DeviceMedia.addPhoto("Camera", "me.png", Color.WHITE, 100);
        File me = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Camera"), "me.png");
        // The MediaStore entry's file is rewritten as a real picture: a light ground with a dark
        // 20 by 50 block standing in the middle, which the cut-out accepts as a person.
        image(me, Color.rgb(240, 240, 240), Color.rgb(30, 40, 90));
        // The list in place is the one the last data check stored.
        VideoAdManager.init(context);
        VideoAdManager.preferences.edit().putString("ChangeData_Preferences", VideoAdManager.changeData).commit();
        Act_Afetr_Splash home = Robolectric.buildActivity(Act_Afetr_Splash.class).setup().get();
        ViewPager homePages = home.findViewById(R.id.pager);
        View tiles = (View) homePages.getAdapter().instantiateItem(new FrameLayout(home), 0);
        // The tile asks for a connection; the content server stays out of reach afterwards.
        online(true);
        tiles.findViewById(R.id.lin_cut_out_template).performClick();
        // The connection is dropped right after the click, so every later screen sees no validated
        // network.
        online(false);
        Intent toFirst = shadowOf(home).getNextStartedActivity();
        assertEquals(Act_First.class.getName(), toFirst.getComponent().getClassName());

        Act_First first = Robolectric.buildActivity(Act_First.class, toFirst).setup().get();
        RecyclerView categories = first.findViewById(R.id.parent_recyclerview);
        waitFor(() -> categories.getAdapter() != null);
        // RecyclerView creates its child views only during layout, and getChildAt below needs
        // them.
        layout(first);
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals(View.GONE, first.findViewById(R.id.app_txt_loading).getVisibility());
        View love = categories.getChildAt(0);
        assertEquals("Love", ((TextView) love.findViewById(R.id.parent_item_title)).getText().toString());
        RecyclerView items = love.findViewById(R.id.child_recyclerview);
        assertEquals(2, items.getAdapter().getItemCount());
        // The first Love template is frame1, the pack written above.
        items.getChildAt(0).findViewById(R.id.click).performClick();
        Intent toPager = shadowOf(first).getNextStartedActivity();
        assertEquals(Activity_Viewpager.class.getName(), toPager.getComponent().getClassName());

        Activity_Viewpager pager = Robolectric.buildActivity(Activity_Viewpager.class, toPager).setup().get();
        layout(pager);
        // The pager pages through Love's two templates.
        assertEquals(2, pager.viewPager.getAdapter().getCount());
        // With the pack already on disk, the button goes straight to the photo picker.
        pager.findViewById(R.id.get_access_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(pager).getNextStartedActivityForResult();
        assertEquals(PhotoSelectionActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The same start also sits in the plain queue; clearing it leaves only the editor's start
        // for the later read.
        shadowOf(pager).clearNextStartedActivities();
        // The picker is built from the very intent the pager sent and is driven through its albums
        // and photos.
        PhotoSelectionActivity picker = Robolectric.buildActivity(PhotoSelectionActivity.class, pick.intent).setup().get();
        RecyclerView albums = picker.findViewById(R.id.ovr_rv_album);
        waitFor(() -> albums.getChildCount() > 0);
        albums.getChildAt(0).findViewById(R.id.viewclikers).performClick();
        RecyclerView photos = picker.findViewById(R.id.ovr_rv_img_album);
        // The photo is tapped only once its thumbnail has loaded, since an empty cell may not be
        // ready to pick.
        waitFor(() -> photos.getChildCount() > 0
                && ((ImageView) photos.getChildAt(0).findViewById(R.id.img_folders_main)).getDrawable() != null);
        photos.getChildAt(0).findViewById(R.id.viewclikers).performClick();
        idle();
        assertEquals(me.getPath(), shadowOf(picker).getResultIntent().getStringExtra("imgUrl"));
        // The picker's own result code and intent go back to the pager, as the system would
        // deliver them.
        shadowOf(pager).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Running the looper lets the pager finish its cut-out and start the editor.
        idle();
        Intent toEditor = shadowOf(pager).getNextStartedActivity();
        assertEquals(ActivityInvisible.class.getName(), toEditor.getComponent().getClassName());
        assertNotNull("the person is cut out", Activity_Viewpager.cutBitmap);

        ActivityInvisible editor = Robolectric.buildActivity(ActivityInvisible.class, toEditor).setup().get();
        // The editor works from the frame1 pack folder.
        assertEquals(pack.getPath(), ActivityInvisible.mFrameWorkDir);
        idle();
        layout(editor);
        MaskableFrameLayout blend = editor.findViewById(R.id.pip_frame);
        // The blend frame is shown because this pack has blend.webp.
        assertEquals(View.VISIBLE, blend.getVisibility());
        SeekBar blendBar = editor.findViewById(R.id.sketchValue);
        // center draws the whole frame into a bitmap and reads its middle pixel; a non-zero alpha
        // there means the person shows through the blend.
        int before = Color.alpha(center(blend));
        assertTrue(before > 0);
        blendBar.setProgress(40);
        // setProgress alone does not call onStopTrackingTouch, so the test calls it to run what
        // the editor does when the finger lifts.
        shadowOf(blendBar).getOnSeekBarChangeListener().onStopTrackingTouch(blendBar);
        assertTrue("the blend setting fades the person", Color.alpha(center(blend)) < before);

        editor.findViewById(R.id.btnSave).performClick();
        // A lambda can capture only effectively final locals, so the intent is handed out through
        // a one-slot array.
        Intent[] share = new Intent[1];
        waitFor(() -> (share[0] = shadowOf(editor).getNextStartedActivity()) != null);
        assertEquals(Activity_Share.class.getName(), share[0].getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(share[0].getData().getPath());
        // The saved picture must match sourceBitmap's size exactly, so nothing is cropped or
        // scaled.
        assertEquals("the template fills the picture, all of it kept", editor.sourceBitmap.getWidth(), saved.getWidth());
        assertEquals(editor.sourceBitmap.getHeight(), saved.getHeight());
    }

    @Test
    public void viewAllOpensTheCategoryAtItsFirstTemplate() {
        Act_First first = Robolectric.buildActivity(Act_First.class).setup().get();
        RecyclerView categories = first.findViewById(R.id.parent_recyclerview);
        waitFor(() -> categories.getAdapter() != null);
        layout(first);
        // The second category row is Neon; its PicView is the view-all button.
        categories.getChildAt(1).findViewById(R.id.PicView).performClick();
        Intent intent = shadowOf(first).getNextStartedActivity();
        // View-all opens at position 0 and passes Neon's id, name and type from the list.
        assertEquals(0, intent.getIntExtra("position", -1));
        assertEquals("8", intent.getStringExtra("Cat_ID"));
        assertEquals("Neon", intent.getStringExtra("cat_name"));
        assertEquals(4, intent.getIntExtra("type", -1));
    }

    @Test
    public void packMissingOfflineOnlyWarns() {
        loadList();
        // Position 1 is Love's frame2, whose pack is not on disk, and Robolectric's default
        // network has no validated internet.
        Activity_Viewpager pager = pager(1);
        pager.findViewById(R.id.get_access_btn).performClick();
        // Offline with no pack, nothing starts; there is only the warning toast.
        assertNull(shadowOf(pager).getNextStartedActivity());
        assertEquals(pager.getString(R.string.internet_warning), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadedPackIsUnpackedThenAPhotoIsAskedFor() throws Exception {
        loadList();
        Activity_Viewpager pager = pager(1);
        // The zip sits where the download task would have saved it: the category folder under
        // getTempZipDir.
        File folder = new File(PhotoEditorApp.getTempZipDir(context), "Love");
        folder.mkdirs();
        File zip = new File(folder, "frame2.zip");
        File source = pack("Source", "frame2", true);
        // The entries take only the files' names, so the zip unpacks to flat bg, top, cut and
        // blend images.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File f : source.listFiles()) {
                out.putNextEntry(new ZipEntry(f.getName()));
                out.write(java.nio.file.Files.readAllBytes(f.toPath()));
                out.closeEntry();
            }
        }
        // The download task wrote the zip here; its post step unpacks it.
        pager.pathBuilder = new StringBuilder(zip.getPath());
        pager.loadingDialog = new android.app.ProgressDialog(pager);
        // Running onPostExecute directly skips the download itself and tests only the unpacking
        // and what follows.
        pager.new ZipDownloadTask().onPostExecute(Boolean.TRUE);
        assertTrue(new File(folder, "frame2/bg.webp").exists());
        assertTrue(new File(folder, "frame2/blend.webp").exists());
        // Unpacking leaves a folder named after the zip and deletes the zip.
        assertFalse(zip.exists());
        // After unpacking, the pager asks for a photo with request code 2021.
        assertEquals(2021, shadowOf(pager).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void photoWithoutPersonIsRefused() throws Exception {
        loadList();
        // The pack is in place, so the button opens the picker; the photo is what gets refused.
        pack("Love", "frame1", false);
        Activity_Viewpager pager = pager(0);
        layout(pager);
        pager.findViewById(R.id.get_access_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(pager).getNextStartedActivityForResult();
        shadowOf(pager).clearNextStartedActivities();
        shadowOf(pager).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("imgUrl", emptyPhoto().getPath()));
        idle();
        // No editor starts for a photo without a person.
        assertNull(shadowOf(pager).getNextStartedActivity());
        // The toast text must match exactly, double space included.
        assertEquals("Detect only  human object, So please select a photo of a human. ", ShadowToast.getTextOfLatestToast());

        // A file that is no picture is refused too, without a crash.
        File broken = new File(context.getExternalFilesDir(null), "broken.png");
        java.nio.file.Files.write(broken.toPath(), "not an image".getBytes());
        shadowOf(pager).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("imgUrl", broken.getPath()));
        idle();
        assertEquals(pager.getString(R.string.please_select_picture), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorFollowsThePackAndTheTemplateStrip() throws Exception {
        loadList();
        pack("Love", "frame1", true);
        File plain = pack("Love", "frame2", false);
        // selectedPath names the category folder in which the editor looks up packs.
        PhotoEditorApp.selectedPath = new File(PhotoEditorApp.getTempZipDir(context), "Love").getPath();
        // A blank cut bitmap is enough for the editor to open; these checks look only at the pack
        // and the strip.
        Activity_Viewpager.cutBitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        Intent intent = new Intent(context, ActivityInvisible.class).putExtra("pathlink", "x/frame1.zip");
        ActivityInvisible editor = Robolectric.buildActivity(ActivityInvisible.class, intent).setup().get();
        // Narrow enough that the strip shows one template at a time.
        layout(editor, 100);
        TabLayout tabs = editor.findViewById(R.id.tabLayout);
        RecyclerView strip = editor.findViewById(R.id.recyclerView);
        // One tab per category in the list.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Neon", tabs.getTabAt(1).getText().toString());
        // The strip holds every template of all categories in list order: two from Love, then
        // Neon's.
        assertEquals(3, strip.getAdapter().getItemCount());

        // A tab moves the strip to its category's first template.
        LinearLayoutManager stripLayout = (LinearLayoutManager) strip.getLayoutManager();
        tabs.getTabAt(1).select();
        layout(editor, 100);
        // Neon's first template is at strip position 2. At 100 pixels wide only one item fits
        // fully, so the last fully visible item is the one scrolled to.
        assertEquals(2, stripLayout.findLastCompletelyVisibleItemPosition());
        assertEquals("the tab stays while the strip moves", 1, tabs.getSelectedTabPosition());
        tabs.getTabAt(0).select();
        layout(editor, 100);
        assertEquals(0, stripLayout.findFirstCompletelyVisibleItemPosition());
        // Laying out again at 320 wide binds holders for positions 1 and 2;
        // findViewHolderForAdapterPosition returns null for unbound positions.
        layout(editor, 320);

        // A template without blend.webp shows the person unmasked and hides the blend bar.
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.click).performClick();
        // Clicking switches the editor's pack folder to frame2.
        assertEquals(plain.getPath(), ActivityInvisible.mFrameWorkDir);
        assertEquals(View.GONE, editor.findViewById(R.id.pip_frame).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.sketchValue).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.img_main).getVisibility());

        // A template whose pack is missing is not fetched offline.
        strip.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.click).performClick();
        assertEquals(editor.getString(R.string.internet_warning), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tintTemplateRecoloursThePersonAndRetouchReplacesIt() throws Exception {
        loadList();
        // Type 4 comes from the intent extra and matches Neon's type in the list; it is that type
        // that shows the colour bar.
        pack("Neon", "frame3", false);
        PhotoEditorApp.selectedPath = new File(PhotoEditorApp.getTempZipDir(context), "Neon").getPath();
        Bitmap person = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // A plain solid colour makes any tint show at a single pixel.
        person.eraseColor(Color.rgb(200, 180, 160));
        Activity_Viewpager.cutBitmap = person;
        Intent intent = new Intent(context, ActivityInvisible.class).putExtra("pathlink", "x/frame3.zip")
                .putExtra("type", 4).putExtra("Selected_position", 0).putExtra("Selected_Path", "/photo.png");
        ActivityInvisible editor = Robolectric.buildActivity(ActivityInvisible.class, intent).setup().get();
        SeekBar colour = editor.findViewById(R.id.runaway_aurora);
        ImageView main = editor.findViewById(R.id.img_main);
        assertEquals(View.VISIBLE, colour.getVisibility());
        int tinted = ((BitmapDrawable) main.getDrawable()).getBitmap().getPixel(10, 10);
        // setProgress calls the listener's onProgressChanged even without a touch, so the tint is
        // redrawn.
        colour.setProgress(16);
        assertNotEquals(tinted, ((BitmapDrawable) main.getDrawable()).getBitmap().getPixel(10, 10));
        // The tint changes only the shown bitmap; the shared cut bitmap keeps its original pixel.
        assertEquals(person.getPixel(10, 10), Activity_Viewpager.cutBitmap.getPixel(10, 10));

        // Retouching in the cut-out editor hands back a new cut that replaces the person.
        editor.findViewById(R.id.btn_retouch).performClick();
        ShadowActivity.IntentForResult retouch = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CutCutActivity.class.getName(), retouch.intent.getComponent().getClassName());
        // The retouch screen gets the Selected_Path extra, the original photo.
        assertEquals("/photo.png", retouch.intent.getStringExtra("path"));
        // The cut is set before the result arrives, as the cutter leaves it there before
        // returning.
        GlobalAppData.sharedBitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        shadowOf(editor).receiveResult(retouch.intent, Activity.RESULT_OK, new Intent());
        // The returned cut replaces the shared cut bitmap and the shown image as the same object,
        // with no copy.
        assertSame(GlobalAppData.sharedBitmap, Activity_Viewpager.cutBitmap);
        assertSame(GlobalAppData.sharedBitmap, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.img_main1)).getDrawable()).getBitmap());
    }

    /**
     * Switches the shadow's view of the active network. On gives it capabilities that include
     * VALIDATED; off gives it null capabilities, which the app counts as offline.
     */
    private void online(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = null;
        if (on) {
            capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /**
     * Opens Act_First and waits until its category adapter is set, so the list has been read
     * before a later screen opens.
     */
    private void loadList() {
        Act_First first = Robolectric.buildActivity(Act_First.class).setup().get();
        waitFor(() -> ((RecyclerView) first.findViewById(R.id.parent_recyclerview)).getAdapter() != null);
    }

    /**
     * Opens the pager with the extras Act_First passes for a Love template, as the view-all test
     * shows for Neon.
     */
    private Activity_Viewpager pager(int position) {
        Intent intent = new Intent(context, Activity_Viewpager.class).putExtra("position", position)
                .putExtra("type", 2).putExtra("Cat_ID", "7").putExtra("cat_name", "Love");
        return Robolectric.buildActivity(Activity_Viewpager.class, intent).setup().get();
    }

    /** An unpacked pack as the app leaves it: bg, top, blend (optional) and cut images. */
    private File pack(String category, String name, boolean withBlend) throws IOException {
        // The folder path matches what unpacking leaves: getTempZipDir/<category>/<name>.
        File dir = new File(new File(PhotoEditorApp.getTempZipDir(context), category), name);
        dir.mkdirs();
        image(new File(dir, "bg.webp"), Color.rgb(200, 230, 255), 0);
        image(new File(dir, "top.webp"), Color.TRANSPARENT, 0);
        // The cut image is transparent apart from the red block.
        image(new File(dir, "cut.webp"), Color.TRANSPARENT, Color.RED);
        if (withBlend) {
            image(new File(dir, "blend.webp"), Color.WHITE, 0);
        }
        return dir;
    }

    /** A photo of a light ground with nobody on it. */
    private File emptyPhoto() throws IOException {
        File file = new File(context.getExternalFilesDir(null), "empty.png");
        image(file, Color.rgb(240, 240, 240), 0);
        return file;
    }

    /**
     * Writes a 60 by 80 PNG of the ground colour. A non-zero figure adds a block from x 20 to 39
     * and y 20 to 69, which is 20 by 50, 1000 pixels. Figure 0 means no block, so a fully
     * transparent figure cannot be drawn.
     */
    private static void image(File file, int ground, int figure) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(ground);
        if (figure != 0) {
            for (int x = 20; x < 40; x++) {
                for (int y = 20; y < 70; y++) {
                    bitmap.setPixel(x, y, figure);
                }
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static int center(View view) {
        // The view must already be laid out: createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    private static void layout(Activity activity) {
        layout(activity, 320);
    }

    /** Lays the screen out at the given width now, before the looper's own pass. */
    private static void layout(Activity activity, int width) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, 480);
    }

    private static void idle() {
        // Runs every task posted to the main looper up to now, including results that background
        // work has posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times. Each round runs the main looper first, so posted work lands before
     * the check, then sleeps 20 ms so background threads can move on. That is about four seconds
     * of sleep before failing with "timed out".
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
