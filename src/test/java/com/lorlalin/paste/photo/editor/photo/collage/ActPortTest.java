/*
 * Robolectric tests that drive Act_Port only through its buttons, dialogs and activity results,
 * each on a freshly built activity. The first test follows one whole edit: a background pick, a
 * gallery pick, the cut-out screen, a sticker, then the save, whose output file it decodes and
 * checks pixel by pixel. The second walks the text dialog's font, colour and background grids and
 * then samples the captured canvas. The third checks that reset and back-press wait for an answer
 * in a dialog. The photo helper writes solid-colour PNGs that the tests return as pick results,
 * and the main looper is idled between steps so posted work runs.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.gallery.pro.GlobalAppData;
import com.bramerel.gallery.pro.PhotoSelectionActivity;
import com.lorlalin.photocut.focus.CutCutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Old portrait cut-paste editor: a picked background, a cut-out pasted on it, a sticker and styled text, saved as one photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActPortTest {

    /**
     * Builds a width by height ARGB bitmap filled with one colour and writes it losslessly as PNG
     * into the activity's cache directory. A second call with the same name overwrites the file,
     * so each test uses its own names.
     */
    private static File photo(Activity activity, String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void pastesACutOutAndAStickerOnThePickedBackgroundAndSavesThemTogether() throws Exception {
        // Robolectric's setup does not give the window focus, so focus is reported by hand here
        // and again after the background changes.
        Act_Port editor = Robolectric.buildActivity(Act_Port.class).setup().get();
        editor.onWindowFocusChanged(true);

        // The background button picks a photo; it is shown fitted to the screen.
        editor.findViewById(R.id.pcpe_changer_back).performClick();
        // Takes the recorded pick intent off the queue; receiveResult needs this same intent to
        // route the result back to the editor with its request code.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File background = photo(editor, "background.png", 400, 600, Color.GREEN);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(background)));
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.pcpe_img_centre_img)).getDrawable()).getBitmap();
        // A 400x600 background has a width to height ratio of 2/3. The 0.02 tolerance allows the
        // fitted size to be rounded to whole pixels.
        assertEquals(2f / 3f, (float) shown.getWidth() / shown.getHeight(), 0.02f);
        // Runs work posted while the background was set before focus is reported again.
        shadowOf(Looper.getMainLooper()).idle();
        editor.onWindowFocusChanged(true);

        // The photo to cut out goes from the gallery picker to the cut-out screen, whose cut is pasted on.
        editor.findViewById(R.id.pcpe_camera_gallelry).performClick();
        editor.findViewById(R.id.pcpe_btn_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PhotoSelectionActivity.class.getName(), gallery.intent.getComponent().getClassName());
        File person = photo(editor, "person.png", 200, 200, Color.RED);
        // The picker's result carries the chosen file's path in the "imgUrl" extra, not as data.
        shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putExtra("imgUrl", person.getPath()));
        // The gallery result alone makes the editor start the cut screen, so the next recorded
        // intent is that screen's.
        ShadowActivity.IntentForResult cut = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CutCutActivity.class.getName(), cut.intent.getComponent().getClassName());
        // The path handed to the cut screen must name a file that already exists.
        assertTrue(new File(cut.intent.getStringExtra("path")).exists());
        // The cut result intent is empty, so the cut bitmap reaches the editor only through this
        // static field, which must be set before the result is delivered.
        GlobalAppData.sharedBitmap = BitmapFactory.decodeFile(person.getPath());
        shadowOf(editor).receiveResult(cut.intent, Activity.RESULT_OK, new Intent());
        // One child in centreLayout means the cut was pasted exactly once.
        assertEquals(1, editor.centreLayout.getChildCount());

        // The sticker dialog's close button closes it; a quick sticker goes onto the photo and closes it too.
        editor.findViewById(R.id.pcpe_btn_sticker).performClick();
        // pcpe_imgextra is the dialog's close button; the next clicks open a fresh dialog and pick
        // a quick sticker.
        ShadowDialog.getLatestDialog().findViewById(R.id.pcpe_imgextra).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        editor.findViewById(R.id.pcpe_btn_sticker).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pcpe_img1).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        // Lets the sticker finish its layout before the save draws the picture.
        shadowOf(Looper.getMainLooper()).idle();

        editor.findViewById(R.id.pcpe_btn_save).performClick();
        Intent share = null;
        // The save finishes off the main thread, so this loop idles the looper and polls for the
        // share intent up to 200 times, 20 ms apart, which is about four seconds.
        for (int i = 0; i < 200 && share == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            share = shadowOf(editor).getNextStartedActivity();
            if (share == null) {
                Thread.sleep(20);
            }
        }
        assertNotNull("the save opens the share screen", share);
        assertEquals(Activity_Share.class.getName(), share.getComponent().getClassName());
        // The share intent's data is the saved file. Its folder is named after the cutpeastnames
        // string.
        File saved = new File(share.getData().getPath());
        assertEquals(editor.getString(R.string.cutpeastnames), saved.getParentFile().getName());
        Bitmap savedBitmap = BitmapFactory.decodeFile(saved.getPath());
        // The saved picture keeps the pixel size of the shown background bitmap, not the size of
        // the view.
        assertEquals(shown.getWidth(), savedBitmap.getWidth());
        assertEquals(shown.getHeight(), savedBitmap.getHeight());
        // The y coordinate is half the width. On a 400x600 picture that is row 200, a third of the
        // way down, where the red cut-out must cover the green background. The second sample is
        // three rows above the bottom edge.
        int top = savedBitmap.getPixel(2, savedBitmap.getWidth() / 2);
        int bottom = savedBitmap.getPixel(2, savedBitmap.getHeight() - 3);
        // The colour bounds (over 200 and under 60) leave room for blending and the PNG round
        // trip.
        assertTrue("the cut-out is on the photo: " + Integer.toHexString(top), Color.red(top) > 200 && Color.green(top) < 60);
        assertTrue("the background shows below: " + Integer.toHexString(bottom), Color.green(bottom) > 200 && Color.red(bottom) < 60);
    }

    @Test
    public void typedTextTakesTheGridsFontAndColoursAndGoesOntoThePhoto() {
        // The second test starts from a fresh editor, with focus and idle, before the text dialog
        // opens.
        Act_Port editor = Robolectric.buildActivity(Act_Port.class).setup().get();
        editor.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();

        editor.findViewById(R.id.pcpe_btn_font).performClick();
        Dialog text = ShadowDialog.getLatestDialog();
        // The preview gets text before styling. The typeface is kept so the font pick can be
        // checked by identity.
        editor.textPreview.setText("Hello");
        Typeface before = editor.textPreview.getTypeface();
        // img2, img3 and img4 switch the dialog to its font, text colour and background grids.
        text.findViewById(R.id.pcpe_txt_dialog_img2).performClick();
        GridView fonts = text.findViewById(R.id.pcpe_txt_dialog_grid1);
        // The font grid has one cell per entry in fontPaths.
        assertEquals(editor.fontPaths.length, fonts.getAdapter().getCount());
        // Each built cell carries its own click listener, so clicking the view from getView acts
        // as a tap on that cell.
        fonts.getAdapter().getView(2, null, fonts).performClick();
        assertNotSame(before, editor.textPreview.getTypeface());
        text.findViewById(R.id.pcpe_txt_dialog_img3).performClick();
        GridView colours = text.findViewById(R.id.pcpe_txt_dialog_grid3);
        // The fifth colour cell, index 4, sets the text to pure red.
        colours.getAdapter().getView(4, null, colours).performClick();
        assertEquals(Color.RED, editor.textPreview.getCurrentTextColor());
        text.findViewById(R.id.pcpe_txt_dialog_img4).performClick();
        GridView backgrounds = text.findViewById(R.id.pcpe_txt_dialog_grid2);
        // The background grid's items are colour ints. The one at the fourth-from-last position is
        // read first, so the check compares against the adapter's own value.
        int blue = (Integer) backgrounds.getAdapter().getItem(backgrounds.getAdapter().getCount() - 4);
        backgrounds.getAdapter().getView(backgrounds.getAdapter().getCount() - 4, null, backgrounds).performClick();
        assertEquals(blue, ((ColorDrawable) editor.textPreview.getBackground()).getColor());

        // img7 closes the dialog and places the styled text on the photo.
        text.findViewById(R.id.pcpe_txt_dialog_img7).performClick();
        assertTrue(!text.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // Scans every other pixel of the middle row for the exact background colour. More than 5
        // hits are needed, so a stray pixel does not pass.
        Bitmap canvas = editor.captureCanvas();
        int found = 0;
        for (int x = 0; x < canvas.getWidth(); x += 2) {
            if (canvas.getPixel(x, canvas.getHeight() / 2) == blue) {
                found++;
            }
        }
        assertTrue("the text's background shows on the photo", found > 5);
    }

    @Test
    public void startingOverAndLeavingAskFirst() {
        Act_Port editor = Robolectric.buildActivity(Act_Port.class).setup().get();
        // Adds a blank 50x50 cut so reset has something to clear.
        editor.addCutImage(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));

        editor.findViewById(R.id.pcpe_btn_reset).performClick();
        // Cancel in the reset dialog keeps the pasted cut; agree removes every child.
        ShadowDialog.getLatestDialog().findViewById(R.id.pcpe_btn_cancle).performClick();
        assertEquals(1, editor.centreLayout.getChildCount());
        editor.findViewById(R.id.pcpe_btn_reset).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pcpe_btn_agree).performClick();
        assertEquals(0, editor.centreLayout.getChildCount());

        // Back shows a dialog titled with the save question, and the activity stays open until it
        // is answered.
        editor.onBackPressed();
        Dialog leave = ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(R.string.pcpe_save_desc),
                ((TextView) leave.findViewById(R.id.pcpe_txt_title_alert)).getText().toString());
        assertTrue(!editor.isFinishing());
        // In this dialog cancel finishes the editor without starting another screen, so nothing is
        // saved.
        leave.findViewById(R.id.pcpe_btn_cancle).performClick();
        assertTrue(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
