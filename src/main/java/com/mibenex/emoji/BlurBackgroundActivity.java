/*
 * Shows a photo blurred as a background with a cut-out foreground on top, lets the user change the
 * blur strength, and saves the composed result. onCreate reads the file path from the intent.
 * Glide loads that file into ImageLoadTarget, which fills the background view with a blurred copy,
 * while the foreground comes from the static Act_Afetr_Splash.foregroundBitmap. The seek bar and
 * horizontal drags on the foreground both set the shared blurRadius, and the background is blurred
 * again only when the gesture ends. Save stores a callback on InterstitialAdManager and shows the
 * interstitial; that callback captures main_frame, SaveTask writes a cropped JPEG off the UI
 * thread, and the share screen opens.
 */
package com.mibenex.emoji;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorlalin.paste.photo.editor.photo.collage.Act_Afetr_Splash;
import com.lorlalin.paste.photo.editor.photo.collage.Activity_Share;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.lorlalin.photocut.focus.CutCutActivity;
import com.bramerel.gallery.pro.GlobalAppData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import ads.interstitial.InterstitialAdManager;
import app.ui.ads.PhotoEditorApp;
import imageload.ResultListener;
import task.ActionTask;
import editor.BlurEffect;
import editor.ExitDialog;

public class BlurBackgroundActivity extends Activity {

    public FrameLayout adContainer;
    public String imagePath;
    public AppCompatImageView blurImageView, cutPhotoImageView;
    public FrameLayout mainFrame;
    public TextView sliderValueText;
    public SeekBar sketchSeekBar;
    public AppCompatTextView retouchButton, saveButton;
    public ProgressDialog progressDialog;
    /**
     * Passed to startActivityForResult for the cutter and matched again in onActivityResult.
     */
    public final int activityRequestCode = 202020;
    public ExitDialog exitDialog;
    /**
     * Stays true until a down event records lastX, and is set back to true on release.
     */
    public boolean firstTouch = true;
    /**
     * lastX is the x position where the radius last changed step, so each step needs a fresh
     * stretch of drag measured from there.
     */
    public float lastX = 0, currentX = 0;
    /**
     * blurRadius stays within 0..25 and is shown as a percentage, radius*100/25, so the initial 15
     * shows "60". screenWidth sets the drag distance needed for one step.
     */
    public int blurRadius = 15, unusedCounter, unusedValue, screenWidth;
    /**
     * originalBitmap is the unblurred decoded photo. sourceBitmap is the frame capture that
     * SaveTask writes.
     */
    public Bitmap originalBitmap, sourceBitmap;
    /**
     * Written by SaveTask on its background thread and read in onPostExecute; an empty string
     * means the save failed.
     */
    public String savedPath;

    class RetouchClickListener implements View.OnClickListener {
        RetouchClickListener() {
        }

        @Override
        public void onClick(View view) {
            try {
                GlobalAppData.falseFlag = Boolean.valueOf(false);
                // The cut comes back full-frame, so it lines up with the photo under it.
                GlobalAppData.trueFlag = Boolean.valueOf(false);
                Intent intent = new Intent(BlurBackgroundActivity.this, CutCutActivity.class);
                intent.putExtra("path", imagePath);
                // The edited cut comes back through onActivityResult; any exception here is
                // swallowed, so a failed launch leaves the screen unchanged.
                BlurBackgroundActivity.this.startActivityForResult(intent, activityRequestCode);
            } catch (Exception unused) {
            }
        }
    }

    class ImageLoadTarget extends ResultListener<Bitmap> {
        ImageLoadTarget() {
        }

        @Override
        public final void onResult(Object resource) {
            // The unblurred bitmap is kept so that every later radius change blurs originalBitmap
            // afresh and blur never builds up.
            originalBitmap = (Bitmap) resource;
            new BlurEffect(blurRadius, getApplicationContext());
            blurImageView.setImageBitmap(BlurEffect.apply(originalBitmap));
            mainFrame = (FrameLayout) findViewById(R.id.main_frame);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            layoutParams.setMargins(25, 25, 25, 25);
            // Posting queues the resize on the frame's message queue, so it runs after this
            // callback returns.
            mainFrame.post(new BlurLayoutResizer(BlurBackgroundActivity.this));
        }
    }

