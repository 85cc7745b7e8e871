/*
 * Covers Pcpe_Class_35, a blur editor that asks for a photo as soon as it opens. Each test answers
 * that pick, or the later ones, through the activity shadow, then clicks the editor's buttons and
 * checks its views, its dialogs and the saved file. The picked photo reaches both
 * ConnectionUtils.backgroundBitmap and cascadeImage. Saving runs apart from the main thread and
 * ends by starting Activity_Share on the written file, so the test polls for that intent.
 */
package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.SeekBar;

import com.bramerel.gallery.pro.PhotoSelectionActivity;
import com.lorlalin.paste.photo.editor.photo.collage.Activity_Share;
import com.lorlalin.paste.photo.editor.photo.collage.ConnectionUtils;
import com.lorlalin.paste.photo.editor.photo.collage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Blur editor of the other version: the picked photo blurred behind the canvas, a sticker on it, saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pcpe_Class_35Test {

    /**
     * A blank 50×50 bitmap is set before each test, so finding it blue later shows the picked
     * photo replaced it.
     */
    @Before
    public void lastBackground() {
        ConnectionUtils.backgroundBitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void showsThePickedPhotoBlurredAndSavesTheCanvasWithItsSticker() throws Exception {
        Pcpe_Class_35 editor = Robolectric.buildActivity(Pcpe_Class_35.class).setup().get();
        // The editor opens the photo picker on its own during setup.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PhotoSelectionActivity.class.getName(), pick.intent.getComponent().getClassName());

        // The picked photo is a 300×300 blue PNG, handed back through the "imgUrl" extra as the
        // picker would.
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        File file = new File(editor.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("imgUrl", file.getPath()));
        Bitmap shown = ((BitmapDrawable) editor.cascadeImage.getDrawable()).getBitmap();
        assertEquals(Color.BLUE, ConnectionUtils.backgroundBitmap.getPixel(10, 10));
        // (150,150) is the photo's centre, which must still be blue in the image shown.
        assertEquals(Color.BLUE, shown.getPixel(150, 150));

        editor.findViewById(R.id.pcpe_img_sticker_touch).performClick();
        Dialog stickers = ShadowDialog.getLatestDialog();
        // Picking a sticker also closes the sticker dialog.
        stickers.findViewById(R.id.pcpe_img1).performClick();
        assertFalse(stickers.isShowing());

        editor.findViewById(R.id.pcpe_save_img_touch).performClick();
        Intent share = null;
        // Polls up to 200 times, idling the looper and then waiting 20 ms: about 4 seconds at most
        // for the save to start the share screen.
        for (int i = 0; i < 200 && share == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            share = shadowOf(editor).getNextStartedActivity();
            if (share == null) {
                Thread.sleep(20);
            }
        }
        assertNotNull("the save opens the share screen", share);
        assertEquals(Activity_Share.class.getName(), share.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(share.getData().getPath());
        // The saved image has exactly the canvas view's size.
        assertEquals(editor.stickerView.getWidth(), saved.getWidth());
        assertEquals(editor.stickerView.getHeight(), saved.getHeight());
        int corner = saved.getPixel(2, 2);
        // A mostly blue corner shows the blurred photo fills the background behind the sticker.
        assertTrue("the blurred photo is the background", Color.blue(corner) > 200 && Color.red(corner) < 60);
        int centre = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // A strongly red centre shows the sticker was placed in the middle of the canvas.
        assertTrue("the sticker is on it", Color.red(centre) > 200 && Color.blue(centre) < 100);
    }

    @Test
    public void cancellingOnlyTheFirstPickClosesTheEditor() {
        Pcpe_Class_35 editor = Robolectric.buildActivity(Pcpe_Class_35.class).setup().get();
        ShadowActivity.IntentForResult first = shadowOf(editor).getNextStartedActivityForResult();
        // Cancelling the first pick leaves no photo to edit, so the editor finishes.
        shadowOf(editor).receiveResult(first.intent, Activity.RESULT_CANCELED, null);
        assertTrue(editor.isFinishing());

        Pcpe_Class_35 second = Robolectric.buildActivity(Pcpe_Class_35.class).setup().get();
        // Drains the pick made during setup, so the next request read is the one opened by
        // pcpe_touch.
        shadowOf(second).getNextStartedActivityForResult();
        second.findViewById(R.id.pcpe_touch).performClick();
        ShadowActivity.IntentForResult later = shadowOf(second).getNextStartedActivityForResult();
        shadowOf(second).receiveResult(later.intent, Activity.RESULT_CANCELED, null);
        // A cancel after that later pick keeps the editor open.
        assertFalse(second.isFinishing());
    }

    @Test
    public void theTextDialogColoursTheTextAndItsBackgroundAndPutsTheTextOnTheCanvas() {
        Pcpe_Class_35 editor = Robolectric.buildActivity(Pcpe_Class_35.class).setup().get();
        editor.findViewById(R.id.pcpe_txt_img_touch).performClick();
        Dialog text = ShadowDialog.getLatestDialog();
        editor.dialogText.setText("Hi");

        // img3 shows the colour grid; its black cell sets the text colour.
        text.findViewById(R.id.pcpe_txt_dialog_img3).performClick();
        cell(editor.colorGrid, Color.BLACK).performClick();
        assertEquals(Color.BLACK, editor.dialogText.getCurrentTextColor());

        // img4 shows the background grid; choosing red sets a fully opaque red background.
        text.findViewById(R.id.pcpe_txt_dialog_img4).performClick();
        cell(editor.shapeGrid, Color.RED).performClick();
        SeekBar opacity = text.findViewById(R.id.pcpe_txt_dialog_sb1);
        assertEquals(255, opacity.getProgress());
        opacity.setProgress(128);
        // At progress 128 the opacity becomes the alpha of the red: argb(128, 255, 0, 0).
        assertEquals(Color.argb(128, 255, 0, 0), ((ColorDrawable) editor.dialogText.getBackground()).getColor());
        // The 0xFF123123 cell removes the background, leaving it transparent; red is then chosen
        // again.
        cell(editor.shapeGrid, 0xFF123123).performClick();
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) editor.dialogText.getBackground()).getColor());
        cell(editor.shapeGrid, Color.RED).performClick();

        // img7 closes the dialog and puts the text on the canvas as a sticker.
        text.findViewById(R.id.pcpe_txt_dialog_img7).performClick();
        assertFalse(text.isShowing());
        Bitmap canvas = Bitmap.createBitmap(editor.stickerView.getWidth(), editor.stickerView.getHeight(),
                Bitmap.Config.ARGB_8888);
        editor.stickerView.draw(new Canvas(canvas));
        // Counts strongly red pixels across the canvas's middle row; one is enough to show the
        // red-backed text is drawn.
        int red = 0;
        for (int x = 0; x < canvas.getWidth(); x++) {
            int pixel = canvas.getPixel(x, canvas.getHeight() / 2);
            if (Color.red(pixel) > 200 && Color.green(pixel) < 60) {
                red++;
            }
        }
        assertTrue("the text sticker with its red background is on the canvas", red > 0);
    }

    /**
     * Returns a new view for the first adapter item equal to color. The int is boxed to an Integer
     * for equals, so it matches only items that are Integers of the same value. When none matches
     * it fails with the colour in hex, for example "ffff0000" for Color.RED.
     */
    static View cell(GridView grid, int color) {
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).equals(color)) {
                return adapter.getView(i, null, grid);
            }
        }
        throw new AssertionError("no cell for " + Integer.toHexString(color));
    }
}
