/*
 * Covers the photo-effect flow under Robolectric with native graphics. Each of the frame menu's
 * four tiles opens the picker and then its own style grid. Offline, the grids list the styles
 * already downloaded; online, the photo-frame grid lists a bundled entry.
 * ACT_PHOTO_FRAME_EDIT_PHOTO places the photo under a frame and handles dragging, stickers, text,
 * filters, the adjustment slider and saving. Test images are solid-colour PNG or lossless WebP
 * files written straight into the folders PhotoEditorApp reports. Slow loading is awaited by
 * idling the main looper in a bounded loop.
 */
package com.velsavel.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bramerel.gallery.pro.PhotoSelectionActivity;
import com.lorlalin.paste.photo.editor.photo.collage.Act_SelectPhotoFrame;
import com.lorlalin.paste.photo.editor.photo.collage.Activity_Share;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.lorlalin.paste.text.Activity_Text;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.photogrid.StickerView;
import app.ui.ads.PhotoEditorApp;
import com.onesignal.EditorUtils;

/** Photo effect: the four style grids, the frame editor, its stickers, adjustments and save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEffectsTest {
    /**
     * The application context that locates the app folders and the connectivity service.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the check holds, letting Glide's and AsyncTask's threads run. */
    private static void await(java.util.function.BooleanSupplier check) throws InterruptedException {
        // Up to 300 rounds of idling plus a 10 ms sleep, about 3 seconds of sleeping. The final
        // assert fails the test if the check still does not hold.
        for (int i = 0; i < 300 && !check.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(check.getAsBoolean());
    }

    private static File image(File file, int color, int width, int height) throws Exception {
        // Parent folders are created first so that files can go straight into style and sticker
        // folders that no test has made yet.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only a .webp suffix selects lossless WebP; every other name, a .jpg thumbnail
            // included, gets PNG data.
            bitmap.compress(file.getName().endsWith(".webp") ? Bitmap.CompressFormat.WEBP_LOSSLESS : Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private File photo() throws Exception {
        // A blue 60x40 photo; blue pixels in later captures show that the photo is present.
        return image(new File(context.getCacheDir(), "photo.png"), Color.BLUE, 60, 40);
    }

    @Test
    public void eachTileOpensThePickerAndThePickedPhotoOpensItsGrid() throws Exception {
        Act_SelectPhotoFrame menu = Robolectric.buildActivity(Act_SelectPhotoFrame.class).setup().get();
        int[] tiles = {R.id.img_PhotoFrame1, R.id.img_Typography, R.id.img_CrazyEffect, R.id.img_PhotoLab};
        Class<?>[] grids = {ACT_PHOTO_FRAME_GRID.class, ACT_TypoGraphy_GRID.class, ACT_CrazyEffect_GRID.class, ACT_PhotoLab_GRID.class};
        String photo = photo().getAbsolutePath();
        // One menu instance serves all four tiles. Each round consumes its own pick request and
        // started intent, so tile i pairs with grid i and every grid gets the picked path as
        // GalleryPhotoPath.
        for (int i = 0; i < tiles.length; i++) {
            menu.findViewById(tiles[i]).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
            assertEquals(PhotoSelectionActivity.class.getName(), pick.intent.getComponent().getClassName());
            shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("imgUrl", photo));
            Intent grid = shadowOf(menu).getNextStartedActivity();
            assertEquals(grids[i].getName(), grid.getComponent().getClassName());
            assertEquals(photo, grid.getStringExtra("GalleryPhotoPath"));
        }
    }

    @Test
    public void offlineEachGridShowsItsDownloadedStyleAndOpensTheEditorWithIt() throws Exception {
        java.util.List<Class<? extends Activity>> grids = java.util.Arrays.asList(ACT_PHOTO_FRAME_GRID.class, ACT_TypoGraphy_GRID.class, ACT_CrazyEffect_GRID.class, ACT_PhotoLab_GRID.class);
        File[] shows = {PhotoEditorApp.getPhotoFrameShowDir(context), PhotoEditorApp.getTypographyShowDir(context),
                PhotoEditorApp.getCrazyEffectShowDir(context), PhotoEditorApp.getPhotoLabShowDir(context)};
        File[] styles = {new File(PhotoEditorApp.getPhotoFrameDir(context), "s1.png"), new File(PhotoEditorApp.getTypographyDir(context), "s1.webp"),
                new File(PhotoEditorApp.getCrazyEffectDir(context), "s1.webp"), new File(PhotoEditorApp.getPhotoLabDir(context), "s1.webp")};
        String photo = photo().getAbsolutePath();
        for (int i = 0; i < grids.size(); i++) {
            // Each grid gets a gray thumbnail in its show folder and a transparent style of the
            // same base name s1 in its style folder: PNG for photo frames, WebP for the rest.
            image(new File(shows[i], "s1.jpg"), Color.GRAY, 20, 20);
            image(styles[i], Color.TRANSPARENT, 20, 20);
            Activity grid = Robolectric.buildActivity(grids.get(i), new Intent().putExtra("GalleryPhotoPath", photo)).setup().get();
            idle();
            // With something downloaded, the no-internet panel is hidden and the grid holds
            // exactly one entry. Tapping it opens the editor with the style's absolute path and
            // the same photo path.
            assertEquals(View.GONE, grid.findViewById(R.id.rel_nointernet).getVisibility());
            GridView gridView = grid.findViewById(R.id.gridViewDialog);
            assertEquals(1, gridView.getAdapter().getCount());
            gridView.getAdapter().getView(0, null, gridView).findViewById(R.id.imgStickerItem).performClick();
            Intent editor = shadowOf(grid).getNextStartedActivity();
            assertEquals(ACT_PHOTO_FRAME_EDIT_PHOTO.class.getName(), editor.getComponent().getClassName());
            assertEquals(styles[i].getAbsolutePath(), editor.getStringExtra("PhotoFrame"));
            assertEquals(photo, editor.getStringExtra("GalleryPhotoPath"));
        }
    }

    @Test
    public void offlineWithNothingDownloadedTheGridSaysSo() throws Exception {
        Activity grid = Robolectric.buildActivity(ACT_PhotoLab_GRID.class, new Intent().putExtra("GalleryPhotoPath", photo().getPath())).setup().get();
        idle();
        // With nothing downloaded, the no-internet panel shows over an empty grid.
        assertEquals(View.VISIBLE, grid.findViewById(R.id.rel_nointernet).getVisibility());
        assertEquals(0, ((GridView) grid.findViewById(R.id.gridViewDialog)).getAdapter().getCount());
    }

    @Test
    public void onlineTheGridListsTheBundledStyleWhoseDownloadFailsAndSavesNothing() throws Exception {
        // Adds the VALIDATED capability to the active network, which makes the app treat the
        // device as online.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);

        final Activity grid = Robolectric.buildActivity(ACT_PHOTO_FRAME_GRID.class, new Intent().putExtra("GalleryPhotoPath", photo().getPath())).setup().get();
        final GridView gridView = grid.findViewById(R.id.gridViewDialog);
        // The grid's adapter arrives after loading. Its single bundled entry carries the download
        // badge, because no style file is present yet.
        await(() -> gridView.getAdapter() != null);
        assertEquals(1, gridView.getAdapter().getCount());
        View cell = gridView.getAdapter().getView(0, null, gridView);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.img_dowenoad).getVisibility());

        // Tapping the entry tries a download that fails here: it shows a toast, starts no editor
        // and leaves the photo-frame folder empty.
        cell.findViewById(R.id.imgStickerItem).performClick();
        await(() -> "Download failed, please try again".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(grid).getNextStartedActivity());
        assertEquals(0, PhotoEditorApp.getPhotoFrameDir(context).list().length);
    }

    private org.robolectric.android.controller.ActivityController<ACT_PHOTO_FRAME_EDIT_PHOTO> editorController() throws Exception {
        // The frame is a fully transparent 40x60 PNG, so the photo shows through everywhere. The
        // editor counts as ready once stickerContainer holds its first child, the photo layer.
        File frame = image(new File(PhotoEditorApp.getPhotoFrameDir(context), "f1.png"), Color.TRANSPARENT, 40, 60);
        Intent intent = new Intent().putExtra("PhotoFrame", frame.getPath()).putExtra("GalleryPhotoPath", photo().getPath());
        org.robolectric.android.controller.ActivityController<ACT_PHOTO_FRAME_EDIT_PHOTO> controller = Robolectric.buildActivity(ACT_PHOTO_FRAME_EDIT_PHOTO.class, intent).setup();
        final ACT_PHOTO_FRAME_EDIT_PHOTO editor = controller.get();
        await(() -> editor.stickerContainer.getChildCount() > 0);
        return controller;
    }

    private ACT_PHOTO_FRAME_EDIT_PHOTO editor() throws Exception {
        return editorController().get();
    }

    @Test
    public void editorPlacesThePhotoUnderTheFrameAndSavesToTheShareScreen() throws Exception {
        final ACT_PHOTO_FRAME_EDIT_PHOTO editor = editor();
        PhotoLayerView layer = (PhotoLayerView) editor.stickerContainer.getChildAt(0);
        Bitmap shown = ((BitmapDrawable) layer.getDrawable()).getBitmap();
        // (30, 20) is the centre of the 60x40 photo, which the layer must show as unchanged blue.
        assertEquals(Color.BLUE, shown.getPixel(30, 20));

        // The photo moves under the frame with a drag.
        int[] at = new int[2];
        // Touches go to the activity in window coordinates, starting 10 px inside the
        // pcpe_editor_img_gpu123 view. A drag of 25 px right and 5 px down must move the layer's
        // translationX by exactly 25.
        editor.findViewById(R.id.pcpe_editor_img_gpu123).getLocationInWindow(at);
        float x = at[0] + 10, y = at[1] + 10;
        editor.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        editor.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, x + 25, y + 5, 0));
        editor.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, x + 25, y + 5, 0));
        assertEquals(25f, layer.getTranslationX(), 0.01f);

        editor.findViewById(R.id.pcpe_img_Save).performClick();
        await(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Activity_Share.class.getName(), share.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(share.getData().getPath());
        assertNotNull(saved);
        // The transparent border is cropped away, the photo's last column and row kept: the
        // captured photo's pixels are exactly the saved ones.
        int content = 0;
        // Counts the non-zero pixels of EditorUtils.lastCapture. With a rectangular content area,
        // that count equals the saved area only if the crop keeps the last row and column; content
        // of 40x60, for example, gives 2400, so the file must be 40x60.
        for (int px = 0; px < EditorUtils.lastCapture.getWidth(); px++) {
            for (int py = 0; py < EditorUtils.lastCapture.getHeight(); py++) {
                content += EditorUtils.lastCapture.getPixel(px, py) != 0 ? 1 : 0;
            }
        }
        assertEquals(content, saved.getWidth() * saved.getHeight());
        // The photo shows through the frame.
        int middle = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // Accepts any strongly blue pixel, not only exact Color.BLUE.
        assertTrue(Color.blue(middle) > 200 && Color.red(middle) < 60);
    }

    @Test
    public void anUnreadableFrameClosesTheEditor() throws Exception {
        // A .png name over text bytes makes the frame undecodable, and the editor is already
        // finishing when setup returns.
        File frame = new File(PhotoEditorApp.getPhotoFrameDir(context), "broken.png");
        frame.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(frame)) {
            out.write("not an image".getBytes());
        }
        Intent intent = new Intent().putExtra("PhotoFrame", frame.getPath()).putExtra("GalleryPhotoPath", photo().getPath());
        ACT_PHOTO_FRAME_EDIT_PHOTO editor = Robolectric.buildActivity(ACT_PHOTO_FRAME_EDIT_PHOTO.class, intent).setup().get();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void theTextAlignmentCyclesFromCentreAndBackLeavesTextEditing() throws Exception {
        ACT_PHOTO_FRAME_EDIT_PHOTO editor = editor();
        // One tap moves the text from its initial centred alignment to top-left.
        editor.findViewById(R.id.pcpe_editor_txtdialog_alignment).performClick();
        assertEquals(Gravity.TOP | Gravity.LEFT, editor.autofitText.getGravity());
        // editMode 1 is set directly for text editing. Back is then consumed, returning true,
        // resets editMode to 0 and keeps the activity open.
        editor.editMode = 1;
        assertTrue(editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(0, editor.editMode);
        assertTrue(!editor.isFinishing());
    }

    @Test
    public void aStickerFromTheStickerFolderIsAddedOnTheFrame() throws Exception {
        ACT_PHOTO_FRAME_EDIT_PHOTO editor = editor();
        // The sticker file is written after the editor has opened, yet the dialog lists it, so the
        // folder is read when the stickers button is tapped.
        image(new File(PhotoEditorApp.getStickerDir(context), "st1.png"), Color.RED, 30, 30);
        editor.findViewById(R.id.pcpe_editor_stickers).performClick();
        assertTrue(editor.stickerDialog.isShowing());
        GridView grid = editor.stickerGrid;
        assertEquals(1, grid.getAdapter().getCount());
        // Choosing the sticker closes the dialog and appends a StickerView as the last child of
        // the static mainBottomLayout; its pixel (1, 1) is the sticker's red.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.imgStickerItem).performClick();
        assertTrue(!editor.stickerDialog.isShowing());
        RelativeLayout frame = ACT_PHOTO_FRAME_EDIT_PHOTO.mainBottomLayout;
        StickerView sticker = (StickerView) frame.getChildAt(frame.getChildCount() - 1);
        assertEquals(Color.RED, sticker.stickerBitmap.getPixel(1, 1));
    }

    @Test
    public void theFilterStripOpensAndAFilterWithoutOpenGlLeavesThePhotoAsItWas() throws Exception {
        final ACT_PHOTO_FRAME_EDIT_PHOTO editor = editor();
        PhotoLayerView layer = (PhotoLayerView) editor.stickerContainer.getChildAt(0);
        android.graphics.drawable.Drawable before = layer.getDrawable();
        editor.findViewById(R.id.pcpe_editor_gpu_filter).performClick();
        // The filter strip's adapter becomes an EffectAdapter with 21 entries.
        await(() -> editor.toolRecycler.getAdapter() instanceof EffectAdapter);
        assertEquals(21, editor.toolRecycler.getAdapter().getItemCount());
        // Measuring and laying out the recycler by hand at 1000x200 creates its child views, so
        // child 1 can be clicked.
        editor.toolRecycler.measure(0, 0);
        editor.toolRecycler.layout(0, 0, 1000, 200);
        editor.toolRecycler.getChildAt(1).performClick();
        // GPUImage needs OpenGL ES 2.0, which Robolectric lacks: the filter is skipped.
        assertTrue(layer.getDrawable() == before);
    }

    @Test
    public void textMadeOnTheTextScreenComesBackAsAStickerOnTheFrame() throws Exception {
        org.robolectric.android.controller.ActivityController<ACT_PHOTO_FRAME_EDIT_PHOTO> controller = editorController();
        ACT_PHOTO_FRAME_EDIT_PHOTO editor = controller.get();
        editor.findViewById(R.id.pcpe_editor_text).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(Activity_Text.class.getName(), intent.getComponent().getClassName());

        // The editor is paused while the text screen runs. Its frame gains exactly one
        // StickerView, at the old child count's index, only once resume() is called.
        controller.pause();
        final Activity_Text text = Robolectric.buildActivity(Activity_Text.class, intent).setup().get();
        idle();
        ((android.widget.EditText) text.editorLayout.getChildAt(0)).setText("Hi");
        text.doneButton.performClick();
        await(text::isFinishing);
        RelativeLayout frame = ACT_PHOTO_FRAME_EDIT_PHOTO.mainBottomLayout;
        int before = frame.getChildCount();
        controller.resume();
        assertEquals(before + 1, frame.getChildCount());
        assertTrue(frame.getChildAt(before) instanceof StickerView);
    }

    @Test
    public void theSliderStoresTheChosenAdjustmentAndLabelsExposureAroundZero() throws Exception {
        ACT_PHOTO_FRAME_EDIT_PHOTO editor = editor();
        SeekBar slider = editor.findViewById(R.id.pcpe_editor_sb_for_edit);
        TextView label = editor.findViewById(R.id.pcpe_editor_txt_sb);

        // The exposure slider starts at 6 and shows 0, so its label is progress minus 6: progress
        // 9 reads 3.
        editor.findViewById(R.id.pcpe_editor_img_exposure).performClick();
        assertEquals(6, slider.getProgress());
        assertEquals("0", label.getText().toString());
        slider.setProgress(9);
        // onStopTrackingTouch is called directly because setProgress never fires tracking
        // callbacks; this stores the value in the chosen adjustment.
        new app.photogrid.SeekBarListener(editor).onStopTrackingTouch(slider);
        assertEquals(9, editor.exposureLevel);
        assertEquals("3", label.getText().toString());

        // Contrast starts at 0 and labels its progress unchanged. The two values are stored apart,
        // so exposure keeps 9 after contrast is set to 4.
        editor.findViewById(R.id.pcpe_editor_img_contrast).performClick();
        assertEquals(0, slider.getProgress());
        slider.setProgress(4);
        new app.photogrid.SeekBarListener(editor).onStopTrackingTouch(slider);
        assertEquals(4, editor.contrastLevel);
        assertEquals(9, editor.exposureLevel);
        assertEquals("4", label.getText().toString());
    }

    @Test
    public void anUnreadableStyleFileIsRefusedWithAToast() throws Exception {
        // Points at a style file that was never written, for which the editor shows the large-size
        // toast.
        File broken = new File(PhotoEditorApp.getPhotoFrameDir(context), "null");
        Intent intent = new Intent().putExtra("PhotoFrame", broken.getPath()).putExtra("GalleryPhotoPath", photo().getPath());
        Robolectric.buildActivity(ACT_PHOTO_FRAME_EDIT_PHOTO.class, intent).setup();
        assertEquals("Couldn't handle this image, It has large size!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
