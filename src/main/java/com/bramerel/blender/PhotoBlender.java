/*
 * Runs the blend screen: a background (bundled drawable, picked photo, camera shot or plain color)
 * fills rel, and each photo returned by CropPhotoBlender is stacked in rel1 as a layer whose
 * border fades through blurEdges. The opacity and blur seek bars restyle the layer in the static
 * overlayImage, blurring from the static originalBitmap. Widgets and panel flags are mostly static
 * so inner listeners and ClearImageClickListener share them, and onActivityResult routes results
 * by request code. A "tut" preference steps a tutorial through its hints. Done captures rel, crops
 * it and saves a JPEG off the main thread, then opens Activity_Share.
 */
package com.bramerel.blender;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.x_2;
import androidx.core.content.FileProvider;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import yuku.ambilwarna.AmbilWarnaDialog;
import com.lorlalin.paste.photo.editor.photo.collage.Activity_Share;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.bramerel.gallery.pro.PhotoSelectionActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import ads.interstitial.InterstitialAdManager;
import editor.ExitDialog;
import helpers.ImageResizer;
import helpers.LayerTouchListener;
import task.ActionTask;
import network.PixabayErrorListener;
import network.PixabayFetcher;
import network.PixabaySuccessListener;
import app.ui.ads.PhotoEditorApp;

public class PhotoBlender extends Activity {
    public static TextView adjustHint;
    public static TextView backHint;
    public static Button deleteButton;
    public static TextView deleteHint;
    public static TextView doneHint;
    public static LinearLayout doneLayout;
    /**
     * Source for every redraw in BlurSeekListener. Each blur starts again from this bitmap, so
     * moving the slider back and forth never stacks one blur on another.
     */
    public static Bitmap originalBitmap;
    public static TextView onPhotoHint;
    public static LinearLayout opacityLayout;
    /**
     * The layer that the opacity, blur and delete controls act on. Null means no layer is
     * selected, and the adjust toggle, the opacity listener and the delete listener each test for
     * that first.
     */
    public static ImageView overlayImage;
    public static TextView photoHint;
    public static TextView photoHint1;
    public static SeekBar opacitySeek;
    public static SeekBar blurSeek;
    /**
     * Snapshot of rel taken by the done action and passed through scaleToFit; it is then handed on
     * to resultBitmap for saving.
     */
    public static Bitmap saveBitmap;
    public static TextView seekHint;
    public static RelativeLayout seekContainer;
    public static TextView startOverHint;
    public static Button startOverButton;
    public static RelativeLayout tutorialLayout;
    public static RelativeLayout tutorialLayout1;
    /**
     * Default shared preferences. The int under "tut" is the tutorial step, always read with 9 as
     * the fallback, so a missing key matches none of the steps 0 to 3 tested in this class and
     * shows no hints.
     */
    public static SharedPreferences prefs;
    public static LinearLayout backsLayout;
    public static RelativeLayout backsPanel;
    public static LinearLayout cameraGalleryLayout;
    /**
     * Both flags are true while their panel is hidden, meaning the next toggle click will show it.
     * Every place in this code that sets one of these panels to GONE also sets its flag back to
     * true.
     */
    public static Boolean backsShown = true;
    public static Boolean seekShown = true;

    /**
     * Background as last scaled by scaleToFit; its aspect ratio decides the height given to rel.
     */
    public Bitmap backgroundBitmap;
    public ArrayList<String> bgItems;
    public Button cameraButton;
    public Button colorButton;
    public RelativeLayout bottomLayout;
    public Button galleryButton;
    /**
     * The bitmap saveBitmapToFile reads. It is set on the main thread just before SavePhotoTask
     * starts, so the background thread sees the new snapshot.
     */
    public Bitmap resultBitmap;
    /**
     * Edge fade radius in pixels. The 150 only seeds the blur seek bar in onCreate; addBlurLayer
     * and BlurSeekListener overwrite it.
     */
    public int blurRadius = 150;
    public ImageView imageView_BackSelected;
    public BlurSeekListener blurSeekListener;
    public ProgressDialog progress;
    public RelativeLayout rel;
    public RelativeLayout rel1;
    /**
     * Path returned by saveBitmapToFile, or an empty string on failure; SavePhotoTask reads it in
     * onPostExecute.
     */
    public String saveResult;

    public ImageView blendImage1;
    public ImageView blendImage2;
    public ImageView blendImage3;
    public ImageView blendImage4;
    public ImageView blendImage5;

    /**
     * Color the picker opens on. Each confirmed choice is stored here, so the next picker starts
     * from the last color used.
     */
    public int bgColor = -1;


    public ExitDialog exitDialog;
    public PixabayFetcher pixabayLoader;

    /**
     * Writes blender.resultBitmap as a JPEG at quality 90 into the app folder, naming the file by
     * the current time in milliseconds. Before compressing, the bitmap is cut down to the smallest
     * rectangle that holds every non-empty pixel, so transparent margins around the composition
     * are not saved.
     */
    public static String saveBitmapToFile(PhotoBlender blender) throws InterruptedException {
        String filePath = PhotoEditorApp.appFolder.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        // Creates the app folder if it is missing, so the stream below can open; a folder that
        // still cannot be made shows up as FileNotFoundException.
        new File(filePath).getParentFile().mkdirs();
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(filePath);
            Bitmap bitmap = blender.resultBitmap;
            // bounding box of the non-transparent pixels
            Rect rect = new Rect(bitmap.getWidth(), bitmap.getHeight(), 0, 0);
            // The rect starts inverted (left = width, top = height, right = bottom = 0), and each
            // non-empty pixel widens it. Example: a 100x80 bitmap painted only in columns 10 to 59
            // and rows 5 to 44 ends with left 10, right 59, top 5 and bottom 44.
            for (int i = 0; i < bitmap.getWidth(); i++) {
                for (int i2 = 0; i2 < bitmap.getHeight(); i2++) {
                    // Only a pixel whose packed color is exactly 0 counts as empty.
                    if (bitmap.getPixel(i, i2) != 0) {
                        if (rect.top > i2) {
                            rect.top = i2;
                        }
                        if (rect.bottom < i2) {
                            rect.bottom = i2;
                        }
                        if (rect.left > i) {
                            rect.left = i;
                        }
                        if (rect.right < i) {
                            rect.right = i;
                        }
                    }
                }
            }
            // Rect's right and bottom are exclusive, one past the last column and row with content.
            rect.right++;
            rect.bottom++;
            // If no pixel had content, the rect stays inverted (left = width, right = 1) and its
            // width is not positive. The whole bitmap is then written uncropped.
            if (rect.width() > 0 && rect.height() > 0) {
                // For the example above, after the increments this copies a 50x40 region starting
                // at (10, 5).
                bitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
            }
            // JPEG holds no alpha channel, so transparent pixels left inside the box are written
            // as solid color.
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            if (!written) {
                return "";
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e3) {
            e3.printStackTrace();
            return "";
        }
        // An empty string is returned when the write failed. Exceptions are only printed.
        return filePath;


    }

