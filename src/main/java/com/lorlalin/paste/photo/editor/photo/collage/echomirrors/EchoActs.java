/*
 * Runs a full-screen echo-mirror photo screen with three flows. A gallery pick goes through a
 * UCrop crop, and the result is scaled into the main image view. A tile made from a transparent
 * rectangle drawable, plus a horizontally flipped copy, fills a large set of series image views
 * with stepped alpha levels, and selectBgs shows one of twelve layout groups at a time. Preset
 * backgrounds, saving, a dialog listing saved creations, and banner and interstitial ads complete
 * the screen. The view size captured in onWindowFocusChanged is the shared target size for every
 * scaled bitmap, so those scaling paths depend on focus having been gained first.
 */
package com.lorlalin.paste.photo.editor.photo.collage.echomirrors;

import com.lorlalin.paste.photo.editor.photo.collage.SaveImageTask;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.lorlalin.paste.photo.editor.photo.collage.CreationAdapter;
import com.lorlalin.paste.photo.editor.photo.collage.CreationItem;
import com.lorlalin.paste.photo.editor.photo.collage.ConnectionUtils;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.LoadingDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import app.ui.ads.PhotoEditorApp;
import imaging.BitmapUtils;

@SuppressLint("NewApi")
public class EchoActs extends Activity {


    /**
     * Tile bitmap placed in most series views; static and public, so it is held at class level
     * rather than per instance, and onRestart only reapplies it when it is non-null.
     */
    public static Bitmap mirrorBitmap;
    /**
     * Preferences file "myshare" opened in private mode during onCreate; the editor created from
     * it is kept in prefsEditor.
     */
    static SharedPreferences sharedPrefs;
    /**
     * Formats each creation's last-modified time as a short month, day, 12-hour time and AM/PM
     * marker for the creations grid.
     */
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd hh:mm aaa");
    /**
     * Current zoom factor; 1.0 means unzoomed, and onTouchEvent only records a drag start point
     * while it differs from 1.0.
     */
    float zoomScale = 1.0f;
    /**
     * Container whose drawn contents become the saved image; onWindowFocusChanged resizes it to
     * match mainImage.
     */
    FrameLayout saveLayout;
    /**
     * Twelve layout groups, each holding one echo arrangement; selectBgs keeps exactly one of them
     * visible for each mirror choice it recognises.
     */
    RelativeLayout backLayout, series2Layout, series3Layout, series4Layout, series5Layout, seriesBackLayout, seriesBackLayout1,
            seriesBackLayout3, seriesBackLayout4, seriesBackLayout5, seriesBackLayout6, seriesBackLayout7;
    SharedPreferences.Editor prefsEditor;
    /**
     * mirroredBitmap is the horizontal flip of mirrorBitmap, transRectBitmap is the decoded source
     * drawable, and backgroundBitmap is the last preset background chosen.
     */
    Bitmap mirroredBitmap, transRectBitmap, backgroundBitmap;
    LoadingDialog loadingDialog;
    /**
     * screenWidth and screenHeight come from display metrics, while bitmapWidth and bitmapHeight
     * hold the source drawable's pixel size used by createBlankBitmap.
     */
    int screenWidth, screenHeight, bitmapWidth, bitmapHeight;
    /**
     * Main picture view; both picked crops and preset backgrounds are shown here, and its measured
     * size drives all scaling.
     */
    ImageView mainImage;
    /**
     * Strips of mirror and background choices; both start invisible in onCreate and are toggled by
     * the button listeners.
     */
    HorizontalScrollView mirrorScroll, backgroundScroll;
    Dialog creationDialog;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;
    private GridView creationGrid;
    private CreationAdapter creationAdapter;
    /**
     * Raw list of CreationItem entries rebuilt from scratch each time the creations dialog opens.
     */
    ArrayList creations;
    private ImageButton saveButton, eraseButton, mirrorButton, backgroundButton, flipButton;
    /**
     * Series image views bound by findSeriesViews and filled by applySeriesBitmaps; each name
     * corresponds to an img_series id in the layout.
     */
    private ImageView seriesImage11, seriesImage2, seriesImage3, seriesImage4, seriesImage5, seriesImage6,
            seriesImage2_22, seriesImage2_2, seriesImage2_3, seriesImage2_4, seriesImage2_5, seriesImage2_6,
            seriesImage3_33, seriesImage3_2, seriesImage3_3, seriesImage3_4, seriesImage3_1,
            seriesImage4_1, seriesImage4_2, seriesImage4_3, seriesImage4_4, seriesImage4_5,
            seriesImage5_1, seriesImage5_22, seriesImage5_3, seriesImage5_4, seriesImage5_5,
            seriesImage5_6, seriesImage5_7, seriesImage5_8, seriesImage5_9, seriesImage6_1, seriesImage6_2,
            seriesImage6_3, seriesImage7_1, seriesImage7_2, seriesImage7_3, seriesImage8_1,
            seriesImage8_2, seriesImage8_3, seriesImage8_4, seriesImage8_5, seriesImage8_6,
            seriesImage8_7, seriesImage8_8, seriesImage8_9, seriesImage9_1, seriesImage9_2,
            seriesImage9_3, seriesImage9_4, seriesImage9_5, seriesImage9_6, seriesImage10_1,
            seriesImage10_2, seriesImage10_3, seriesImage10_4, seriesImage10_5, seriesImage10_6,
            seriesImage11_1, seriesImage11_2, seriesImage11_3, seriesImage11_4, seriesImage11_5,
            seriesImage11_6, seriesImage11_7, seriesImage11_8, seriesImage11_91, seriesImage12_1,
            seriesImage12_2, seriesImage12_3, seriesImage12_4, seriesImage12_5, seriesImage12_6,
            seriesImage12_7, seriesImage12_8, seriesImage12_9;
    /**
     * Measured width and height of mainImage; both stay zero until onWindowFocusChanged runs, and
     * every scaleBitmap call in this class targets them.
     */
    private int viewWidth;
    private int viewHeight;

    /**
     * Finger displacement from touchDownPoint in raw screen pixels; resetEditorState allocates it,
     * and it must exist before any move event writes to its fields.
     */
    private PointF dragOffset;
    private ScaleGestureDetector scaleDetector;
    /**
     * While true, the zoom-gated part of onTouchEvent does not record new drag points; it is
     * cleared together with pinchActive when a pointer lifts during a pinch.
     */
    boolean dragDisabled;
    /**
     * Raw screen position of the last ACTION_DOWN, recorded only while zoomed; it stays null until
     * the first such down event.
     */
    private PointF touchDownPoint;
    /**
     * Marks an ongoing pinch so that the next ACTION_POINTER_UP can clear both this flag and
     * dragDisabled.
     */
    boolean pinchActive;

