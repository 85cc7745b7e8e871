/*
 * Tests Activity_Text through its public fields. Typed text mirrors into textPreview. The colour
 * pickers and the shadow seek-bar listener are driven by calling their callbacks directly. The
 * done button leaves a bitmap as wide as textFrame in the static PhotoEditorApp.previewBitmap and
 * then finishes the activity. That result arrives late, so the first test idles the main looper
 * against a 15-second deadline.
 */
package com.lorlalin.paste.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.sticker.ShadowColorPicker;
import app.sticker.TextColorPicker;
import app.ui.ads.PhotoEditorApp;

/** The text screen: typed text in an asset font, colour, shadow and alignment, handed back as a picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextScreenTest {

    @Test
    public void typedTextIsHandedBackAsAPicture() throws Exception {
        Activity_Text text = Robolectric.buildActivity(Activity_Text.class).setup().get();
        // Pending main-looper tasks run before the editor layout's first child is read.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) text.editorLayout.getChildAt(0)).setText("Hi");
        assertEquals("Hi", text.textPreview.getText().toString());
        // Cleared first, so the later read can only see the bitmap produced by this done click.
        PhotoEditorApp.previewBitmap = null;
        text.doneButton.performClick();
        long end = System.currentTimeMillis() + 15000;
        while (!text.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(text.isFinishing());
        Bitmap picture = PhotoEditorApp.previewBitmap;
        assertEquals(text.textFrame.getWidth(), picture.getWidth());
        // Samples every second pixel in each direction, a quarter of the image. It counts opaque
        // pixels (alpha over 200) whose red is under 60; more than 20 hits means dark text was
        // drawn.
        int dark = 0;
        for (int x = 0; x < picture.getWidth(); x += 2) {
            for (int y = 0; y < picture.getHeight(); y += 2) {
                if (Color.alpha(picture.getPixel(x, y)) > 200 && Color.red(picture.getPixel(x, y)) < 60) {
                    dark++;
                }
            }
        }
        assertTrue("the black text is drawn", dark > 20);
    }

    @Test
    public void fontsColoursShadowAndAlignmentChangeTheText() {
        Activity_Text text = Robolectric.buildActivity(Activity_Text.class).setup().get();
        Typeface first = text.textPreview.getTypeface();
        HorizontalView fonts = text.findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.hscview1);
        ViewGroup row = (ViewGroup) fonts.getChildAt(0);
        // The font strip's first child holds one entry per font, ten in all. Entry 5 must give a
        // different Typeface object from the one at start.
        assertEquals("one entry a font", 10, row.getChildCount());
        row.getChildAt(5).performClick();
        assertNotSame(first, text.textPreview.getTypeface());

        // The pickers' onOk is called directly with a null dialog. One sets the text colour, the
        // other sets the shadow colour.
        new TextColorPicker(text).onOk(null, Color.BLUE);
        assertEquals(Color.BLUE, text.textPreview.getCurrentTextColor());
        new ShadowColorPicker(text).onOk(null, Color.RED);
        assertEquals(Color.RED, text.textPreview.getShadowColor());
        // Progress 25 gives a shadow dx of 10, so the offset is progress minus 15. The shadow
        // colour set before must survive the change.
        text.new ShadowDxListener().onProgressChanged(null, 25, true);
        assertEquals("the shadow offset runs from -15", 10f, text.textPreview.getShadowDx(), 0f);
        assertEquals(Color.RED, text.textPreview.getShadowColor());

        // The gravity button opens an AlertDialog whose positive button applies right alignment.
        // The check masks with HORIZONTAL_GRAVITY_MASK so vertical gravity bits are ignored.
        text.gravityButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Gravity.RIGHT, text.textPreview.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void pickedPictureShowsAsASticker() throws Exception {
        Activity_Text text = Robolectric.buildActivity(Activity_Text.class).setup().get();
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        File file = new File(text.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A pick result carrying a file URI adds a sticker view, the first entry of stickerViews,
        // as a child of textFrame.
        text.pickButton.performClick();
        Intent pick = shadowOf(text).getNextStartedActivityForResult().intent;
        shadowOf(text).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(text.textFrame.indexOfChild(text.stickerViews.get(0)) >= 0);
    }
}