    // Horizontal drags on the cut photo step the blur radius up or down.
    class SliderTouchListener implements View.OnTouchListener {
        SliderTouchListener() {
        }

        @Override
        @SuppressLint({"ClickableViewAccessibility"})
        public boolean onTouch(View view, MotionEvent motionEvent) {
            currentX = motionEvent.getX();
            motionEvent.getY();
            // Action codes 0, 1 and 2 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE.
            switch (motionEvent.getAction()) {
                case 0:
                    sliderValueText.setVisibility(View.VISIBLE);
                    if (firstTouch) {
                        lastX = currentX;
                        firstTouch = false;
                        break;
                    }
                    break;
                case 1:
                    firstTouch = true;
                    // setProgress calls BlurSeekBarListener.onProgressChanged with fromUser false,
                    // which copies the same value back into blurRadius.
                    sketchSeekBar.setProgress(blurRadius);
                    // A radius of 0 shows the original photo with no blur.
                    if (blurRadius == 0) {
                        blurRadius = 1;
                        blurImageView.setImageBitmap(originalBitmap);
                    } else {
                        new BlurEffect(blurRadius, getApplicationContext());
                        blurImageView.setImageBitmap(BlurEffect.apply(originalBitmap));
                    }
                    sliderValueText.setVisibility(View.GONE);
                    break;
                case 2:
                    // One radius step per screenWidth/25 pixels of drag, using integer division: a
                    // 1080 px screen needs a 43 px drag. Each step moves lastX up to the finger,
                    // so a long drag keeps stepping, and the radius is clamped to 0..25.
                    float f = screenWidth / 25;
                    if (lastX - currentX > f) {
                        if (blurRadius != 0) {
                            blurRadius--;
                        } else {
                            blurRadius = 0;
                        }
                        lastX = currentX;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("");
                        // For example, a radius of 20 shows "80".
                        stringBuilder.append(blurRadius * 100 / 25);
                        sliderValueText.setText(stringBuilder.toString());
                    }
                    if (currentX - lastX > f) {
                        if (blurRadius != 25) {
                            blurRadius++;
                        } else {
                            blurRadius = 25;
                        }
                        lastX = currentX;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("");
                        stringBuilder.append(blurRadius * 100 / 25);
                        sliderValueText.setText(stringBuilder.toString());
                    }
                    break;
            }
            return true;
        }
    }