    /**
     * Adds UCrop options that make the cropped output JPEG, and returns the configured request for
     * chaining.
     */
    private UCrop applyCropOptions(UCrop options) {
        UCrop.Options cropOptions = new UCrop.Options();
        cropOptions.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        return options.withOptions(cropOptions);
    }

    @SuppressLint("NewApi")
    final void setDragOffset(float f, float f1) {

    }

    /**
     * Reads the Throwable that UCrop stored in the result intent and logs its message under the
     * app's log tag.
     */
    private void logCropError(Intent intent) {
        Throwable cause = UCrop.getError(intent);
        Log.i("Photos to Collage", cause.getMessage());
    }

    /**
     * Locks the crop frame to 16:9 and caps the output at 1440 by 1440; for example, a full-width
     * 16:9 crop comes out at most 1440 by 810.
     */
    private UCrop configureCropSize(UCrop options) {
        return options.withAspectRatio(16f, 9f)
                .withMaxResultSize(1440, 1440);
    }

    /**
     * Crops the picked image into a fixed file in the app cache directory, applying size and
     * format settings before launching; UCrop reports back through onActivityResult.
     */
    private void startCrop(Uri sourceUri) {
        UCrop cropRequest = UCrop.of(sourceUri, Uri.fromFile(new File(getCacheDir(), ConnectionUtils.cropFileName)));
        cropRequest = configureCropSize(cropRequest);
        cropRequest = applyCropOptions(cropRequest);
        cropRequest.start(this);
    }