    /**
     * Removes the MediaStore image rows whose _data column equals the file's path, so the index
     * keeps no entry for a temp file that has just been deleted. Failures are printed and then
     * ignored.
     */
    public static void deleteFromMediaStore(PhotoBlender blender, File file) {
        try {
            blender.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{file.getPath()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Makes the given bitmap the background. It is scaled by scaleToFit and shown in
     * imageView_BackSelected, and rel is sized to the full screen width with a height that keeps
     * the bitmap's aspect ratio.
     */
    public static void setPhoto(PhotoBlender blender, Bitmap bitmap) {
        blender.backgroundBitmap = bitmap;
        blender.backgroundBitmap = blender.scaleToFit(bitmap);
        blender.imageView_BackSelected.setImageBitmap(blender.backgroundBitmap);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        blender.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // The multiplication comes before the division so integer math loses little. Example: an
        // 800x1600 background on a screen 1080 pixels wide gives 1600 * 1080 / 800 = 2160.
        int height = (blender.backgroundBitmap.getHeight() * screenWidth) / blender.backgroundBitmap.getWidth();
        blender.rel.getLayoutParams().height = height;
        blender.rel.getLayoutParams().width = screenWidth;
        // Clears any color left by ColorClickListener so the new image is not drawn over a tint.
        blender.rel.setBackgroundColor(0);
    }

    /**
     * Returns a new bitmap whose border fades to transparent, leaving the input untouched. A
     * rectangle inset by i3 on every side is drawn with a blur mask of radius i3, and the bitmap
     * is then drawn over it with SRC_IN. Example: a 600x400 bitmap with i3 = 66 uses the rectangle
     * from (66, 66) to (534, 334), so the picture stays solid inside it and softens toward the
     * outer border.
     */
    public static Bitmap blurEdges(Bitmap bitmap, int i3) {
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setMaskFilter(new BlurMaskFilter((float) i3, BlurMaskFilter.Blur.NORMAL));
        Path path = new Path();
        path.moveTo((float) i3, (float) i3);
        path.lineTo((float) (canvas.getWidth() - i3), (float) i3);
        path.lineTo((float) (canvas.getWidth() - i3), (float) (canvas.getHeight() - i3));
        path.lineTo((float) i3, (float) (canvas.getHeight() - i3));
        path.lineTo((float) i3, (float) i3);
        path.close();
        canvas.drawPath(path, paint);
        // SRC_IN keeps each bitmap pixel only in proportion to the alpha already on the canvas, so
        // the soft rectangle acts as a mask and everything outside it stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return createBitmap;
    }

    /**
     * Adds a cropped photo to rel1 as a new layer on top of earlier ones. The layer is a
     * RelativeLayout holding an invisible copy of the scaled bitmap followed by the visible
     * edge-faded copy, and it reacts to touches through LayerTouchListener. The blur slider is
     * also rescaled to suit this photo's size.
     */
    @SuppressLint({"NewApi"})
    public final void addBlurLayer(Bitmap bitmap) {
        Bitmap scaleToFit = scaleToFit(bitmap);
        RelativeLayout relativeLayout = new RelativeLayout(getApplicationContext());
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setImageBitmap(scaleToFit);
        // An INVISIBLE view still takes part in layout, so the layer keeps the full size of the
        // bitmap even though only the faded copy is seen.
        imageView.setVisibility(View.INVISIBLE);
        relativeLayout.addView(imageView);
        ImageView imageView_lib = new ImageView(getApplicationContext());
        // The listener is detached while max and progress change, so these programmatic changes do
        // not make BlurSeekListener redraw overlayImage from originalBitmap. It is reattached once
        // the new layer is built.
        blurSeek.setOnSeekBarChangeListener(null);
        int width = scaleToFit.getWidth();
        int height = scaleToFit.getHeight();
        // The slider maximum is a third of the shorter side and the starting radius is half of
        // that. Example: a 1080x1350 layer gives max 360 with progress and radius 180; a square
        // layer takes the same path as the width branch.
        if (height < width) {
            blurSeek.setMax(height / 3);
            blurSeek.setProgress((height / 3) / 2);
            this.blurRadius = (height / 3) / 2;
        } else if (width < height) {
            blurSeek.setMax(width / 3);
            blurSeek.setProgress((width / 3) / 2);
            this.blurRadius = (width / 3) / 2;
        } else {
            blurSeek.setMax(width / 3);
            blurSeek.setProgress((width / 3) / 2);
            this.blurRadius = (width / 3) / 2;
        }
        imageView_lib.setImageBitmap(blurEdges(scaleToFit, this.blurRadius));
        // The radius is kept as text in the content description, as BlurSeekListener also does on
        // every change.
        imageView_lib.setContentDescription(this.blurRadius + "");
        // Starts half transparent; from then on the opacity slider sets alpha to 255 minus its
        // progress.
        imageView_lib.setImageAlpha(125);
        relativeLayout.addView(imageView_lib);
        blurSeek.setOnSeekBarChangeListener(this.blurSeekListener);
        relativeLayout.setOnTouchListener(new LayerTouchListener());
        this.rel1.addView(relativeLayout);
    }

    /**
     * Resolves a URI to a file path by reading the _data column of the first row the content
     * resolver returns. When the query gives no cursor, the URI's own path is used instead. The
     * cursor is closed before returning.
     */
    public final String getRealPath(Uri uri) {
        Cursor query = getContentResolver().query(uri, null, null, null, null);
        if (query == null) {
            return uri.getPath();
        }
        query.moveToFirst();
        String string = query.getString(query.getColumnIndex("_data"));
        query.close();
        return string;
    }

    /**
     * Handles a camera shot meant for the crop screen. temp.jpg is resized for the screen width
     * into temps.png, and CropPhotoBlender is opened on that path with request code 5, whose
     * result then reaches addBlurLayer. A failed resize is only printed, and the crop screen still
     * opens on the temps.png path.
     */
    public final void launchCropFromTemp() throws IOException {
        String fullPath = Uri.fromFile(new File(PhotoEditorApp.blenderTempFolder, "temp.jpg")).getPath();
        String absolutePath = PhotoEditorApp.blenderTempFolder + "/temps.png";
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            ImageResizer.resize(displayMetrics.widthPixels, fullPath, absolutePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, CropPhotoBlender.class);
        intent.putExtra("uri", absolutePath);
        startActivityForResult(intent, 5);
    }

    /**
     * Turns the camera file temp.jpg into the background with the same resize, scale and sizing
     * steps as setPhoto, then closes both panels. In tutorial step 0 it moves the tutorial on to
     * step 1, which leaves only the camera and gallery row enabled.
     */
    public final void loadFromTemp() throws IOException {
        String fullPath = Uri.fromFile(new File(PhotoEditorApp.blenderTempFolder, "temp.jpg")).getPath();
        String absolutePath = PhotoEditorApp.blenderTempFolder + "/temps.png";
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            ImageResizer.resize(displayMetrics.widthPixels, fullPath, absolutePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The background is decoded from the resized temps.png, not from the raw camera file.
        this.backgroundBitmap = BitmapFactory.decodeFile(absolutePath);
        this.backgroundBitmap = scaleToFit(this.backgroundBitmap);
        this.imageView_BackSelected.setImageBitmap(this.backgroundBitmap);
        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
        int screenWidth = displayMetrics2.widthPixels;
        int height = (this.backgroundBitmap.getHeight() * screenWidth) / this.backgroundBitmap.getWidth();
        this.rel.getLayoutParams().height = height;
        this.rel.getLayoutParams().width = screenWidth;
        this.rel.setBackgroundColor(0);
        seekContainer.setVisibility(View.GONE);
        seekShown = true;
        backsPanel.setVisibility(View.GONE);
        backsShown = true;
        if (prefs.getInt("tut", 9) == 0) {
            backsPanel.setVisibility(View.GONE);
            backsShown = true;
            backHint.setVisibility(View.GONE);
            photoHint.setVisibility(View.VISIBLE);
            backsLayout.setEnabled(false);
            cameraGalleryLayout.setEnabled(true);
            opacityLayout.setEnabled(false);
            startOverButton.setEnabled(false);
            deleteButton.setEnabled(false);
            doneLayout.setEnabled(false);
            // commit() writes the new step before returning, so it is already stored when the next
            // screen event reads "tut".
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("tut", 1);
            editor.commit();
        }
    }

    /**
     * Back never finishes the activity directly; it shows an ExitDialog built on this activity
     * instead. A failure while showing it is swallowed, so back then does nothing at all.
     */
    @Override
    public final void onBackPressed() {
        try {
            exitDialog = new ExitDialog(this, this);
            exitDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Handles request code 1. The imgUrl extra of the result holds a file path, which is passed
     * through getRealPath, resized to the screen width into temps.png and sent to CropPhotoBlender
     * with request code 5.
     */
    public final void handleFromUrl(Intent intent) throws IOException {
        String sourcePath = getRealPath(Uri.fromFile(new File(intent.getStringExtra("imgUrl"))));
        String str = PhotoEditorApp.blenderTempFolder + "/temps.png";
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            ImageResizer.resize(displayMetrics.widthPixels, sourcePath, str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent2 = new Intent(this, CropPhotoBlender.class);
        intent2.putExtra("uri", str);
        startActivityForResult(intent2, 5);
    }

    /**
     * Handles request code 3, a photo picked as the background. Unlike handleFromUrl, a failed
     * resize shows a toast and returns before the background or the panels change. On success it
     * repeats the steps of loadFromTemp, including the tutorial move from step 0 to step 1.
     */
    public final void handleFromIntent(Intent intent) throws IOException {
        String sourcePath = getRealPath(Uri.fromFile(new File(intent.getStringExtra("imgUrl"))));
        String absolutePath = PhotoEditorApp.blenderTempFolder + "/temps.png";
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            ImageResizer.resize(displayMetrics.widthPixels, sourcePath, absolutePath);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Couldn't load photo, error", Toast.LENGTH_SHORT).show();
            return;
        }
        this.backgroundBitmap = BitmapFactory.decodeFile(absolutePath);
        this.backgroundBitmap = scaleToFit(this.backgroundBitmap);
        this.imageView_BackSelected.setImageBitmap(this.backgroundBitmap);
        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
        int screenWidth = displayMetrics2.widthPixels;
        int height = (this.backgroundBitmap.getHeight() * screenWidth) / this.backgroundBitmap.getWidth();
        this.rel.getLayoutParams().height = height;
        this.rel.getLayoutParams().width = screenWidth;
        this.rel.setBackgroundColor(0);
        seekContainer.setVisibility(View.GONE);
        seekShown = true;
        backsPanel.setVisibility(View.GONE);
        backsShown = true;
        if (prefs.getInt("tut", 9) == 0) {
            backsPanel.setVisibility(View.GONE);
            backsShown = true;
            backHint.setVisibility(View.GONE);
            photoHint.setVisibility(View.VISIBLE);
            backsLayout.setEnabled(false);
            cameraGalleryLayout.setEnabled(true);
            opacityLayout.setEnabled(false);
            startOverButton.setEnabled(false);
            deleteButton.setEnabled(false);
            doneLayout.setEnabled(false);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("tut", 1);
            editor.commit();
        }
    }

    /**
     * Scales a bitmap, keeping its aspect ratio, to either the screen width or the screen height
     * minus bottomLayout's height. bottomLayout reports a height of 0 until it is first laid out,
     * so the call made from onCreate uses the full screen height.
     */
    public final Bitmap scaleToFit(Bitmap bitmap) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float targetWidth = (float) displayMetrics.widthPixels;
        float targetHeight = ((float) displayMetrics.heightPixels) - ((float) this.bottomLayout.getHeight());
        float widthRatio = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
        float heightRatio = ((float) bitmap.getHeight()) / ((float) bitmap.getWidth());
        // either fit to the screen width or to the height left above the bottom bar
        if (((float) bitmap.getWidth()) > targetWidth || (!(((float) bitmap.getHeight()) > targetHeight) && (widthRatio > 0.75f || !(heightRatio > 1.5f)))) {
            // Width fit is chosen when the bitmap is wider than the screen, or when it is not
            // taller than the space and at most 1.5 times as tall as wide. With a 1080x1920 screen
            // and a 320 pixel bar (space 1080x1600): 2000x1000 becomes 1080x540, 800x1000 becomes
            // 1080x1350, and 600x1200 and 1000x2000 both fit height as 800x1600. A bitmap wider
            // than the screen always fits width, even when the height then passes the space:
            // 1200x3000 gives 1080x2700.
            targetHeight = targetWidth * heightRatio;
        } else {
            targetWidth = targetHeight * widthRatio;
        }
        // The float sizes are truncated to ints, and false turns off bilinear filtering.
        return Bitmap.createScaledBitmap(bitmap, (int) targetWidth, (int) targetHeight, false);
    }

    /**
     * Makes a bundled drawable the background with the same scale and sizing steps as setPhoto.
     * Any failure is swallowed, and a failure before the image view is updated leaves the shown
     * background unchanged.
     */
    public final void loadDrawable(int resId) {
        try {
            this.backgroundBitmap = BitmapFactory.decodeResource(getResources(), resId);
            this.backgroundBitmap = scaleToFit(this.backgroundBitmap);
            this.imageView_BackSelected.setImageBitmap(this.backgroundBitmap);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            int height = (this.backgroundBitmap.getHeight() * screenWidth) / this.backgroundBitmap.getWidth();
            this.rel.getLayoutParams().height = height;
            this.rel.getLayoutParams().width = screenWidth;
            this.rel.setBackgroundColor(0);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled pickers and the camera change nothing. Request codes: 3
        // picks a background from the gallery, 4 loads the camera shot as the background, 1 sends
        // a picked photo to the crop screen, 2 sends the camera file to the crop screen, and 5
        // adds the cropped result as a layer.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                try {
                    handleFromIntent(intent);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 2) {
                try {
                    launchCropFromTemp();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (requestCode == 5) {
                try {
                    // CropPhotoBlender passes its result through the static croppedBitmap, not
                    // through the result intent.
                    addBlurLayer(CropPhotoBlender.croppedBitmap);
                    // Tutorial step 1 moves to step 2: only the adjust control stays enabled, and
                    // its hint appears.
                    if (prefs.getInt("tut", 9) == 1) {
                        backHint.setVisibility(View.GONE);
                        photoHint.setVisibility(View.GONE);
                        adjustHint.setVisibility(View.VISIBLE);
                        backsLayout.setEnabled(false);
                        cameraGalleryLayout.setEnabled(false);
                        opacityLayout.setEnabled(true);
                        startOverButton.setEnabled(false);
                        deleteButton.setEnabled(false);
                        doneLayout.setEnabled(false);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("tut", 2);
                        editor.commit();
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            } else if (requestCode == 4) {
                try {
                    loadFromTemp();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            } else if (requestCode == 1) {
                try {
                    handleFromUrl(intent);
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the screen in a fixed order: window flags, layout, temp folder, background search
     * request, view lookups, tutorial state, listeners and finally the first bundled background.
     * The static fields are assigned again from the new layout each time the screen is created,
     * and the listeners read them when they run.
     */
    @Override
    @SuppressLint({"InflateParams"})
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both must be set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.photoblender);
        // The temp folder must exist before any camera or crop step writes temp.jpg or temps.png.
        PhotoEditorApp.ensureDirectory(PhotoEditorApp.blenderTempFolder.getAbsolutePath());
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PhotoBlender.this.onBackPressed();
            }
        });

        this.pixabayLoader = new PixabayFetcher(getApplicationContext());
        // currentPage is static and is reset to page 1 each time the screen is created.
        PixabayFetcher.currentPage = 1;
        PixabayFetcher pixabayLoader = this.pixabayLoader;
        pixabayLoader.query = "nature mountain sunset";
        pixabayLoader.url = pixabayLoader.baseUrl;
        PixabayFetcher pixabayLoader2 = this.pixabayLoader;
        // The request URL is rebuilt from the query and the static page number. A single JSON
        // request is then queued on a new Volley request queue, and its outcome goes to the
        // success and error listeners, both of which receive this loader.
        StringBuilder sb = new StringBuilder();
        sb.append("https://meltadex.com/api/?key=YOUR_PIXABAY_API_KEY&q=");
        sb.append(this.pixabayLoader.query);
        sb.append("&orientation=vertical&image_type=photo&per_page=200&page=");
        sb.append(PixabayFetcher.currentPage);
        pixabayLoader2.baseUrl = sb.toString();
        pixabayLoader2.url = pixabayLoader2.baseUrl;
        Log.i("PixabayImg", "init: q=" + pixabayLoader2.query);
        String url = pixabayLoader2.url;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new PixabaySuccessListener(pixabayLoader2), new PixabayErrorListener(pixabayLoader2));
        Volley.newRequestQueue(pixabayLoader2.context).add(jsonObjectRequest);
        this.bgItems = new ArrayList<>();

        // Without a network, LoadImagesTask fills the thumbnail strip from files already kept in
        // the app's storage. With a network, a PixabayCallback built on this activity is attached
        // as the loader's imageLoader.
        if (!PhotoEditorApp.isNetworkAvailable(this.getApplicationContext())) {
            Toast.makeText(this.getApplicationContext(), "Please Check Your Internet Connection!", Toast.LENGTH_LONG).show();

            LoadImagesTask loadImagesTask = new LoadImagesTask();
            loadImagesTask.execute();
        } else {
            this.pixabayLoader.imageLoader = new PixabayCallback(this);
        }
        // These lookups need the setContentView call above. The static ones are shared with the
        // inner listener classes and with ClearImageClickListener.
        this.imageView_BackSelected = (ImageView) findViewById(R.id.image);
        cameraGalleryLayout = (LinearLayout) findViewById(R.id.camgal);
        backsLayout = (LinearLayout) findViewById(R.id.backs);
        opacityLayout = (LinearLayout) findViewById(R.id.opacity);
        doneLayout = (LinearLayout) findViewById(R.id.done);
        deleteButton = (Button) findViewById(R.id.delete);
        startOverButton = (Button) findViewById(R.id.startover);
        this.colorButton = (Button) findViewById(R.id.colorback);
        this.cameraButton = (Button) findViewById(R.id.cam1);
        this.galleryButton = (Button) findViewById(R.id.gal1);
        this.bottomLayout = (RelativeLayout) findViewById(R.id.forcalrel);
        opacitySeek = (SeekBar) findViewById(R.id.seek);
        // OpacitySeekListener turns progress into alpha as 255 minus progress, so this starting
        // value of 125 stands for an alpha of 130.
        opacitySeek.setMax(255);
        opacitySeek.setProgress(125);
        blurSeek = (SeekBar) findViewById(R.id.sideblur_seek);
        // 300 is only the starting range; addBlurLayer resets the maximum and the progress for
        // each new layer.
        blurSeek.setMax(300);
        blurSeek.setProgress(this.blurRadius);
        this.rel = (RelativeLayout) findViewById(R.id.rel);
        this.rel1 = (RelativeLayout) findViewById(R.id.rel1);
        backsPanel = (RelativeLayout) findViewById(R.id.backs_rel);
        seekContainer = (RelativeLayout) findViewById(R.id.seek_rel);
        this.blendImage1 = (ImageView) findViewById(R.id.b1);
        this.blendImage2 = (ImageView) findViewById(R.id.b2);
        this.blendImage3 = (ImageView) findViewById(R.id.b3);
        this.blendImage4 = (ImageView) findViewById(R.id.b4);
        this.blendImage5 = (ImageView) findViewById(R.id.b5);
        tutorialLayout = (RelativeLayout) findViewById(R.id.tutrel);
        tutorialLayout1 = (RelativeLayout) findViewById(R.id.tutrel1);
        backHint = (TextView) findViewById(R.id.clickback);
        photoHint = (TextView) findViewById(R.id.clickphoto);
        photoHint1 = (TextView) findViewById(R.id.clickphoto1);
        adjustHint = (TextView) findViewById(R.id.clickadjust);
        startOverHint = (TextView) findViewById(R.id.clickstartover);
        deleteHint = (TextView) findViewById(R.id.clickdelete);
        doneHint = (TextView) findViewById(R.id.clickdone);
        onPhotoHint = (TextView) findViewById(R.id.clickonphoto);
        seekHint = (TextView) findViewById(R.id.clickseek);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Step 0 enables only the backgrounds control and shows its hint, and step 1 enables only
        // the camera and gallery row. Any other step leaves the controls as the layout defines
        // them.
        if (prefs.getInt("tut", 9) == 0) {
            backHint.setVisibility(View.VISIBLE);
            backsLayout.setEnabled(true);
            cameraGalleryLayout.setEnabled(false);
            opacityLayout.setEnabled(false);
            startOverButton.setEnabled(false);
            deleteButton.setEnabled(false);
            doneLayout.setEnabled(false);
        } else if (prefs.getInt("tut", 9) == 1) {
            photoHint.setVisibility(View.VISIBLE);
            backsLayout.setEnabled(false);
            cameraGalleryLayout.setEnabled(true);
            opacityLayout.setEnabled(false);
            startOverButton.setEnabled(false);
            deleteButton.setEnabled(false);
            doneLayout.setEnabled(false);
        }
        // The camera and gallery row picks a photo with request code 1. The result goes through
        // handleFromUrl to the crop screen and then becomes a new layer.
        cameraGalleryLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    startActivityForResult(new Intent(PhotoBlender.this, PhotoSelectionActivity.class), 1);
                } catch (Exception e) {
                }
            }
        });
        backsLayout.setOnClickListener(new BacksToggleClickListener());
        opacityLayout.setOnClickListener(new AdjustToggleClickListener());
        opacitySeek.setOnSeekBarChangeListener(new OpacitySeekListener());
        this.blurSeekListener = new BlurSeekListener();
        blurSeek.setOnSeekBarChangeListener(this.blurSeekListener);
        this.colorButton.setOnClickListener(new ColorClickListener());
        this.cameraButton.setOnClickListener(new CameraClickListener());
        // The gallery button picks a background instead, with request code 3.
        this.galleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    startActivityForResult(new Intent(PhotoBlender.this, PhotoSelectionActivity.class), 3);
                } catch (Exception e) {
                }
            }
        });
        startOverButton.setOnClickListener(new StartOverClickListener());
        deleteButton.setOnClickListener(new ClearImageClickListener());
        // Saving does not start on the tap. The work is wrapped in an ActionTask stored in the
        // static InterstitialAdManager.pendingCallback before showInterstitial is called, and
        // nothing in this class calls perform() itself.
        doneLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    InterstitialAdManager.pendingCallback = new ActionTask(6) {
                        @Override
                        public final void perform() {
                            try {
                                // Both panels are closed and their flags reset before rel is
                                // captured.
                                PhotoBlender.seekContainer.setVisibility(View.GONE);
                                PhotoBlender.seekShown = true;
                                PhotoBlender.backsPanel.setVisibility(View.GONE);
                                PhotoBlender.backsShown = true;
                                // The cache bitmap is copied before the cache is turned off,
                                // because turning it off releases the cached bitmap.
                                rel.setDrawingCacheEnabled(true);
                                saveBitmap = Bitmap.createBitmap(rel.getDrawingCache());
                                rel.setDrawingCacheEnabled(false);
                                // The snapshot goes through scaleToFit once more, and resultBitmap
                                // then carries it to SavePhotoTask.
                                saveBitmap = scaleToFit(saveBitmap);
                                if (saveBitmap != null) {
                                    resultBitmap = saveBitmap;
                                    new SavePhotoTask().execute(new Void[0]);
                                } else {
                                    Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                            }
                        }
                    };

                    InterstitialAdManager.showInterstitial(PhotoBlender.this);
                } catch (Exception e) {
                }
            }
        });
        // Each thumbnail swaps in its bundled background through loadDrawable; the layers already
        // in rel1 are kept.
        this.blendImage1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                loadDrawable(R.drawable.blender_img_1);
            }
        });
        this.blendImage2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                loadDrawable(R.drawable.blender_img_2);
            }
        });
        this.blendImage3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                loadDrawable(R.drawable.blender_img_3);
            }
        });
        this.blendImage4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                loadDrawable(R.drawable.blender_img_4);
            }
        });
        this.blendImage5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                loadDrawable(R.drawable.blender_img_5);
            }
        });
        // The first bundled image becomes the default background each time the screen is created.
        loadDrawable(R.drawable.blender_img_1);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Redraws the selected layer's faded border while the blur slider moves, always blurring again
     * from originalBitmap so each change replaces the previous result. addBlurLayer detaches and
     * reattaches this listener, and its release handler also drives tutorial step 3.
     */
    public final class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {
        public BlurSeekListener() {
        }

        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {

            // Progress 0 is treated as radius 1 so blurEdges always gets a positive radius.
            if (i == 0) {
                PhotoBlender.overlayImage.setImageBitmap(PhotoBlender.blurEdges(PhotoBlender.originalBitmap, 1));
                PhotoBlender.overlayImage.setContentDescription("1");
                PhotoBlender.this.blurRadius = 1;
                return;
            }
            PhotoBlender.overlayImage.setImageBitmap(PhotoBlender.blurEdges(PhotoBlender.originalBitmap, i));
            PhotoBlender.overlayImage.setContentDescription(i + "");
            PhotoBlender.this.blurRadius = i;
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * When the tutorial is at step 3, releasing the slider moves it to step 4: every control
         * is disabled, the start over, done and delete hints appear, and the next touch on
         * tutorialLayout ends the guided part.
         */
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (PhotoBlender.prefs.getInt("tut", 9) == 3) {
                PhotoBlender.backHint.setVisibility(View.GONE);
                PhotoBlender.photoHint.setVisibility(View.GONE);
                PhotoBlender.adjustHint.setVisibility(View.GONE);
                PhotoBlender.onPhotoHint.setVisibility(View.GONE);
                PhotoBlender.seekHint.setVisibility(View.GONE);
                PhotoBlender.startOverHint.setVisibility(View.VISIBLE);
                PhotoBlender.doneHint.setVisibility(View.VISIBLE);
                PhotoBlender.deleteHint.setVisibility(View.VISIBLE);
                PhotoBlender.backsLayout.setEnabled(false);
                PhotoBlender.cameraGalleryLayout.setEnabled(false);
                PhotoBlender.opacityLayout.setEnabled(false);
                PhotoBlender.startOverButton.setEnabled(false);
                PhotoBlender.deleteButton.setEnabled(false);
                PhotoBlender.doneLayout.setEnabled(false);
                PhotoBlender.tutorialLayout.setOnTouchListener(new BlurTouchListener());
                SharedPreferences.Editor editor = PhotoBlender.prefs.edit();
                editor.putInt("tut", 4);
                editor.commit();

            }
        }

        /**
         * Ends the guided tutorial on the first touch. All controls are enabled again, every step
         * hint and tutorialLayout are hidden, and tutorialLayout1 is shown with photoHint1 until
         * it is touched once more.
         */
        @SuppressLint({"ClickableViewAccessibility"})
        public final class BlurTouchListener implements View.OnTouchListener {

            // Hides tutorialLayout1 on any touch and consumes the event.
            @SuppressLint({"ClickableViewAccessibility"})
            public final class BlurHideTouchListener implements View.OnTouchListener {
                public BlurHideTouchListener() {
                }

                public boolean onTouch(View view, MotionEvent motionEvent) {
                    PhotoBlender.tutorialLayout1.setVisibility(View.GONE);
                    return true;
                }
            }

            public BlurTouchListener() {
            }

            @SuppressLint({"ClickableViewAccessibility"})
            public boolean onTouch(View view, MotionEvent motionEvent) {
                PhotoBlender.backsLayout.setEnabled(true);
                PhotoBlender.cameraGalleryLayout.setEnabled(true);
                PhotoBlender.opacityLayout.setEnabled(true);
                PhotoBlender.startOverButton.setEnabled(true);
                PhotoBlender.deleteButton.setEnabled(true);
                PhotoBlender.doneLayout.setEnabled(true);
                PhotoBlender.backHint.setVisibility(View.GONE);
                PhotoBlender.photoHint.setVisibility(View.GONE);
                PhotoBlender.adjustHint.setVisibility(View.GONE);
                PhotoBlender.onPhotoHint.setVisibility(View.GONE);
                PhotoBlender.startOverHint.setVisibility(View.GONE);
                PhotoBlender.doneHint.setVisibility(View.GONE);
                PhotoBlender.deleteHint.setVisibility(View.GONE);
                PhotoBlender.seekHint.setVisibility(View.GONE);
                PhotoBlender.tutorialLayout.setVisibility(View.GONE);
                PhotoBlender.tutorialLayout1.setVisibility(View.VISIBLE);
                PhotoBlender.photoHint1.setVisibility(View.VISIBLE);
                PhotoBlender.tutorialLayout1.setOnTouchListener(new BlurHideTouchListener());
                return true;
            }
        }
    }

    /**
     * Opens or closes the adjust panel holding the seek bars. With no selected layer it only shows
     * the selectim string as a toast. Opening it closes the backgrounds panel, so after either
     * toggle at most one of the two panels is open.
     */
    public final class AdjustToggleClickListener implements View.OnClickListener {
        public AdjustToggleClickListener() {
        }

        public void onClick(View view) {
            try {
                if (PhotoBlender.overlayImage == null) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.selectim).toString(), Toast.LENGTH_LONG).show();
                } else if (PhotoBlender.seekShown) {
                    PhotoBlender.seekContainer.setVisibility(View.VISIBLE);

                    PhotoBlender.seekShown = false;
                    PhotoBlender.backsPanel.setVisibility(View.GONE);
                    PhotoBlender.backsShown = true;
                } else {
                    PhotoBlender.seekContainer.setVisibility(View.GONE);

                    PhotoBlender.seekShown = true;
                }
                // In tutorial step 2 each tap also shows the hint to touch the photo; the step
                // itself is not advanced here.
                if (PhotoBlender.prefs.getInt("tut", 9) == 2) {
                    PhotoBlender.onPhotoHint.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Opens or closes the background thumbnail panel and closes the adjust panel whenever it
     * opens. The backgrounds hint is hidden on every tap.
     */
    public final class BacksToggleClickListener implements View.OnClickListener {
        public BacksToggleClickListener() {
        }

        public void onClick(View view) {
            try {
                if (PhotoBlender.backsShown) {
                    PhotoBlender.backsPanel.setVisibility(View.VISIBLE);

                    PhotoBlender.backsShown = false;
                    PhotoBlender.seekContainer.setVisibility(View.GONE);
                    PhotoBlender.seekShown = true;
                } else {
                    PhotoBlender.backsPanel.setVisibility(View.GONE);

                    PhotoBlender.backsShown = true;
                }
                PhotoBlender.backHint.setVisibility(View.INVISIBLE);

            } catch (Exception e) {
            }
        }
    }

    /**
     * Clears the old temp.jpg and temps.png and a share.png in the shared Pictures folder, then
     * asks a camera app to write a new shot to temp.jpg. Request code 4 makes onActivityResult
     * load that shot as the background through loadFromTemp.
     */
    public final class CameraClickListener implements View.OnClickListener {
        public CameraClickListener() {
        }

        public void onClick(View view) {
            try {


                try {
                    // Each file gets up to three delete attempts: the path as given, then its
                    // canonical path, then Context.deleteFile by bare name, which only reaches the
                    // app's private files folder. Its MediaStore row is removed afterwards either
                    // way.
                    File file = new File(Uri.parse(PhotoEditorApp.blenderTempFolder + "/temps.png").getPath());
                    file.delete();
                    if (file.exists()) {
                        file.getCanonicalFile().delete();
                        if (file.exists()) {
                            getApplicationContext().deleteFile(file.getName());
                        }
                    }
                    PhotoBlender.deleteFromMediaStore(PhotoBlender.this, file);
                    File file2 = new File(Uri.parse(PhotoEditorApp.blenderTempFolder + "/temp.jpg").getPath());
                    file2.delete();
                    if (file2.exists()) {
                        file2.getCanonicalFile().delete();
                        if (file2.exists()) {
                            getApplicationContext().deleteFile(file2.getName());
                        }
                    }
                    PhotoBlender.deleteFromMediaStore(PhotoBlender.this, file2);
                    File file3 = new File(Uri.parse("file:///sdcard/Pictures/share.png").getPath());
                    file3.delete();
                    if (file3.exists()) {
                        file3.getCanonicalFile().delete();
                        if (file3.exists()) {
                            getApplicationContext().deleteFile(file3.getName());
                        }
                    }
                    PhotoBlender.deleteFromMediaStore(PhotoBlender.this, file3);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The authority must match a FileProvider declared for this package whose paths
                // cover the temp folder. Otherwise getUriForFile throws, and the outer catch drops
                // the tap without opening the camera.
                intent.putExtra("output", FileProvider.getUriForFile(PhotoBlender.this, getPackageName() + ".fileprovider", new File(PhotoEditorApp.blenderTempFolder, "temp.jpg")));
                startActivityForResult(intent, 4);
            } catch (Exception e3) {
            }
        }
    }

    /**
     * Asks for confirmation before clearing the composition; setButton and setButton2 attach the
     * yes and no actions.
     */
    public final class StartOverClickListener implements View.OnClickListener {
        public StartOverClickListener() {
        }

        public void onClick(View view) {
            try {
                AlertDialog dialog = new AlertDialog.Builder(PhotoBlender.this).create();
                dialog.setTitle(getResources().getString(R.string.startover_alert));
                dialog.setMessage(getResources().getString(R.string.startover_msg));
                dialog.setButton(getResources().getString(R.string.yes), new StartOverYesListener());
                dialog.setButton2(getResources().getString(R.string.no), new StartOverNoListener());
                dialog.show();
            } catch (Exception e) {
            }
        }

        /**
         * Clears every layer in rel1, the background image and color, the selected layer and both
         * panels, and hides the delete button. The backgroundBitmap and bgColor fields keep their
         * values.
         */
        public final class StartOverYesListener implements DialogInterface.OnClickListener {
            public StartOverYesListener() {
            }

            public void onClick(DialogInterface dialogInterface, int i) {
                PhotoBlender.seekContainer.setVisibility(View.GONE);
                PhotoBlender.seekShown = true;
                PhotoBlender.backsPanel.setVisibility(View.GONE);
                PhotoBlender.backsShown = true;
                PhotoBlender.deleteButton.setVisibility(View.INVISIBLE);
                PhotoBlender.this.rel1.removeAllViews();
                PhotoBlender.this.imageView_BackSelected.setImageBitmap(null);
                PhotoBlender.this.rel.setBackgroundColor(0);
                PhotoBlender.overlayImage = null;
                dialogInterface.cancel();
            }
        }

        public final class StartOverNoListener implements DialogInterface.OnClickListener {
            public StartOverNoListener() {
            }

            /**
             * Only closes the dialog and leaves the composition as it is.
             */
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        }
    }

    /**
     * Opens a color picker starting at bgColor. Confirming a color makes it the whole background
     * and replaces any background image.
     */
    public final class ColorClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            try {

                AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(PhotoBlender.this, bgColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int i) {
                        rel.setBackgroundColor(i);
                        bgColor = i;
                        // rel is stretched to MATCH_PARENT on both sides (-1), and the image is
                        // cleared so only the color shows.
                        rel.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));

                        imageView_BackSelected.setImageBitmap(null);
                        PhotoBlender.seekContainer.setVisibility(View.GONE);
                        PhotoBlender.seekShown = true;
                        PhotoBlender.backsPanel.setVisibility(View.GONE);
                        PhotoBlender.backsShown = true;
                        // In step 0 a chosen color counts as a chosen background and moves the
                        // tutorial to step 1, as loadFromTemp does.
                        if (PhotoBlender.prefs.getInt("tut", 9) == 0) {
                            PhotoBlender.backsPanel.setVisibility(View.GONE);
                            PhotoBlender.backsShown = true;
                            PhotoBlender.backHint.setVisibility(View.GONE);
                            PhotoBlender.photoHint.setVisibility(View.VISIBLE);
                            PhotoBlender.backsLayout.setEnabled(false);
                            PhotoBlender.cameraGalleryLayout.setEnabled(true);
                            PhotoBlender.opacityLayout.setEnabled(false);
                            PhotoBlender.startOverButton.setEnabled(false);
                            PhotoBlender.deleteButton.setEnabled(false);
                            PhotoBlender.doneLayout.setEnabled(false);
                            SharedPreferences.Editor editor = PhotoBlender.prefs.edit();
                            editor.putInt("tut", 1);
                            editor.commit();
                        }

                    }

                    // Cancelling leaves both the color and the background unchanged.
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }
                });
                colorPickerDialog.show();
            } catch (Exception unused) {

            }
        }
    }

    /**
     * Sets the selected layer's alpha from the opacity slider, inverted so that moving right makes
     * the layer more transparent: progress 0 gives alpha 255, 200 gives 55 and 255 gives 0. With
     * no selected layer, slider moves are ignored. Its release handler makes the same step 3 to
     * step 4 tutorial change as BlurSeekListener.
     */
    public final class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
        public OpacitySeekListener() {
        }

        @SuppressLint({"NewApi"})
        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            int max = PhotoBlender.opacitySeek.getMax() - i;
            if (PhotoBlender.overlayImage != null) {
                PhotoBlender.overlayImage.setImageAlpha(max);
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            if (PhotoBlender.prefs.getInt("tut", 9) == 3) {
                PhotoBlender.backHint.setVisibility(View.GONE);
                PhotoBlender.photoHint.setVisibility(View.GONE);
                PhotoBlender.adjustHint.setVisibility(View.GONE);
                PhotoBlender.onPhotoHint.setVisibility(View.GONE);
                PhotoBlender.seekHint.setVisibility(View.GONE);
                PhotoBlender.startOverHint.setVisibility(View.VISIBLE);
                PhotoBlender.doneHint.setVisibility(View.VISIBLE);
                PhotoBlender.deleteHint.setVisibility(View.VISIBLE);
                PhotoBlender.backsLayout.setEnabled(false);
                PhotoBlender.cameraGalleryLayout.setEnabled(false);
                PhotoBlender.opacityLayout.setEnabled(false);
                PhotoBlender.startOverButton.setEnabled(false);
                PhotoBlender.deleteButton.setEnabled(false);
                PhotoBlender.doneLayout.setEnabled(false);
                PhotoBlender.tutorialLayout.setOnTouchListener(new OpacityTouchListener());
                SharedPreferences.Editor editor = PhotoBlender.prefs.edit();
                editor.putInt("tut", 4);
                editor.commit();

            }
        }

        /**
         * Ends the guided tutorial the same way as BlurTouchListener, installed when step 3 is
         * finished on the opacity slider.
         */
        @SuppressLint({"ClickableViewAccessibility"})
        public final class OpacityTouchListener implements View.OnTouchListener {

            // Hides tutorialLayout1 on any touch and consumes the event.
            @SuppressLint({"ClickableViewAccessibility"})
            public final class OpacityHideTouchListener implements View.OnTouchListener {
                public OpacityHideTouchListener() {
                }

                public boolean onTouch(View view, MotionEvent motionEvent) {
                    PhotoBlender.tutorialLayout1.setVisibility(View.GONE);
                    return true;
                }
            }

            public OpacityTouchListener() {
            }

            @SuppressLint({"ClickableViewAccessibility"})
            public boolean onTouch(View view, MotionEvent motionEvent) {
                PhotoBlender.backsLayout.setEnabled(true);
                PhotoBlender.cameraGalleryLayout.setEnabled(true);
                PhotoBlender.opacityLayout.setEnabled(true);
                PhotoBlender.startOverButton.setEnabled(true);
                PhotoBlender.deleteButton.setEnabled(true);
                PhotoBlender.doneLayout.setEnabled(true);
                PhotoBlender.backHint.setVisibility(View.GONE);
                PhotoBlender.photoHint.setVisibility(View.GONE);
                PhotoBlender.adjustHint.setVisibility(View.GONE);
                PhotoBlender.onPhotoHint.setVisibility(View.GONE);
                PhotoBlender.startOverHint.setVisibility(View.GONE);
                PhotoBlender.doneHint.setVisibility(View.GONE);
                PhotoBlender.deleteHint.setVisibility(View.GONE);
                PhotoBlender.seekHint.setVisibility(View.GONE);
                PhotoBlender.tutorialLayout.setVisibility(View.GONE);
                PhotoBlender.tutorialLayout1.setVisibility(View.VISIBLE);
                PhotoBlender.photoHint1.setVisibility(View.VISIBLE);
                PhotoBlender.tutorialLayout1.setOnTouchListener(new OpacityHideTouchListener());
                return true;
            }
        }
    }

    /**
     * Builds the background thumbnail strip from image files already stored under the app's
     * external files folder, and is used when there is no network. The files are listed on a
     * background thread, and the views are created in onPostExecute on the main thread.
     */
    public final class LoadImagesTask extends AsyncTask<String, String, String> {

        public void onPreExecute() {

        }

        public String doInBackground(String... strArr) {
            try {
                String folderPath = getApplicationContext().getExternalFilesDir(null) + "/Cut_paste_Photo_Editor/Blender/imgs";
                // The shared list is replaced before listing. If the folder is missing, listFiles
                // returns null and the loop throws, so the catch leaves the list empty instead of
                // holding old paths.
                x_2.blenderBackgrounds = new ArrayList<>();
                Log.e("file", "file= Folder" + folderPath);
                for (File file : new File(folderPath).listFiles()) {
                    x_2.blenderBackgrounds.add(file.getAbsolutePath());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public void onPostExecute(String str) {
            try {
                LinearLayout linearLayout = findViewById(R.id.lin_bottom_bg_online);
                // One blender_f_item view per path is inflated into lin_bottom_bg_online, and
                // Glide loads the file into it. The path is kept as the view's tag, and taps go to
                // a LocalImageClickListener that receives this task.
                for (int i = 0; i < x_2.blenderBackgrounds.size(); i++) {
                    View itemView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.blender_f_item, null);
                    ImageView imageView = itemView.findViewById(R.id.imageView_bg);
                    RelativeLayout relativeLayout = itemView.findViewById(R.id.image_bg_loading_container);
                    ProgressBar progressBar = itemView.findViewById(R.id.image_picker_progress_bar);
                    Glide.with(getApplicationContext()).load((String) x_2.blenderBackgrounds.get(i)).into(imageView);
                    imageView.setTag(x_2.blenderBackgrounds.get(i));
                    imageView.setOnClickListener(new LocalImageClickListener(this));
                    linearLayout.addView(itemView);
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Shows a progress dialog, writes resultBitmap through saveBitmapToFile on a background
     * thread, and then, on the main thread, either reports failure or adds the file to the media
     * index and opens Activity_Share with its path.
     */
    public final class SavePhotoTask extends AsyncTask<Void, Integer, Void> {

        public void onPreExecute() {
            progress = new ProgressDialog(PhotoBlender.this);
            PhotoBlender.this.progress.setMessage("Please wait ...");
            PhotoBlender.this.progress.setCanceledOnTouchOutside(false);
            PhotoBlender.this.progress.show();
            super.onPreExecute();
        }

        public Void doInBackground(Void... voidArr) {
            try {
                PhotoBlender.this.saveResult = PhotoBlender.saveBitmapToFile(PhotoBlender.this);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint({"UseValueOf"})
        public void onPostExecute(Void result) {
            if (PhotoBlender.this.progress != null && PhotoBlender.this.progress.isShowing()) {
                PhotoBlender.this.progress.dismiss();
            }
            // An empty result means no file was written, so no scan or share takes place.
            if (PhotoBlender.this.saveResult.equals("")) {
                Toast.makeText(PhotoBlender.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    Context applicationContext = getApplicationContext();
                    File file = new File(saveResult);
                    // The scanner starts connecting inside its constructor; the returned object is
                    // not kept.
                    new PhotoMediaScanner(applicationContext, file);
                    Intent intent = new Intent().setClass(PhotoBlender.this, Activity_Share.class);
                    // The share screen gets the plain file path parsed as a URI, which has no
                    // scheme.
                    intent.setData(Uri.parse(saveResult));
                    startActivity(intent);
                } catch (Exception unused) {
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Adds one saved file to the media index. The constructor connects, onMediaScannerConnected
     * asks for the scan with a null MIME type, and onScanCompleted disconnects, so each instance
     * is used once.
     */
    public final class PhotoMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        public final MediaScannerConnection connection;
        public final String path;

        public PhotoMediaScanner(Context context, File file) {
            this.path = file.getAbsolutePath();
            this.connection = new MediaScannerConnection(context, this);
            this.connection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            this.connection.scanFile(this.path, null);
        }

        @Override
        public void onScanCompleted(String str, Uri uri) {
            this.connection.disconnect();
        }
    }

}