    class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        BlurSeekBarListener() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Runs for programmatic setProgress calls too, so blurRadius always follows the bar.
            // The label is updated only for user changes.
            blurRadius = progress;
            if (fromUser) {
                sliderValueText.setVisibility(View.VISIBLE);
                blurRadius = sketchSeekBar.getProgress();
                int percent = sketchSeekBar.getProgress() * 100 / 25;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append(percent);
                sliderValueText.setText(stringBuilder.toString());
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The blur is computed once, on release, not for every progress tick during the drag.
            if (blurRadius == 0) {
                blurRadius = 1;
                blurImageView.setImageBitmap(originalBitmap);
            } else {
                new BlurEffect(blurRadius, getApplicationContext());
                blurImageView.setImageBitmap(BlurEffect.apply(originalBitmap));
            }
            sliderValueText.setVisibility(View.GONE);
        }
    }

    class SaveClickListener implements View.OnClickListener {
        SaveClickListener() {
        }

        @Override
        public void onClick(View view) {
            try {
                // Saving runs once the interstitial step has finished.
                InterstitialAdManager.pendingCallback = new ActionTask(6) {
                    @Override
                    public final void perform() {
                        try {
                            // captureMainFrame draws the current main_frame into a new bitmap. It
                            // is stored in sourceBitmap before SaveTask starts, because saveBitmap
                            // reads it from there.
                            if (BlurBackgroundActivity.captureMainFrame(BlurBackgroundActivity.this) != null) {
                                sourceBitmap = BlurBackgroundActivity.captureMainFrame(BlurBackgroundActivity.this);
                                SaveTask saveTask = new SaveTask();
                                saveTask.execute();
                                return;
                            }
                            Toast.makeText(BlurBackgroundActivity.this.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                        } catch (Exception unused) {
                        }
                    }
                };
                InterstitialAdManager.showInterstitial(BlurBackgroundActivity.this);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Connecting starts in the constructor; onMediaScannerConnected then scans the file, and
     * onScanCompleted disconnects, so media indexing of the saved JPEG runs on its own after
     * construction.
     */
    public static final class MediaScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {
        public final String filePath;
        public final MediaScannerConnection scannerConnection;

        @Override
        public final void onScanCompleted(String str, Uri uri) {
            scannerConnection.disconnect();
        }

        public MediaScannerClient(Context context, File file) {
            filePath = file.getAbsolutePath();
            scannerConnection = new MediaScannerConnection(context, this);
            scannerConnection.connect();
        }

        @Override
        public final void onMediaScannerConnected() {
            // A null MIME type makes the scanner infer the type from the ".jpg" extension.
            scannerConnection.scanFile(filePath, null);
        }
    }

    /**
     * onPreExecute shows a modal progress dialog on the UI thread, doInBackground writes the file,
     * and onPostExecute dismisses the dialog before reporting failure or opening the share screen.
     */
    public final class SaveTask extends AsyncTask<Void, Void, Void> {
        @Override
        public final Void doInBackground(Void... voids) {
            try {
                savedPath = saveBitmap(BlurBackgroundActivity.this);
                return null;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public final void onPostExecute(Void result) {
            if (!(progressDialog == null || !progressDialog.isShowing() || progressDialog == null)) {
                progressDialog.dismiss();
            }
            // saveBitmap returns an empty string when the file could not be written.
            if (savedPath.equals("")) {
                Toast.makeText(BlurBackgroundActivity.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // The scan is started before the share screen opens and completes on its own
                    // connection.
                    BlurBackgroundActivity.MediaScannerClient mediaScannerClient = new BlurBackgroundActivity.MediaScannerClient(getApplicationContext(), new File(savedPath));
                    Intent intent = new Intent().setClass(BlurBackgroundActivity.this, Activity_Share.class);
                    // The share screen gets the saved file path as its data URI.
                    intent.setData(Uri.parse(savedPath));
                    startActivity(intent);
                } catch (Exception unused) {
                }
            }
            super.onPostExecute(result);
        }

        @Override
        public final void onPreExecute() {
            progressDialog = new ProgressDialog(BlurBackgroundActivity.this);
            progressDialog.setMessage("Please wait ...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            super.onPreExecute();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result with data for activityRequestCode replaces the cut photo.
        if (resultCode != RESULT_CANCELED) {
            if (intent != null && resultCode == RESULT_OK && requestCode == activityRequestCode) {
                // The cutter leaves its result in GlobalAppData.sharedBitmap. Copying it into
                // Act_Afetr_Splash.foregroundBitmap makes it the foreground that onCreate reads
                // the next time this screen opens.
                Bitmap sharedBitmap = GlobalAppData.sharedBitmap;
                if (sharedBitmap != null) {
                    Act_Afetr_Splash.foregroundBitmap = sharedBitmap;
                    if (Act_Afetr_Splash.foregroundBitmap != null) {
                        cutPhotoImageView.setImageBitmap(sharedBitmap);
                    }
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        try {
            // Back opens ExitDialog instead of finishing the activity directly.
            exitDialog = new ExitDialog(this, this);
            exitDialog.show();
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The feature request must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar, so the screen width is the full display width.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_blur);
        try {
            adContainer = (FrameLayout) findViewById(R.id.ad_container);
        } catch (Exception ignored) {
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Used only to size the drag step in SliderTouchListener.
        screenWidth = displayMetrics.widthPixels;
        saveButton = (AppCompatTextView) findViewById(R.id.btnSave);
        retouchButton = (AppCompatTextView) findViewById(R.id.btn_retouch);
        blurImageView = (AppCompatImageView) findViewById(R.id.img_bg_blur);
        cutPhotoImageView = (AppCompatImageView) findViewById(R.id.img_cutPhoto);
        retouchButton.setOnClickListener(new RetouchClickListener());
        imagePath = getIntent().getStringExtra("path");
        // The "path" extra is a local file path. Glide loads it asynchronously, so the background
        // stays empty until ImageLoadTarget runs.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(getApplicationContext()).asBitmap().load(Uri.fromFile(new File(imagePath)));
        requestBuilder.into(new ImageLoadTarget());
        // If no foreground bitmap is stored yet, the cut photo view stays empty.
        Bitmap foregroundBitmap = Act_Afetr_Splash.foregroundBitmap;
        if (foregroundBitmap != null) {
            cutPhotoImageView.setImageBitmap(foregroundBitmap);
        }
        sketchSeekBar = (SeekBar) findViewById(R.id.sketchValue);
        // The seek bar starts at the default radius of 15, and the label shows 15*100/25 = 60.
        sketchSeekBar.setProgress(blurRadius);
        sketchSeekBar.setOnSeekBarChangeListener(new BlurSeekBarListener());
        sliderValueText = (TextView) findViewById(R.id.textForSB);
        TextView textView = sliderValueText;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("");
        stringBuilder.append((blurRadius * 100) / 25);
        textView.setText(stringBuilder.toString());
        // Drag gestures on the foreground image change the blur; this is the second input
        // alongside the seek bar.
        cutPhotoImageView.setOnTouchListener(new SliderTouchListener());
        saveButton.setOnClickListener(new SaveClickListener());
    }

    public static Bitmap captureMainFrame(BlurBackgroundActivity blurBackgroundActivity) {
        View mainFrameView = (FrameLayout) blurBackgroundActivity.findViewById(R.id.main_frame);
        // The view must already be laid out: Bitmap.createBitmap throws for a zero width or
        // height, and here that exception ends up in SaveClickListener's catch.
        Bitmap createBitmap = Bitmap.createBitmap(mainFrameView.getWidth(), mainFrameView.getHeight(), Bitmap.Config.ARGB_8888);
        mainFrameView.draw(new Canvas(createBitmap));
        return createBitmap;
    }

    /**
     * Builds a path of the form "<appFolder>/<current millis>.jpg", crops the capture to its
     * non-zero pixels, and writes it as a JPEG. It returns that path, or "" on a file error.
     */
    public static String saveBitmap(BlurBackgroundActivity blurBackgroundActivity) throws InterruptedException {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(PhotoEditorApp.appFolder.getAbsolutePath());
        stringBuilder.append("/");
        stringBuilder.append(System.currentTimeMillis());
        stringBuilder.append(".jpg");
        String path = stringBuilder.toString();
        // Creates the app folder if needed before the stream opens the file.
        new File(path).getParentFile().mkdirs();
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(path);
            Bitmap bitmap = blurBackgroundActivity.sourceBitmap;
            // Bounds of the non-transparent pixels, used to crop the capture.
            int left = bitmap.getWidth();
            int top = bitmap.getHeight();
            int right = 0;
            int bottom = 0;
            // Scans every pixel, column by column. Any pixel that is not exactly 0, meaning not
            // fully transparent black, widens the bounds. For example, non-zero pixels spanning x
            // 10..109 and y 5..54 give a 100x50 crop at (10,5).
            for (int x = 0; x < bitmap.getWidth(); x++) {
                for (int y = 0; y < bitmap.getHeight(); y++) {
                    if (bitmap.getPixel(x, y) != 0) {
                        if (top > y) {
                            top = y;
                        }
                        if (bottom < y) {
                            bottom = y;
                        }
                        if (left > x) {
                            left = x;
                        }
                        if (right < x) {
                            right = x;
                        }
                    }
                }
            }
            int cropWidth = right - left + 1;
            int cropHeight = bottom - top + 1;
            // With no matching pixel, left ends up above right and top below bottom, so the
            // capture is saved uncropped.
            if (cropWidth > 0 && cropHeight > 0) {
                bitmap = Bitmap.createBitmap(bitmap, left, top, cropWidth, cropHeight);
            }
            // JPEG at quality 100; JPEG keeps no alpha channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e2) {
            e2.printStackTrace();
            return "";
        }
        return path;
    }
}