    /**
     * Loads the cropped file from UCrop's output URI, scales it to the main view's size, stores it
     * in ConnectionUtils.currentBitmap and displays it. A null URI or bitmap leaves the view
     * unchanged, and any exception, such as a missing file, is swallowed silently.
     */
    private void loadPickedImage(Intent data) {
        try {
            Uri croppedUri = UCrop.getOutput(data);
            if (croppedUri != null) {
                ConnectionUtils.currentBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), croppedUri);
                if (ConnectionUtils.currentBitmap != null) {
                    ConnectionUtils.currentBitmap = BitmapUtils.scaleBitmap(ConnectionUtils.currentBitmap, viewWidth, viewHeight);
                    mainImage.setImageBitmap(ConnectionUtils.currentBitmap);
                }
            }
        } catch (Exception ignored) {
        }
    }

    private void saveBitmap(Bitmap bitmap) {
        // The save runs through the old editors' SaveImageTask, which closes loadingDialog when done.
        new SaveImageTask(this, loadingDialog, bitmap).execute();
    }

    @SuppressLint("NewApi")
    final void resetZoomState() {

    }

    @SuppressLint("NewApi")
    private void updateDragPosition() {

    }

    /**
     * Returns the editor to an unzoomed, undragged state with a fresh zero offset and drag
     * enabled; onCreate calls it last so dragOffset is non-null before touches arrive.
     */
    private void resetEditorState() {
        setDragOffset(0f, 0f);
        zoomScale = 1.0f;
        resetZoomState();
        dragOffset = new PointF(0f, 0f);
        updateDragPosition();
        dragDisabled = false;
    }

    /**
     * Renders saveLayout as currently drawn into a new ARGB_8888 bitmap of the same size;
     * Bitmap.createBitmap throws if the layout has not been laid out and either size is still
     * zero.
     */
    final Bitmap captureLayout() {
        Bitmap captureBitmap = Bitmap.createBitmap(saveLayout.getWidth(), saveLayout.getHeight(), Bitmap.Config.ARGB_8888);
        saveLayout.draw(new Canvas(captureBitmap));
        return captureBitmap;
    }

    /**
     * Copies the transparent rectangle drawable into a fresh mutable ARGB_8888 bitmap of the same
     * pixel size, which becomes the tile shared by the series views.
     */
    private Bitmap createBlankBitmap() {

        // Multiplying by 1.0 and casting back leaves the size unchanged, so a 300 by 200 source
        // gives a 300 by 200 result.
        Bitmap result = Bitmap.createBitmap((int) (bitmapWidth * 1.0), (int) (bitmapHeight * 1.0), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(result);
        // A null source rectangle draws the whole drawable, stretched to fill the destination
        // rectangle, which here matches it exactly.
        canvas.drawBitmap(transRectBitmap, null, new Rect(0, 0, (int) (bitmapWidth * 1.0), (int) (bitmapHeight * 1.0)), paint);
        return result;
    }

    /**
     * Shows the interstitial only when it exists and has finished loading; otherwise the call does
     * nothing.
     */
    final void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Requests a new interstitial only when none is already loaded, so repeated calls do not
     * reload a ready ad; interstitialAd must already be constructed, as onCreate ensures.
     */
    void loadInterstitialAd() {
        if (!interstitialAd.isLoaded()) {
            // Marks the request for child-directed treatment.
            AdRequest interstitialRequest = new AdRequest.Builder()
                    .tagForChildDirectedTreatment(true)
                    .build();
            interstitialAd.loadAd(interstitialRequest);
        }
    }


  /**
   * Click handler for the preset background thumbnails. It decodes the matching drawable, scales
   * it to the main view size, keeps it in backgroundBitmap and displays it.
   */
  public void SetBackground(View v) {
        switch (v.getId()) {
            case R.id.background_img_1:
                backgroundBitmap = BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.echomirrrorpic1), viewWidth, viewHeight);
                mainImage.setImageBitmap(backgroundBitmap);
                break;
            case R.id.background_img_2:
                backgroundBitmap = BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.echomirrrorpic2), viewWidth, viewHeight);
                mainImage.setImageBitmap(backgroundBitmap);
                break;
            case R.id.background_img_3:
                backgroundBitmap = BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.echomirrrorpic3), viewWidth, viewHeight);
                mainImage.setImageBitmap(backgroundBitmap);
                break;
            case R.id.background_img_4:
                backgroundBitmap = BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.echomirrrorpic4), viewWidth, viewHeight);
                mainImage.setImageBitmap(backgroundBitmap);
                break;
            case R.id.background_img_5:
                backgroundBitmap = BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.echomirrrorpic5), viewWidth, viewHeight);
                mainImage.setImageBitmap(backgroundBitmap);
                break;
            case R.id.background_img_6:
                backgroundBitmap = BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.echomirrrorpic6), viewWidth, viewHeight);
                mainImage.setImageBitmap(backgroundBitmap);
                break;
            case R.id.background_img_7:
                backgroundBitmap = BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.echomirrrorpic7), viewWidth, viewHeight);
                mainImage.setImageBitmap(backgroundBitmap);
                break;
            case R.id.background_img_8:
                backgroundBitmap = BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.echomirrrorpic8), viewWidth, viewHeight);
                mainImage.setImageBitmap(backgroundBitmap);
                break;
            case R.id.background_img_9:
                backgroundBitmap = BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.echomirrrorpic9), viewWidth, viewHeight);
                mainImage.setImageBitmap(backgroundBitmap);
                break;
            case R.id.background_img_10:
                backgroundBitmap = BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.echomirrrorpic10), viewWidth, viewHeight);
                mainImage.setImageBitmap(backgroundBitmap);
                break;
            // Any unrecognised view id falls back to the first preset picture.
            default:
                backgroundBitmap = BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.echomirrrorpic1), viewWidth, viewHeight);
                mainImage.setImageBitmap(backgroundBitmap);
                break;
        }

    }

    /**
     * Returns a left-right mirror image of src at the same size; the matrix flips the x axis, and
     * Bitmap.createBitmap places the result back in positive coordinates.
     */
    public Bitmap flipHorizontal(Bitmap src) {
        Matrix matrix = new Matrix();
        // A scale of -1 on x and 1 on y mirrors across the vertical axis; preScale applies it
        // before any existing transform, and this matrix starts as identity.
        matrix.preScale(-1f, 1f);
        // Filtering is off; a pure flip maps pixels one-to-one, so smoothing would add nothing.
        Bitmap miniResult = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, false);
        // Tags the result with the default 160 dpi density so it is scaled like a mdpi resource
        // when drawn.
        miniResult.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        return miniResult;
    }

    /**
     * Puts the tile into every series view and then sets the fade levels. findSeriesViews must
     * have run, and mirroredBitmap must already be computed, or these calls fail on null views or
     * show nothing in the flipped slots.
     */
    public void applySeriesBitmaps() {
        seriesImage11.setImageBitmap(mirrorBitmap);
        seriesImage2.setImageBitmap(mirrorBitmap);
        seriesImage3.setImageBitmap(mirrorBitmap);
        seriesImage4.setImageBitmap(mirrorBitmap);
        seriesImage5.setImageBitmap(mirrorBitmap);
        seriesImage6.setImageBitmap(mirrorBitmap);
        seriesImage2_22.setImageBitmap(mirrorBitmap);
        seriesImage2_2.setImageBitmap(mirrorBitmap);
        seriesImage2_3.setImageBitmap(mirrorBitmap);
        seriesImage2_4.setImageBitmap(mirrorBitmap);
        seriesImage2_5.setImageBitmap(mirrorBitmap);
        seriesImage2_6.setImageBitmap(mirrorBitmap);
        seriesImage3_33.setImageBitmap(mirrorBitmap);
        seriesImage3_2.setImageBitmap(mirrorBitmap);
        seriesImage3_3.setImageBitmap(mirrorBitmap);
        seriesImage3_4.setImageBitmap(mirrorBitmap);
        seriesImage3_1.setImageBitmap(mirrorBitmap);
        seriesImage4_1.setImageBitmap(mirrorBitmap);
        seriesImage4_2.setImageBitmap(mirrorBitmap);
        seriesImage4_3.setImageBitmap(mirrorBitmap);
        seriesImage4_4.setImageBitmap(mirrorBitmap);
        seriesImage4_5.setImageBitmap(mirrorBitmap);
        seriesImage5_1.setImageBitmap(mirrorBitmap);
        seriesImage5_22.setImageBitmap(mirrorBitmap);
        seriesImage5_3.setImageBitmap(mirrorBitmap);
        seriesImage5_4.setImageBitmap(mirrorBitmap);
        seriesImage5_5.setImageBitmap(mirrorBitmap);
        seriesImage5_6.setImageBitmap(mirrorBitmap);
        seriesImage5_7.setImageBitmap(mirrorBitmap);
        seriesImage5_8.setImageBitmap(mirrorBitmap);
        seriesImage5_9.setImageBitmap(mirrorBitmap);
        seriesImage6_1.setImageBitmap(mirrorBitmap);
        seriesImage6_2.setImageBitmap(mirrorBitmap);
        seriesImage6_3.setImageBitmap(mirrorBitmap);
        seriesImage7_1.setImageBitmap(mirrorBitmap);
        seriesImage7_2.setImageBitmap(mirrorBitmap);
        seriesImage7_3.setImageBitmap(mirrorBitmap);
        seriesImage8_1.setImageBitmap(mirrorBitmap);
        seriesImage8_2.setImageBitmap(mirrorBitmap);
        seriesImage8_3.setImageBitmap(mirrorBitmap);
        seriesImage8_4.setImageBitmap(mirrorBitmap);
        seriesImage8_5.setImageBitmap(mirrorBitmap);
        seriesImage8_6.setImageBitmap(mirrorBitmap);
        seriesImage8_7.setImageBitmap(mirrorBitmap);
        seriesImage8_8.setImageBitmap(mirrorBitmap);
        seriesImage8_9.setImageBitmap(mirrorBitmap);
        seriesImage9_1.setImageBitmap(mirrorBitmap);
        seriesImage9_2.setImageBitmap(mirrorBitmap);
        seriesImage9_3.setImageBitmap(mirrorBitmap);

        // The last three views of the ninth group and of the tenth group take the flipped copy, so
        // those arrangements read as mirrored pairs.
        seriesImage9_4.setImageBitmap(mirroredBitmap);
        seriesImage9_5.setImageBitmap(mirroredBitmap);

        seriesImage9_6.setImageBitmap(mirroredBitmap);
        seriesImage10_1.setImageBitmap(mirrorBitmap);
        seriesImage10_2.setImageBitmap(mirrorBitmap);
        seriesImage10_3.setImageBitmap(mirrorBitmap);
        seriesImage10_4.setImageBitmap(mirroredBitmap);
        seriesImage10_5.setImageBitmap(mirroredBitmap);
        seriesImage10_6.setImageBitmap(mirroredBitmap);
        seriesImage11_1.setImageBitmap(mirrorBitmap);
        seriesImage11_2.setImageBitmap(mirrorBitmap);
        seriesImage11_3.setImageBitmap(mirrorBitmap);
        seriesImage11_4.setImageBitmap(mirrorBitmap);
        seriesImage11_5.setImageBitmap(mirrorBitmap);
        seriesImage11_6.setImageBitmap(mirrorBitmap);
        seriesImage11_7.setImageBitmap(mirrorBitmap);
        seriesImage11_8.setImageBitmap(mirrorBitmap);
        seriesImage11_91.setImageBitmap(mirrorBitmap);
        seriesImage12_1.setImageBitmap(mirrorBitmap);
        seriesImage12_2.setImageBitmap(mirrorBitmap);
        seriesImage12_3.setImageBitmap(mirrorBitmap);
        seriesImage12_4.setImageBitmap(mirrorBitmap);
        seriesImage12_5.setImageBitmap(mirrorBitmap);
        seriesImage12_6.setImageBitmap(mirrorBitmap);
        seriesImage12_7.setImageBitmap(mirrorBitmap);
        seriesImage12_8.setImageBitmap(mirrorBitmap);
        seriesImage12_9.setImageBitmap(mirrorBitmap);

        // ImageView.setAlpha(int) takes 0 to 255, where 255 is opaque. Within a group, later
        // copies drop from 240 towards 100, about 39 percent opacity, to give the fading echo;
        // views not listed keep full opacity.
        seriesImage2.setAlpha(240);
        seriesImage3.setAlpha(210);
        seriesImage4.setAlpha(167);
        seriesImage5.setAlpha(127);
        seriesImage6.setAlpha(100);
        seriesImage2_2.setAlpha(240);
        seriesImage2_3.setAlpha(210);
        seriesImage2_4.setAlpha(167);
        seriesImage2_5.setAlpha(127);
        seriesImage2_6.setAlpha(127);
        seriesImage3_2.setAlpha(240);
        seriesImage3_3.setAlpha(210);
        seriesImage3_4.setAlpha(127);
        seriesImage3_1.setAlpha(100);
        seriesImage4_2.setAlpha(240);
        seriesImage4_3.setAlpha(210);
        seriesImage4_4.setAlpha(127);
        seriesImage4_5.setAlpha(100);
        seriesImage5_1.setAlpha(127);
        seriesImage5_22.setAlpha(180);
        seriesImage5_3.setAlpha(180);
        seriesImage5_4.setAlpha(210);
        seriesImage5_5.setAlpha(210);
        seriesImage5_6.setAlpha(240);
        seriesImage5_6.setAlpha(240);
        seriesImage8_4.setAlpha(220);
        seriesImage8_5.setAlpha(220);
        seriesImage8_6.setAlpha(180);
        seriesImage8_7.setAlpha(180);
        seriesImage8_8.setAlpha(127);
        seriesImage8_9.setAlpha(127);

    }

    /**
     * Binds the twelve layout groups and all series image views to the content view. It starts
     * with only backLayout visible, matching selectBgs' first choice, and must run before
     * applySeriesBitmaps.
     */
    public void findSeriesViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rel_for_back);
        series2Layout = (RelativeLayout) findViewById(R.id.rel_series2);
        series3Layout = (RelativeLayout) findViewById(R.id.rel_series3);
        series4Layout = (RelativeLayout) findViewById(R.id.rel_series4);
        series5Layout = (RelativeLayout) findViewById(R.id.rel_series_5);
        seriesBackLayout = (RelativeLayout) findViewById(R.id.rel_series_back);
        seriesBackLayout1 = (RelativeLayout) findViewById(R.id.rel_series_back1);
        seriesBackLayout3 = (RelativeLayout) findViewById(R.id.rel_series_back3);
        seriesBackLayout4 = (RelativeLayout) findViewById(R.id.rel_series_back4);
        seriesBackLayout5 = (RelativeLayout) findViewById(R.id.rel_series_back5);
        seriesBackLayout6 = (RelativeLayout) findViewById(R.id.rel_series_back6);
        seriesBackLayout7 = (RelativeLayout) findViewById(R.id.rel_series_back7);

        // Only the first arrangement is shown at start; the other eleven are hidden but still laid
        // out, since INVISIBLE keeps their space.
        backLayout.setVisibility(View.VISIBLE);
        series2Layout.setVisibility(View.INVISIBLE);
        series3Layout.setVisibility(View.INVISIBLE);
        series4Layout.setVisibility(View.INVISIBLE);
        series5Layout.setVisibility(View.INVISIBLE);
        seriesBackLayout.setVisibility(View.INVISIBLE);
        seriesBackLayout1.setVisibility(View.INVISIBLE);
        seriesBackLayout3.setVisibility(View.INVISIBLE);
        seriesBackLayout4.setVisibility(View.INVISIBLE);
        seriesBackLayout5.setVisibility(View.INVISIBLE);
        seriesBackLayout6.setVisibility(View.INVISIBLE);
        seriesBackLayout7.setVisibility(View.INVISIBLE);


        // Each lookup uses the current content view; an id absent from the layout leaves its field
        // null.
        seriesImage11 = (ImageView) findViewById(R.id.img_series_11);

        seriesImage2 = (ImageView) findViewById(R.id.img_series_2);
        seriesImage3 = (ImageView) findViewById(R.id.img_series_3);
        seriesImage4 = (ImageView) findViewById(R.id.img_series_4);
        seriesImage5 = (ImageView) findViewById(R.id.img_series_5);
        seriesImage6 = (ImageView) findViewById(R.id.img_series_6);
        seriesImage2_22 = (ImageView) findViewById(R.id.img_series_2_22);
        seriesImage2_2 = (ImageView) findViewById(R.id.img_series_2_2);
        seriesImage2_3 = (ImageView) findViewById(R.id.img_series_2_3);
        seriesImage2_4 = (ImageView) findViewById(R.id.img_series_2_4);
        seriesImage2_5 = (ImageView) findViewById(R.id.img_series_2_5);
        seriesImage2_6 = (ImageView) findViewById(R.id.img_series_2_6);
        seriesImage3_33 = (ImageView) findViewById(R.id.img_series_3_33);
        seriesImage3_2 = (ImageView) findViewById(R.id.img_series_3_2);
        seriesImage3_3 = (ImageView) findViewById(R.id.img_series_3_3);
        seriesImage3_4 = (ImageView) findViewById(R.id.img_series_3_4);
        seriesImage3_1 = (ImageView) findViewById(R.id.img_series_3_1);
        seriesImage4_1 = (ImageView) findViewById(R.id.img_series_4_1);
        seriesImage4_2 = (ImageView) findViewById(R.id.img_series_4_2);
        seriesImage4_3 = (ImageView) findViewById(R.id.img_series_4_3);
        seriesImage4_4 = (ImageView) findViewById(R.id.img_series_4_4);
        seriesImage4_5 = (ImageView) findViewById(R.id.img_series_4_5);
        seriesImage5_1 = (ImageView) findViewById(R.id.img_series_5_1);
        seriesImage5_22 = (ImageView) findViewById(R.id.img_series_5_22);
        seriesImage5_3 = (ImageView) findViewById(R.id.img_series_5_3);
        seriesImage5_4 = (ImageView) findViewById(R.id.img_series_5_4);
        seriesImage5_5 = (ImageView) findViewById(R.id.img_series_5_5);
        seriesImage5_6 = (ImageView) findViewById(R.id.img_series_5_6);
        seriesImage5_7 = (ImageView) findViewById(R.id.img_series_5_7);
        seriesImage5_8 = (ImageView) findViewById(R.id.img_series_5_8);
        seriesImage5_9 = (ImageView) findViewById(R.id.img_series_5_9);
        seriesImage6_1 = (ImageView) findViewById(R.id.img_series_6_1);
        seriesImage6_2 = (ImageView) findViewById(R.id.img_series_6_2);
        seriesImage6_3 = (ImageView) findViewById(R.id.img_series_6_3);
        seriesImage7_1 = (ImageView) findViewById(R.id.img_series_7_1);
        seriesImage7_2 = (ImageView) findViewById(R.id.img_series_7_2);
        seriesImage7_3 = (ImageView) findViewById(R.id.img_series_7_3);
        seriesImage8_1 = (ImageView) findViewById(R.id.img_series_8_1);
        seriesImage8_2 = (ImageView) findViewById(R.id.img_series_8_2);
        seriesImage8_3 = (ImageView) findViewById(R.id.img_series_8_3);
        seriesImage8_4 = (ImageView) findViewById(R.id.img_series_8_4);
        seriesImage8_5 = (ImageView) findViewById(R.id.img_series_8_5);
        seriesImage8_6 = (ImageView) findViewById(R.id.img_series_8_6);
        seriesImage8_7 = (ImageView) findViewById(R.id.img_series_8_7);
        seriesImage8_8 = (ImageView) findViewById(R.id.img_series_8_8);
        seriesImage8_9 = (ImageView) findViewById(R.id.img_series_8_9);
        seriesImage9_1 = (ImageView) findViewById(R.id.img_series_9_1);
        seriesImage9_2 = (ImageView) findViewById(R.id.img_series_9_2);
        seriesImage9_3 = (ImageView) findViewById(R.id.img_series_9_3);
        seriesImage9_4 = (ImageView) findViewById(R.id.img_series_9_4);
        seriesImage9_5 = (ImageView) findViewById(R.id.img_series_9_5);
        seriesImage9_6 = (ImageView) findViewById(R.id.img_series_9_6);
        seriesImage10_1 = (ImageView) findViewById(R.id.img_series_10_1);
        seriesImage10_2 = (ImageView) findViewById(R.id.img_series_10_2);
        seriesImage10_3 = (ImageView) findViewById(R.id.img_series_10_3);
        seriesImage10_4 = (ImageView) findViewById(R.id.img_series_10_4);
        seriesImage10_5 = (ImageView) findViewById(R.id.img_series_10_5);
        seriesImage10_6 = (ImageView) findViewById(R.id.img_series_10_6);
        seriesImage11_1 = (ImageView) findViewById(R.id.img_series_11_1);
        seriesImage11_2 = (ImageView) findViewById(R.id.img_series_11_2);
        seriesImage11_3 = (ImageView) findViewById(R.id.img_series_11_3);
        seriesImage11_4 = (ImageView) findViewById(R.id.img_series_11_4);
        seriesImage11_5 = (ImageView) findViewById(R.id.img_series_11_5);
        seriesImage11_6 = (ImageView) findViewById(R.id.img_series_11_6);
        seriesImage11_7 = (ImageView) findViewById(R.id.img_series_11_7);
        seriesImage11_8 = (ImageView) findViewById(R.id.img_series_11_8);
        seriesImage11_91 = (ImageView) findViewById(R.id.img_series_11_91);
        seriesImage12_1 = (ImageView) findViewById(R.id.img_series_12_1);
        seriesImage12_2 = (ImageView) findViewById(R.id.img_series_12_2);
        seriesImage12_3 = (ImageView) findViewById(R.id.img_series_12_3);
        seriesImage12_4 = (ImageView) findViewById(R.id.img_series_12_4);
        seriesImage12_5 = (ImageView) findViewById(R.id.img_series_12_5);
        seriesImage12_6 = (ImageView) findViewById(R.id.img_series_12_6);
        seriesImage12_7 = (ImageView) findViewById(R.id.img_series_12_7);
        seriesImage12_8 = (ImageView) findViewById(R.id.img_series_12_8);
        seriesImage12_9 = (ImageView) findViewById(R.id.img_series_12_9);

    }

    /**
     * Opens a transparent full-screen dialog that lists images saved under DCIM in a folder named
     * by a string resource, with a banner ad when online. It shows a fallback message instead of
     * the grid when nothing is found.
     */
    @SuppressLint("CutPasteId")
    public void showCreationsDialog() {
        // Uses a fullscreen theme with no title bar, and the transparent window background lets
        // the dialog layout supply its own look.
        creationDialog = new Dialog(EchoActs.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        creationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        creationDialog.setContentView(R.layout.pcpe_file_asd_explore_22_a);
        try {
            // Online, the banner loads a child-directed request built with a test device id;
            // offline, its height is set to 0 so it takes no space. Any exception in either branch
            // is swallowed, and the dialog still opens.
            if (PhotoEditorApp.isNetworkAvailable(getApplicationContext())) {
                bannerAd = (AdView) creationDialog.findViewById(R.id.mainLayout1);
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .tagForChildDirectedTreatment(true)
                        .build();
                bannerAd.loadAd(adRequest);
            } else {
                bannerAd = (AdView) creationDialog.findViewById(R.id.mainLayout1);
                bannerAd.getLayoutParams().height = 0;
            }
        } catch (Exception e) {
        }
        // Rebuilt each time the dialog opens, so deleted or new files are reflected on the next
        // open.
        creations = new ArrayList();
        TextView tv = (TextView) creationDialog.findViewById(R.id.pcpe_creation_txt_item);
        tv.setText("Sorry... You Have not Creat any Photo Yet...");
        // External storage root, then DCIM, then the folder named by the cutpeastnames string,
        // with a trailing slash.
        String path = Environment.getExternalStorageDirectory().toString()
                + "/DCIM/" + getApplicationContext().getResources().getString(R.string.cutpeastnames) + "/";
        File f = new File(path);
        if (f.exists()) {
            // ImageFileFilter decides which entries count as images; listFiles returns null on an
            // I/O error or when the path is not a directory, which the next line turns into an
            // empty array.
            File[] files = f.listFiles(new ImageFileFilter(this));
            if (files == null) files = new File[0];
            // Display order is whatever FileDateComparator defines.
            Arrays.sort(files, new FileDateComparator(this));
            // Each file becomes one grid item holding its formatted modification time and absolute
            // path.
            for (int i = 0; i < files.length; i++) {
                creations.add(new CreationItem(
                        dateFormat.format(new Date(files[i].lastModified())),
                        files[i].getAbsolutePath()));
            }
        }
        // The text view is looked up again under the same id that received the fallback message
        // above.
        creationGrid = (GridView) creationDialog.findViewById(R.id.pcpe_grid_creation);
        TextView textView = (TextView) creationDialog.findViewById(R.id.pcpe_creation_txt_item);
        // With at least one creation, the message is hidden and the grid gets an adapter plus a
        // click listener; otherwise the grid is removed from layout and the message shows.
        if (creations.size() > 0) {
            textView.setVisibility(View.GONE);
            creationAdapter = new CreationAdapter(this, R.layout.pcpe_file_asd_explore_21, creations);
            creationGrid.setAdapter(creationAdapter);
            creationGrid.setOnItemClickListener(new CreationItemClickListener(this));
            creationAdapter.setItems(creations);
        } else {
            creationGrid.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }
        creationDialog.show();
    }

    /**
     * Shows a blocking "Save Photo..." dialog and hands ConnectionUtils.collageBitmap to the
     * background save, which closes the dialog.
     */
    public void savePhoto() {
        try {
            if (false) {
                throw (FileNotFoundException) null;
            }
            // A new LoadingDialog is created on each save; saveBitmap passes this instance to
            // SaveImageTask.
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage("Save Photo...");
            loadingDialog.show();
            saveBitmap(ConnectionUtils.collageBitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the system image picker over external media; request code 1008 is what
     * onActivityResult matches to start cropping.
     */
    public void gallerySetOpen(View view) {
        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1008);
    }

    /**
     * Routes activity results. A successful pick with data starts the crop, and any other result
     * that carries data is treated as a crop result. Result code 96 is passed to logCropError,
     * with or without data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the gallery request code with a non-null intent starts cropping.
        if (requestCode == 1008
                && resultCode == RESULT_OK && null != data)
            startCrop(data.getData());
        else if (null != data)
            loadPickedImage(data);
        if (resultCode == 96)
            logCropError(data);
    }

    /**
     * Builds the screen in a fixed order. Views and ads come first, then the series views, then
     * the tile bitmaps. The tile must exist before it is flipped and applied, and the drag state
     * is reset last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal and fullscreen flags must precede setContentView, because
        // requestWindowFeature fails once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pcpe_file_asd_explore_29);
        mainImage = (ImageView) findViewById(R.id.img_bg123);
        saveLayout = (FrameLayout) findViewById(R.id.layoutForSave1234);
        // LayoutListener is attached to the save container's layout pass.
        saveLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));

        sharedPrefs = getSharedPreferences("myshare", Context.MODE_PRIVATE);
        prefsEditor = sharedPrefs.edit();

        // The interstitial is created, given its unit id and listener, then loaded immediately so
        // it can be ready before showInterstitialAd is called.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        interstitialAd.setAdListener(new InterstitialListener(this));
        loadInterstitialAd();
        new EchoZoomerview(getApplicationContext());
        mirrorScroll = (HorizontalScrollView) findViewById(R.id.hz_for_mirror);
        mirrorScroll.setVisibility(View.INVISIBLE);
        findSeriesViews();
        backgroundScroll = (HorizontalScrollView) findViewById(R.id.hz_for_background);
        backgroundScroll.setVisibility(View.INVISIBLE);
        // Decoding the drawable also fixes bitmapWidth and bitmapHeight, which createBlankBitmap
        // reads; that is why this comes before the tile is built.
        transRectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pcpe_file_trans_rectangel);
        bitmapWidth = transRectBitmap.getWidth();
        bitmapHeight = transRectBitmap.getHeight();
        // Screen size in physical pixels.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // The tile is created before flipHorizontal and applySeriesBitmaps, both of which need it
        // non-null.
        mirrorBitmap = createBlankBitmap();
        saveButton = (ImageButton) findViewById(R.id.imgbtn_save1);
        eraseButton = (ImageButton) findViewById(R.id.imgbtn_erase1);
        flipButton = (ImageButton) findViewById(R.id.imgbtn_flip);
        mirrorButton = (ImageButton) findViewById(R.id.imgbtn_mirror);
        backgroundButton = (ImageButton) findViewById(R.id.imgbtn_background);
        ImageButton closeButton = (ImageButton) findViewById(R.id.imgbtn_close);
        // The close listener also receives the close button itself.
        closeButton.setOnClickListener(new CloseClickListener(this, closeButton));

        saveButton.setOnClickListener(new SaveClickListener(this));
        eraseButton.setOnClickListener(new EraseClickListener(this));
        // The flipped copy must exist before applySeriesBitmaps, which assigns it to six views.
        mirroredBitmap = flipHorizontal(mirrorBitmap);
        applySeriesBitmaps();

        mirrorButton.setOnClickListener(new MirrorClickListener(this));
        backgroundButton.setOnClickListener(new BackgroundClickListener(this));
        flipButton.setOnClickListener(new FlipClickListener(this));

        // Pinch events go to ScaleListener; onTouchEvent forwards every event here first.
        scaleDetector = new ScaleGestureDetector(this, new ScaleListener(this));
        resetEditorState();
    }

    /**
     * The banner exists only after the creations dialog has been opened at least once, hence the
     * null checks before releasing the banner and adapter.
     */
    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (creationAdapter != null) {
            creationAdapter.release();
        }
        super.onDestroy();
    }

    /**
     * Pauses the dialog banner, if any, while the activity is in the background.
     */
    @Override
    public void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        // System.gc only requests a collection; the runtime may ignore it.
        System.gc();
        super.onPause();
    }

    /**
     * Reapplies the tile bitmaps to the series views when the activity comes back from being
     * stopped, as long as the static tile is still set.
     */
    @Override
    protected void onRestart() {
        System.gc();
        if (mirrorBitmap != null) {
            applySeriesBitmaps();
        }
        super.onRestart();
    }

    /**
     * Resumes the banner, if any, after the superclass resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
        System.gc();
    }

    /**
     * Forwards each event to the pinch detector and tracks a one-finger drag offset in raw screen
     * pixels. It always returns true so the activity keeps receiving the rest of each gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Feeding the detector first lets ScaleListener see every pointer change before the drag
        // logic reads the event.
        scaleDetector.onTouchEvent(ev);
        // Raw coordinates are screen-based, so the offset is not affected by the view moving under
        // the finger.
        float eventX = ev.getRawX();
        float eventY = ev.getRawY();
        // While zoomed and not blocked by a pinch, a down event records the start point. A move
        // event then sets the offset; for example, a down at 100,200 and a move to 130,180 give an
        // offset of 30,-20.
        if (zoomScale != 1.0F && !dragDisabled) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                touchDownPoint = new PointF(eventX, eventY);
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE && touchDownPoint != null) {
                dragOffset.x = eventX - touchDownPoint.x;
                dragOffset.y = eventY - touchDownPoint.y;
                updateDragPosition();
            }
        }
        // Outside the zoom check, any move after a recorded start point also sets the offset, so
        // once touchDownPoint exists the offset follows the finger at any zoom.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && touchDownPoint != null) {
            dragOffset.x = eventX - touchDownPoint.x;
            dragOffset.y = eventY - touchDownPoint.y;
            updateDragPosition();
        }
        // Lifting a finger while a pinch is flagged ends it and re-enables dragging; both flags
        // must already be true.
        if (dragDisabled && pinchActive && ev.getAction() == MotionEvent.ACTION_POINTER_UP) {
            pinchActive = false;
            dragDisabled = false;
        }
        // Returning true consumes the event; an activity that declines a down event would not
        // receive the moves that follow it.
        return true;
    }

    /**
     * Called on every focus change, gained or lost. It re-reads mainImage's laid-out size and sets
     * saveLayout's layout size to match, so captureLayout produces an image the same size as the
     * picture.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mainImage = (ImageView) findViewById(R.id.img_bg123);
        saveLayout = (FrameLayout) findViewById(R.id.layoutForSave1234);
        // These are the sizes every scaleBitmap call in this class targets; before the first focus
        // change they are still zero.
        viewWidth = mainImage.getWidth();
        viewHeight = mainImage.getHeight();
        saveLayout.getLayoutParams().width = viewWidth;
        saveLayout.getLayoutParams().height = viewHeight;
    }

    /**
     * Click handler for the mirror thumbnails. Each recognised id shows exactly one of the twelve
     * layout groups and hides the other eleven.
     */
    public void selectBgs(View v) {
        switch (v.getId()) {
            // The first choice matches the state findSeriesViews sets up at start.
            case R.id.mirror_img_1:
                backLayout.setVisibility(View.VISIBLE);
                series2Layout.setVisibility(View.INVISIBLE);
                series3Layout.setVisibility(View.INVISIBLE);
                series4Layout.setVisibility(View.INVISIBLE);
                series5Layout.setVisibility(View.INVISIBLE);

                seriesBackLayout.setVisibility(View.INVISIBLE);
                seriesBackLayout1.setVisibility(View.INVISIBLE);
                seriesBackLayout3.setVisibility(View.INVISIBLE);
                seriesBackLayout4.setVisibility(View.INVISIBLE);
                seriesBackLayout5.setVisibility(View.INVISIBLE);
                seriesBackLayout6.setVisibility(View.INVISIBLE);
                seriesBackLayout7.setVisibility(View.INVISIBLE);

                break;
            // Choices 2 to 5 show series2Layout to series5Layout; choices 6 to 12 show the
            // series-back layouts in field order, and seriesBackLayout2 does not exist.
            case R.id.mirror_img_2:
                backLayout.setVisibility(View.INVISIBLE);
                series2Layout.setVisibility(View.VISIBLE);
                series3Layout.setVisibility(View.INVISIBLE);
                series4Layout.setVisibility(View.INVISIBLE);
                series5Layout.setVisibility(View.INVISIBLE);
                seriesBackLayout.setVisibility(View.INVISIBLE);
                seriesBackLayout1.setVisibility(View.INVISIBLE);
                seriesBackLayout3.setVisibility(View.INVISIBLE);
                seriesBackLayout4.setVisibility(View.INVISIBLE);
                seriesBackLayout5.setVisibility(View.INVISIBLE);
                seriesBackLayout6.setVisibility(View.INVISIBLE);
                seriesBackLayout7.setVisibility(View.INVISIBLE);
                break;
            case R.id.mirror_img_3:
                backLayout.setVisibility(View.INVISIBLE);
                series2Layout.setVisibility(View.INVISIBLE);
                series3Layout.setVisibility(View.VISIBLE);
                series4Layout.setVisibility(View.INVISIBLE);
                series5Layout.setVisibility(View.INVISIBLE);
                seriesBackLayout.setVisibility(View.INVISIBLE);
                seriesBackLayout1.setVisibility(View.INVISIBLE);
                seriesBackLayout3.setVisibility(View.INVISIBLE);
                seriesBackLayout4.setVisibility(View.INVISIBLE);
                seriesBackLayout5.setVisibility(View.INVISIBLE);
                seriesBackLayout6.setVisibility(View.INVISIBLE);
                seriesBackLayout7.setVisibility(View.INVISIBLE);
                break;
            case R.id.mirror_img_4:
                backLayout.setVisibility(View.INVISIBLE);
                series2Layout.setVisibility(View.INVISIBLE);
                series3Layout.setVisibility(View.INVISIBLE);
                series4Layout.setVisibility(View.VISIBLE);
                series5Layout.setVisibility(View.INVISIBLE);
                seriesBackLayout.setVisibility(View.INVISIBLE);
                seriesBackLayout1.setVisibility(View.INVISIBLE);
                seriesBackLayout3.setVisibility(View.INVISIBLE);
                seriesBackLayout4.setVisibility(View.INVISIBLE);
                seriesBackLayout5.setVisibility(View.INVISIBLE);
                seriesBackLayout6.setVisibility(View.INVISIBLE);
                seriesBackLayout7.setVisibility(View.INVISIBLE);
                break;
            case R.id.mirror_img_5:
                backLayout.setVisibility(View.INVISIBLE);
                series2Layout.setVisibility(View.INVISIBLE);
                series3Layout.setVisibility(View.INVISIBLE);
                series4Layout.setVisibility(View.INVISIBLE);
                series5Layout.setVisibility(View.VISIBLE);
                seriesBackLayout.setVisibility(View.INVISIBLE);
                seriesBackLayout1.setVisibility(View.INVISIBLE);
                seriesBackLayout3.setVisibility(View.INVISIBLE);
                seriesBackLayout4.setVisibility(View.INVISIBLE);
                seriesBackLayout5.setVisibility(View.INVISIBLE);
                seriesBackLayout6.setVisibility(View.INVISIBLE);
                seriesBackLayout7.setVisibility(View.INVISIBLE);
                break;
            case R.id.mirror_img_6:
                backLayout.setVisibility(View.INVISIBLE);
                series2Layout.setVisibility(View.INVISIBLE);
                series3Layout.setVisibility(View.INVISIBLE);
                series4Layout.setVisibility(View.INVISIBLE);
                series5Layout.setVisibility(View.INVISIBLE);
                seriesBackLayout.setVisibility(View.VISIBLE);
                seriesBackLayout1.setVisibility(View.INVISIBLE);
                seriesBackLayout3.setVisibility(View.INVISIBLE);
                seriesBackLayout4.setVisibility(View.INVISIBLE);
                seriesBackLayout5.setVisibility(View.INVISIBLE);
                seriesBackLayout6.setVisibility(View.INVISIBLE);
                seriesBackLayout7.setVisibility(View.INVISIBLE);
                break;
            case R.id.mirror_img_7:
                backLayout.setVisibility(View.INVISIBLE);
                series2Layout.setVisibility(View.INVISIBLE);
                series3Layout.setVisibility(View.INVISIBLE);
                series4Layout.setVisibility(View.INVISIBLE);
                series5Layout.setVisibility(View.INVISIBLE);
                seriesBackLayout.setVisibility(View.INVISIBLE);
                seriesBackLayout1.setVisibility(View.VISIBLE);
                seriesBackLayout3.setVisibility(View.INVISIBLE);
                seriesBackLayout4.setVisibility(View.INVISIBLE);
                seriesBackLayout5.setVisibility(View.INVISIBLE);
                seriesBackLayout6.setVisibility(View.INVISIBLE);
                seriesBackLayout7.setVisibility(View.INVISIBLE);
                break;
            case R.id.mirror_img_8:
                backLayout.setVisibility(View.INVISIBLE);
                series2Layout.setVisibility(View.INVISIBLE);
                series3Layout.setVisibility(View.INVISIBLE);
                series4Layout.setVisibility(View.INVISIBLE);
                series5Layout.setVisibility(View.INVISIBLE);
                seriesBackLayout.setVisibility(View.INVISIBLE);
                seriesBackLayout1.setVisibility(View.INVISIBLE);
                seriesBackLayout3.setVisibility(View.VISIBLE);
                seriesBackLayout4.setVisibility(View.INVISIBLE);
                seriesBackLayout5.setVisibility(View.INVISIBLE);
                seriesBackLayout6.setVisibility(View.INVISIBLE);
                seriesBackLayout7.setVisibility(View.INVISIBLE);
                break;
            case R.id.mirror_img_9:
                backLayout.setVisibility(View.INVISIBLE);
                series2Layout.setVisibility(View.INVISIBLE);
                series3Layout.setVisibility(View.INVISIBLE);
                series4Layout.setVisibility(View.INVISIBLE);
                series5Layout.setVisibility(View.INVISIBLE);
                seriesBackLayout.setVisibility(View.INVISIBLE);
                seriesBackLayout1.setVisibility(View.INVISIBLE);
                seriesBackLayout3.setVisibility(View.INVISIBLE);
                seriesBackLayout4.setVisibility(View.VISIBLE);
                seriesBackLayout5.setVisibility(View.INVISIBLE);
                seriesBackLayout6.setVisibility(View.INVISIBLE);
                seriesBackLayout7.setVisibility(View.INVISIBLE);
                break;
            case R.id.mirror_img_10:
                backLayout.setVisibility(View.INVISIBLE);
                series2Layout.setVisibility(View.INVISIBLE);
                series3Layout.setVisibility(View.INVISIBLE);
                series4Layout.setVisibility(View.INVISIBLE);
                series5Layout.setVisibility(View.INVISIBLE);
                seriesBackLayout.setVisibility(View.INVISIBLE);
                seriesBackLayout1.setVisibility(View.INVISIBLE);
                seriesBackLayout3.setVisibility(View.INVISIBLE);
                seriesBackLayout4.setVisibility(View.INVISIBLE);
                seriesBackLayout5.setVisibility(View.VISIBLE);
                seriesBackLayout6.setVisibility(View.INVISIBLE);
                seriesBackLayout7.setVisibility(View.INVISIBLE);
                break;
            case R.id.mirror_img_11:
                backLayout.setVisibility(View.INVISIBLE);
                series2Layout.setVisibility(View.INVISIBLE);
                series3Layout.setVisibility(View.INVISIBLE);
                series4Layout.setVisibility(View.INVISIBLE);
                series5Layout.setVisibility(View.INVISIBLE);
                seriesBackLayout.setVisibility(View.INVISIBLE);
                seriesBackLayout1.setVisibility(View.INVISIBLE);
                seriesBackLayout3.setVisibility(View.INVISIBLE);
                seriesBackLayout4.setVisibility(View.INVISIBLE);
                seriesBackLayout5.setVisibility(View.INVISIBLE);
                seriesBackLayout6.setVisibility(View.VISIBLE);
                seriesBackLayout7.setVisibility(View.INVISIBLE);
                break;
            case R.id.mirror_img_12:
                backLayout.setVisibility(View.INVISIBLE);
                series2Layout.setVisibility(View.INVISIBLE);
                series3Layout.setVisibility(View.INVISIBLE);
                series4Layout.setVisibility(View.INVISIBLE);
                series5Layout.setVisibility(View.INVISIBLE);
                seriesBackLayout.setVisibility(View.INVISIBLE);
                seriesBackLayout1.setVisibility(View.INVISIBLE);
                seriesBackLayout3.setVisibility(View.INVISIBLE);
                seriesBackLayout4.setVisibility(View.INVISIBLE);
                seriesBackLayout5.setVisibility(View.INVISIBLE);
                seriesBackLayout6.setVisibility(View.INVISIBLE);
                seriesBackLayout7.setVisibility(View.VISIBLE);
                break;
            // An unrecognised id leaves the current group visible.
            default:
                break;
        }
    }
}
