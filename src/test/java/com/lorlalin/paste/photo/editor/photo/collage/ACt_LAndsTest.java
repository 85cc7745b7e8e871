/*
 * Tests ACt_LAnds, the landscape cut-paste editor, under Robolectric with native graphics. The
 * main path picks a background with ACTION_PICK, adds a cut-out of a gallery photo through
 * CutCutActivity and saves to Activity_Share. Other tests cover the per-cut-out edge and opacity
 * bars, removal, the text dialog with its colour grids, stickers, and the back-press save
 * question. Each test first clears the static savedBitmap, so a value from an earlier test cannot
 * carry over. The bars and their layout are static fields read straight from the class. Window
 * focus is sent by hand after idling the looper at the points where the editor measures its
 * frames.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Old landscape cut-paste editor: a background from the gallery, a cut-out of a picked photo on it, saved; the cut-outs' bars; text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ACt_LAndsTest {

    /**
     * Writes a solid-colour PNG of the given size into the activity's cache folder and returns the
     * file.
     */
    static File png(Activity activity, String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void showsTheBackgroundWithTheCutOutOfAPickedPhotoAndSavesThemToTheShareScreen() throws Exception {
        ACt_LAnds.savedBitmap = null;
        ACt_LAnds editor = Robolectric.buildActivity(ACt_LAnds.class).setup().get();
        ShadowActivity shadow = shadowOf(editor);
        // The window gains focus as the screen first shows, before a background is picked.
        shadowOf(Looper.getMainLooper()).idle();
        editor.onWindowFocusChanged(true);

        // The background button asks the system picker for an image with ACTION_PICK.
        editor.findViewById(R.id.pcpe_changer_back).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File background = png(editor, "background.png", 600, 400, Color.BLUE);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(background)));
        Bitmap shown = ((BitmapDrawable) editor.centreImage.getDrawable()).getBitmap();
        int width = editor.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, shown.getWidth());
        // The background is scaled to the screen width, keeping its 3:2 shape. On a 480-wide
        // screen, 480 * 400 / 600 = 320 pixels high, with integer division.
        assertEquals(width * 400 / 600, shown.getHeight());
        // Back from the picker, the window gains focus again and the save frame takes the photo's size.
        shadowOf(Looper.getMainLooper()).idle();
        editor.onWindowFocusChanged(true);

        editor.findViewById(R.id.pcpe_camera_gallelry).performClick();
        // The camera-or-gallery button only opens a panel; the gallery button inside it picks the
        // photo.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.pcpe_bf_rel_1).getVisibility());
        editor.findViewById(R.id.pcpe_btn_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(PhotoSelectionActivity.class.getName(), gallery.intent.getComponent().getClassName());
        File photo = png(editor, "photo.png", 200, 100, Color.RED);
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putExtra("imgUrl", photo.getPath()));
        // After the gallery result, the editor starts the cutter for a result.
        ShadowActivity.IntentForResult cut = shadow.getNextStartedActivityForResult();
        assertEquals(CutCutActivity.class.getName(), cut.intent.getComponent().getClassName());
        Bitmap resized = BitmapFactory.decodeFile(cut.intent.getStringExtra("path"));
        // The cutter is given a copy of the photo resized to the screen width.
        assertEquals(width, resized.getWidth());

        // The cutter hands its cut back through GlobalAppData.sharedBitmap.
        GlobalAppData.sharedBitmap = BitmapFactory.decodeFile(photo.getPath());
        shadow.receiveResult(cut.intent, Activity.RESULT_OK, new Intent().putExtra("data", "data"));
        // Each returned cut is added as one child of centreLayout.
        assertEquals(1, editor.centreLayout.getChildCount());

        shadowOf(Looper.getMainLooper()).idle();
        editor.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.pcpe_btn_save).performClick();
        Intent share = null;
        // Polls the same way as elsewhere: up to 200 rounds of idling and a 20 ms sleep until the
        // share screen is started.
        for (int i = 0; i < 200 && share == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            share = shadow.getNextStartedActivity();
            if (share == null) {
                Thread.sleep(20);
            }
        }
        assertNotNull("the save opens the share screen", share);
        assertEquals(Activity_Share.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getData().getPath());
        // The picture is saved in a folder named by the cutpeastnames string.
        assertEquals(editor.getString(R.string.cutpeastnames), saved.getParentFile().getName());
        Bitmap savedBitmap = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(shown.getWidth(), savedBitmap.getWidth());
        assertEquals(shown.getHeight(), savedBitmap.getHeight());
        // The cut-out (scaled to the width, half as high) covers the top, the background the rest.
        int top = savedBitmap.getPixel(width / 2, width / 4);
        int bottom = savedBitmap.getPixel(width / 2, shown.getHeight() - 5);
        // The colours are checked with margins rather than exactly, and the hex value is printed
        // if they fail.
        assertTrue(Integer.toHexString(top), Color.red(top) > 200 && Color.blue(top) < 60);
        assertTrue(Integer.toHexString(bottom), Color.blue(bottom) > 200 && Color.red(bottom) < 60);
    }

    /**
     * A single ACTION_DOWN five pixels in from the layer's corner is enough to select it; no
     * ACTION_UP follows.
     */
    static void touch(View layer) {
        long now = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
    }

    @Test
    public void aTouchedCutOutTakesTheEdgeAndOpacityBarsAndIsRemovedAloneOrWithAllOnStartOver() {
        ACt_LAnds.savedBitmap = null;
        ACt_LAnds editor = Robolectric.buildActivity(ACt_LAnds.class).setup().get();
        Bitmap cut = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        cut.eraseColor(Color.RED);
        editor.onBitmapSelected(cut);
        // The same bitmap added twice gives two separate layers.
        editor.onBitmapSelected(cut);
        View first = editor.centreLayout.getChildAt(0);
        View second = editor.centreLayout.getChildAt(1);

        touch(first);
        // The shown image is the layer's second child.
        ImageView shown = (ImageView) ((ViewGroup) first).getChildAt(1);
        ACt_LAnds.blurSeekBar.setProgress(10);
        ACt_LAnds.niceSeekBar.setProgress(55);
        Bitmap clipped = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // At edge setting 10, the pixel five in from the corner is cleared while the one at 20
        // stays red, so the edge trim is wider than 5 pixels and narrower than 20.
        assertEquals(0, Color.alpha(clipped.getPixel(5, 5)));
        assertEquals(Color.RED, clipped.getPixel(20, 20));
        // Opacity setting 55 gives an image alpha of 200.
        assertEquals(200, shown.getImageAlpha());

        touch(second);
        // Each layer keeps its own bar values: the untouched second layer shows zeros, and
        // touching the first again restores 10 and 55.
        assertEquals(0, ACt_LAnds.blurSeekBar.getProgress());
        assertEquals(0, ACt_LAnds.niceSeekBar.getProgress());
        touch(first);
        assertEquals(10, ACt_LAnds.blurSeekBar.getProgress());
        assertEquals(55, ACt_LAnds.niceSeekBar.getProgress());

        editor.findViewById(R.id.pcpe_btn_remove).performClick();
        assertEquals(1, editor.centreLayout.getChildCount());
        // Remove drops only the selected layer, the first; the second moves to index 0.
        assertEquals(second, editor.centreLayout.getChildAt(0));
        editor.findViewById(R.id.pcpe_btn_opacity).performClick();
        // With no layer selected, opacity only shows a toast and hides the bars.
        assertEquals(editor.getString(R.string.selectim), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, ACt_LAnds.seekBarLayout.getVisibility());

        editor.findViewById(R.id.pcpe_btn_reset).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pcpe_btn_cancle).performClick();
        // Cancel in the start-over dialog keeps the layer; agree clears every layer.
        assertEquals(1, editor.centreLayout.getChildCount());
        editor.findViewById(R.id.pcpe_btn_reset).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pcpe_btn_agree).performClick();
        assertEquals(0, editor.centreLayout.getChildCount());
    }

    @Test
    public void typedTextTakesTheColourPickedFromItsGridAndGoesOnThePhotoAsASticker() {
        ACt_LAnds.savedBitmap = null;
        ACt_LAnds editor = Robolectric.buildActivity(ACt_LAnds.class).setup().get();
        editor.findViewById(R.id.pcpe_btn_font).performClick();
        editor.pictureEdit.setText("Hello");

        editor.textDialog.findViewById(R.id.txtcolor).performClick();
        assertEquals(View.VISIBLE, editor.colorGrid.getVisibility());
        // The fifth cell's colour is read from the adapter, so the test need not know the palette.
        int red = editor.colorAdapter.getItem(4);
        editor.colorAdapter.getView(4, null, editor.colorGrid).performClick();
        assertEquals(red, editor.pictureEdit.getCurrentTextColor());
        // The text grid's first cell opens the free colour picker instead of colouring the text.
        editor.colorAdapter.getView(0, null, editor.colorGrid).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Opening the free picker leaves the text colour unchanged.
        assertEquals(red, editor.pictureEdit.getCurrentTextColor());

        editor.textDialog.findViewById(R.id.backtxtcolor).performClick();
        // The background-colour button hides the text colour grid.
        assertEquals(View.GONE, editor.colorGrid.getVisibility());
        editor.backColorAdapter.getView(2, null, editor.backColorGrid).performClick();
        int background = editor.backColorAdapter.getItem(2);
        assertEquals(background, ((ColorDrawable) editor.pictureEdit.getBackground()).getColor());
        // "None" clears the background, and the opacity bar keeps it clear.
        editor.backColorAdapter.getView(1, null, editor.backColorGrid).performClick();
        // The background stays a ColorDrawable, set to transparent rather than removed.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) editor.pictureEdit.getBackground()).getColor());

        // Idling lets stickerView be laid out, so its centre is a real point.
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        MotionEvent centre = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                editor.stickerView.getWidth() / 2f, editor.stickerView.getHeight() / 2f, 0);
        // onInterceptTouchEvent returns false when no sticker is under the touch; after the text
        // is added it returns true.
        assertFalse(editor.stickerView.onInterceptTouchEvent(centre));
        // The okay button closes the dialog and puts the text on the photo as a sticker.
        editor.textDialog.findViewById(R.id.okaycolors).performClick();
        assertFalse(editor.textDialog.isShowing());
        assertTrue("the text sticker sits in the middle of the photo", editor.stickerView.onInterceptTouchEvent(centre));
    }

    @Test
    public void aQuickStickerGoesOnThePhotoAndBackAsksToSaveBeforeLeaving() {
        ACt_LAnds.savedBitmap = null;
        ACt_LAnds editor = Robolectric.buildActivity(ACt_LAnds.class).setup().get();
        editor.findViewById(R.id.pcpe_btn_sticker).performClick();
        Dialog stickers = ShadowDialog.getLatestDialog();
        // The sticker dialog's grid holds six stickers.
        assertEquals(6, ((GridView) stickers.findViewById(R.id.pcpe_grid_sticker)).getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        MotionEvent centre = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                editor.stickerView.getWidth() / 2f, editor.stickerView.getHeight() / 2f, 0);
        assertFalse(editor.stickerView.onInterceptTouchEvent(centre));
        // Tapping a sticker adds it and closes the dialog.
        stickers.findViewById(R.id.pcpe_img2).performClick();
        assertFalse(stickers.isShowing());
        assertTrue(editor.stickerView.onInterceptTouchEvent(centre));

        // Back does not leave at once but asks whether to save.
        editor.onBackPressed();
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(R.string.pcpe_save_desc),
                ((TextView) question.findViewById(R.id.pcpe_txt_title_alert)).getText().toString());
        assertFalse(editor.isFinishing());
        // The cancel button of the save question finishes the editor.
        question.findViewById(R.id.pcpe_btn_cancle).performClick();
        assertTrue(editor.isFinishing());
    }
}
