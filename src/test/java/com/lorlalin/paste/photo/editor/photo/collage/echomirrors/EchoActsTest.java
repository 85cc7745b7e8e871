/*
 * Exercises the EchoActs editor under Robolectric with native graphics: choosing a mirror style,
 * saving to the share screen, picking a photo and cropping it through uCrop, and pinch-zooming the
 * save layout. open builds the activity through resume and then reports window focus; all three
 * tests start from that state. Save and crop results arrive through the main looper, so the save
 * test polls the looper and the crop test passes each result back by hand with receiveResult.
 */
package com.lorlalin.paste.photo.editor.photo.collage.echomirrors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static com.lorlalin.photocut.focus.CutCutActivityTest.pinchIn;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lorlalin.paste.photo.editor.photo.collage.Activity_Share;
import com.lorlalin.paste.photo.editor.photo.collage.ConnectionUtils;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Echo-mirror editor of the other version: echo styles over the photo, saved; a picked photo cropped in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EchoActsTest {

    static EchoActs open() {
        // Window focus is delivered by hand after setup, so any work the editor does on gaining
        // focus has run before a test looks at its views.
        ActivityController<EchoActs> controller = Robolectric.buildActivity(EchoActs.class).setup();
        controller.get().onWindowFocusChanged(true);
        return controller.get();
    }

    @Test
    public void showsTheEchoOfThePhotoInTheChosenStyleAndSavesItToTheShareScreen() throws Exception {
        EchoActs editor = open();
        ImageView first = editor.findViewById(R.id.img_series_11);
        // The first series image must show the very bitmap held in the static
        // EchoActs.mirrorBitmap, not an equal one.
        assertSame(EchoActs.mirrorBitmap, ((BitmapDrawable) first.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, editor.backLayout.getVisibility());

        // The mirror button reveals the style strip. Style 3 then shows series3Layout and hides
        // backLayout.
        editor.findViewById(R.id.imgbtn_mirror).performClick();
        assertEquals(View.VISIBLE, editor.mirrorScroll.getVisibility());
        editor.findViewById(R.id.mirror_img_3).performClick();
        assertEquals(View.VISIBLE, editor.series3Layout.getVisibility());
        assertEquals(View.INVISIBLE, editor.backLayout.getVisibility());

        editor.findViewById(R.id.imgbtn_save1).performClick();
        Intent share = null;
        // Polls up to 200 rounds of idling plus a 20 ms sleep, about 4 seconds of sleeping in all,
        // because the share screen does not start at once with the click.
        for (int i = 0; i < 200 && share == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            share = shadowOf(editor).getNextStartedActivity();
            if (share == null) {
                Thread.sleep(20);
            }
        }
        assertNotNull("the save opens the share screen", share);
        assertEquals(Activity_Share.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getData().getPath());
        // The saved file's folder is named by the cutpeastnames string. Its width equals
        // saveLayout's width, so the file is a capture of that layout at its laid-out size.
        assertEquals(editor.getString(R.string.cutpeastnames), saved.getParentFile().getName());
        Bitmap savedBitmap = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(editor.saveLayout.getWidth(), savedBitmap.getWidth());
    }

    @Test
    public void aPickedPhotoIsCroppedToSixteenByNineAndShown() throws Exception {
        EchoActs editor = open();
        // A 400x400 square cropped at 16:9 keeps the full width and 400 * 9 / 16 = 225 rows, the
        // sizes checked on the decoded output.
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        File file = new File(editor.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Invokes the gallery handler directly with a null view, in place of a button tap.
        editor.gallerySetOpen(null);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answers the pick with a file Uri; the editor must respond by starting UCropActivity for
        // a result.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Creating uCrop is enough in Robolectric to finish it with RESULT_OK and an output Uri
        // under the output extra.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Intent result = shadowOf(cropper).getResultIntent();
        Uri output = result.getParcelableExtra("output");
        Bitmap cropped = BitmapFactory.decodeFile(output.getPath());
        assertEquals(400, cropped.getWidth());
        assertEquals(225, cropped.getHeight());

        // Once the crop result comes back, mainImage shows ConnectionUtils.currentBitmap itself,
        // scaled to the view's own width and height.
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, result);
        Bitmap shown = ((BitmapDrawable) editor.mainImage.getDrawable()).getBitmap();
        assertSame(ConnectionUtils.currentBitmap, shown);
        assertEquals(editor.mainImage.getWidth(), shown.getWidth());
        assertEquals(editor.mainImage.getHeight(), shown.getHeight());
    }

    @Test
    public void pinchingInStopsAtTheSmallestScale() throws Exception {
        EchoActs editor = open();
        // Each shrinking scale event lowers zoomScale by 0.02 and clamps it at 0.2 in
        // ScaleListener. Starting from 1.0, for example, forty events reach the floor and the rest
        // leave it there.
        pinchIn(editor::onTouchEvent);
        assertEquals(0.2f, editor.saveLayout.getScaleX(), 0.001f);
    }
}
