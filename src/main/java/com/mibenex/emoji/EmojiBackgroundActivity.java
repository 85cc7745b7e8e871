/*
 * Screen that places a cut-out photo over a blurred copy of the source image and an emoji
 * background, then saves the composed frame as a JPEG. onCreate loads the image from the "path"
 * extra with Glide, blurs it into backgroundImage and posts EmojiLayoutResizer to size mainFrame,
 * while LoadEmojiListTask reads an asset JSON into the AdDataHolder lists behind the horizontal
 * EmojiAdapter. selectEmoji takes a URL and a pro flag and either shows a reward-ad dialog or
 * calls loadEmojiPreview, which shows a stored file or starts DownloadImageTask. The blur level
 * sketchLevel, shared by the seek bar and horizontal drags on the photo, runs from 0 to 25 and is
 * shown as a percentage. Saving runs through an interstitial ad callback, EmojiSaveTask, which
 * captures mainFrame into originalBitmap before SaveImageTask crops and writes it and opens the
 * share screen.
 */
package com.mibenex.emoji;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorlalin.paste.photo.editor.photo.collage.Act_Afetr_Splash;
import com.lorlalin.paste.photo.editor.photo.collage.Activity_Creation;
import com.lorlalin.paste.photo.editor.photo.collage.Activity_Share;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.lorlalin.photocut.focus.CutCutActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.bramerel.gallery.multiselection.Multi_EmptyRecyclerView;
import com.bramerel.gallery.pro.GlobalAppData;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import task.ActionTask;

import ads.interstitial.InterstitialAdManager;

import app.ui.ads.PhotoEditorApp;

import editor.BlurEffect;
import editor.CancelAdListener;
import editor.EmojiAdapter;
import editor.ExitDialog;
import editor.WatchAdListener;

import gifdialog.GifDialogBuilder;
import gifdialog.NegativeButtonListener;
import gifdialog.PositiveButtonListener;

import imageload.ImageOptions;

import imageload.ResultListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import store.AdDataHolder;

/**
 * Fields are public and are read or written directly by EmojiLayoutResizer, the static helpers and
 * the inner tasks below.
 */
public class EmojiBackgroundActivity extends Activity {
    /**
     * Same value as RESULT_CANCELED; onActivityResult returns at once for it.
     */
    public static final int NONE = 0;

    /**
     * Set by SaveImageTask from saveCollage; an empty string marks a failed save.
     */
    public String savedPath;
    /**
     * Assigned only inside the Glide callback in onCreate, so it stays null until the photo has
     * loaded.
     */
    public FrameLayout mainFrame;

    public ExitDialog exitDialog;

    /**
     * Snapshot of mainFrame taken by EmojiSaveTask; saveCollage crops and writes it.
     */
    public Bitmap originalBitmap;
    /**
     * Unblurred photo from the "path" extra; every blur is made from it, and EmojiLayoutResizer
     * reads its aspect ratio.
     */
    public Bitmap sourceBitmap;

    public AppCompatImageView backgroundImage, emojiImage, cutPhotoImage;

    public ProgressDialog loadingDialog, saveDialog;
    public ProgressDialog downloadDialog;

    public EmojiAdapter adapter;
    public Multi_EmptyRecyclerView recyclerView;

    public RewardedAd rewardedAd;
    /**
     * basePath prefixes every Preview and BG value from the JSON; emojiUrl holds the last URL
     * passed to selectEmoji.
     */
    public String imagePath, basePath, emojiUrl;

    public AppCompatTextView saveButton, retouchButton;

    /**
     * Set by EmojiLayoutResizer to the frame's width and the height that keeps sourceBitmap's
     * ratio.
     */
    public int frameWidth, frameHeight;
    public int screenWidth;

    /**
     * Request code for the retouch screen; onActivityResult only takes results carrying it.
     */
    public final int requestCode = 202020;

    public SeekBar seekBar;
    /**
     * Drag state for the photo's touch listener: firstTouch lets ACTION_DOWN set anchorX once per
     * gesture, and anchorX then moves to touchX after each blur step.
     */
    public boolean firstTouch = true;
    public float anchorX = 0, touchX = 0;
    /**
     * Blur level from 0 to 25, shown as level*100/25 percent, so the starting 15 reads 60.
     */
    public int sketchLevel = 15;
    public TextView progressText;

    /**
     * Writes originalBitmap to disk off the main thread behind a progress dialog, then on success
     * scans the file into the media store and opens Activity_Share with the file path as data.
     */
    public final class SaveImageTask extends AsyncTask<Void, Void, Void> {
        protected void onPreExecute() {
            saveDialog = new ProgressDialog(EmojiBackgroundActivity.this);
            saveDialog.setMessage("Please wait ...");
            saveDialog.setCanceledOnTouchOutside(false);
            saveDialog.show();
            super.onPreExecute();
        }

        /**
         * The result travels through the savedPath field, not the return value, and onPostExecute
         * reads it there.
         */
        protected Void doInBackground(Void... params) {
            try {
                savedPath = saveCollage(EmojiBackgroundActivity.this);
                return null;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            }
        }

        protected void onPostExecute(Void result) {
            if (saveDialog != null && saveDialog.isShowing()) {
                saveDialog.dismiss();
            }
            // An empty path comes from the IO catch blocks in saveCollage.
            if (savedPath.equals("")) {
                Toast.makeText(EmojiBackgroundActivity.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    Context applicationContext = getApplicationContext();
                    // The scanner connects itself and scans once connected; nothing else needs to
                    // hold it.
                    new MediaScanner(applicationContext, new File(savedPath));
                    Intent intent = new Intent().setClass(EmojiBackgroundActivity.this, Activity_Share.class);
                    // The plain file path is parsed as the intent's data URI, so it has no scheme.
                    intent.setData(Uri.parse(savedPath));
                    startActivity(intent);
                } catch (Exception localException) {
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Writes originalBitmap as a quality-100 JPEG named by the current time in milliseconds under
     * PhotoEditorApp.appFolder, cropped to its non-transparent pixels, and returns that path, or
     * an empty string when opening or writing the file throws.
     */
    public static String saveCollage(EmojiBackgroundActivity activity) throws InterruptedException {
        String savedPath = PhotoEditorApp.appFolder.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        // The folder is created first, since FileOutputStream fails when the parent directory is
        // missing.
        new File(savedPath).getParentFile().mkdirs();
        try {
            OutputStream fOut = new FileOutputStream(savedPath);

            Bitmap b = activity.originalBitmap;
            // Min starts at the bitmap size and max at zero, so each non-transparent pixel pulls
            // the bounds inward; with none found, min stays above max.
            int minX = b.getWidth(), minY = b.getHeight(), maxX = 0, maxY = 0;

            // Find the bounds of the non-transparent pixels
            for (int i = 0; i < b.getWidth(); i++) {
                for (int j = 0; j < b.getHeight(); j++) {
                    // Pixels are read one call at a time, column by column; a 1080x1080 frame
                    // means 1,166,400 getPixel calls on the background thread.
                    int pixel = b.getPixel(i, j);
                    // Only pixels whose value is exactly zero are skipped; any nonzero alpha or
                    // color counts as content.
                    if (pixel != Color.TRANSPARENT) {
                        if (minY > j)
                            minY = j;

                        if (maxY < j)
                            maxY = j;

                        if (minX > i)
                            minX = i;

                        if (maxX < i)
                            maxX = i;
                    }
                }
            }

            // A crop is only made when min is not above max, because createBitmap needs a size
            // of at least one. With non-transparent pixels at x 10..90, the crop is 81 wide. A
            // blank frame is saved uncropped.
            if (maxX - minX >= 0 && maxY - minY >= 0) {
                b = Bitmap.createBitmap(b, minX, minY, maxX - minX + 1, maxY - minY + 1);
            }

            // JPEG has no alpha channel, so any transparent pixels left inside the crop are
            // written without transparency.
            b.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            savedPath = "";
        } catch (IOException e) {
            e.printStackTrace();
            savedPath = "";
        }
        return savedPath;
    }

    /**
     * Renders main_frame into a new ARGB_8888 bitmap of its current size by drawing the view onto
     * a canvas; the view must already be laid out, since createBitmap throws on a zero width or
     * height.
     */
    public static Bitmap captureMainFrame(EmojiBackgroundActivity activity) {
        FrameLayout main = activity.findViewById(R.id.main_frame);
        Bitmap b = Bitmap.createBitmap(main.getWidth(), main.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        main.draw(canvas);
        return b;
    }

    /**
     * Builds the horizontal emoji list over AdDataHolder.previewUrls, so it must run after
     * LoadEmojiListTask has filled that list; that task calls it from onPostExecute.
     */
    public static void setupRecycler(EmojiBackgroundActivity activity) {
        activity.recyclerView = activity.findViewById(R.id.recyleview_Emoji);
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.recyclerView.setItemAnimator(new DefaultItemAnimator());

        activity.adapter = new EmojiAdapter(activity, AdDataHolder.previewUrls);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.recyclerView.invalidate();
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * Downloads the URL in its first argument into PhotoEditorApp.selectedPath under a name taken
     * from the URL, then shows it in emojiImage; loadEmojiPreview shows downloadDialog before
     * starting it, and onPostExecute dismisses it.
     */
    public final class DownloadImageTask extends AsyncTask<String, String, String> {
        URL url;
        /**
         * Set only once the target path is known, so it stays null when the URL or connection
         * fails first.
         */
        StringBuilder filePath;

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... f_url) {
            try {
                url = new URL(f_url[0]);
                // The connection from openConnection is connected, but the bytes are read through
                // a separate url.openStream() call below.
                URLConnection conection = url.openConnection();
                conection.connect();
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                File f = new File(PhotoEditorApp.selectedPath);
                if (!f.exists()) {
                    f.mkdirs();
                }

                filePath = new StringBuilder(PhotoEditorApp.selectedPath + File.separator + PhotoEditorApp.fileNameFromUrl(url));

                File file = new File(filePath.toString());
                // An existing file of the same name is deleted first, so the new download replaces
                // it.
                if (file.isFile())
                    file.delete();

                OutputStream output = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int count;

                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                while ((count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                }

                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                // A partial file is removed, so loadEmojiPreview does not take it for a cached one.
                if (filePath != null) {
                    new File(filePath.toString()).delete();
                }
                Log.e("Error: ", String.valueOf(e.getMessage()));
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            if (downloadDialog.isShowing())
                downloadDialog.dismiss();

            // Refreshes the list so the adapter rebinds its items once the download ends, whether
            // it worked or not.
            adapter.notifyDataSetChanged();
            // filePath stays null when the download failed before the path was built (a bad URL
            // or no connection); the current emoji then stays.
            if (filePath != null) {
                // skipMemoryCache makes Glide read the file from disk rather than serve an older
                // image of the same path from memory.
                Glide.with(getApplicationContext())
                        .load(filePath.toString())
                        .diskCacheStrategy(ImageOptions.DEFAULT)
                        .skipMemoryCache(true)
                        .into(emojiImage);
            }
        }
    }

    /**
     * Parses the asset dripart/emoji.json off the main thread into three parallel lists in
     * AdDataHolder, one entry per element of its Applications array, then builds the recycler on
     * the main thread.
     */
    public final class LoadEmojiListTask extends AsyncTask<String, String, String> {
        JSONObject jsonObj;
        public JSONArray applications = null;

        protected void onPreExecute() {

        }

        protected String doInBackground(String... params) {
            try {
                jsonObj = new JSONObject(PhotoEditorApp.readAssetText(EmojiBackgroundActivity.this, "dripart/emoji.json"));
                // The lists are replaced, not appended to, so running the task again leaves one
                // copy of each entry.
                AdDataHolder.proFlags = new ArrayList();
                AdDataHolder.previewUrls = new ArrayList();
                AdDataHolder.backgroundUrls = new ArrayList();
                this.applications = jsonObj.getJSONArray("Applications");

                // Index i lines up across proFlags, previewUrls and backgroundUrls; a missing key
                // throws JSONException, which ends the loop and leaves the lists as far as they
                // got.
                for (int i = 0; i < this.applications.length(); i++) {
                    JSONObject catObj = this.applications.getJSONObject(i);
                    AdDataHolder.proFlags.add(catObj.getBoolean("isPro"));
                    // Preview and BG values are relative and are joined to basePath as plain
                    // strings.
                    AdDataHolder.previewUrls.add(basePath + catObj.getString("Preview"));
                    AdDataHolder.backgroundUrls.add(basePath + catObj.getString("BG"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(String result) {

            try {
                // Runs on the main thread after parsing; any exception while building the list is
                // caught and ignored.
                setupRecycler(EmojiBackgroundActivity.this);
            } catch (Exception e) {
            }

        }

        protected void onCancelled(String result) {
            super.onCancelled(result);
        }
    }

    /**
     * Shows the emoji at emojiUrl, using a file under PhotoEditorApp.selectedPath when one exists,
     * otherwise downloading it when the network is up. The check uses getFileNameFromPath while
     * DownloadImageTask names its file with fileNameFromUrl, so a later call finds a download only
     * when both give the same name.
     */
    public final void loadEmojiPreview() {
        File f = new File(PhotoEditorApp.selectedPath);
        if (!f.exists()) {
            f.mkdirs();
        }

        StringBuilder filePath = new StringBuilder(PhotoEditorApp.selectedPath + File.separator + PhotoEditorApp.getFileNameFromPath(emojiUrl));

        if (!new File(filePath.toString()).exists()) {
            // Without a network nothing loads and the emoji already shown stays.
            if (PhotoEditorApp.isNetworkAvailable(this)) {
                // The dialog cannot be cancelled, so it stays until
                // DownloadImageTask.onPostExecute dismisses it.
                downloadDialog = new ProgressDialog(this);
                downloadDialog.setMessage("Please Wait....");
                downloadDialog.setCancelable(false);
                downloadDialog.show();

                new DownloadImageTask().execute(emojiUrl);
            } else {
                Toast.makeText(this, "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Glide.with(getApplicationContext()).load(filePath.toString()).diskCacheStrategy(ImageOptions.DEFAULT).skipMemoryCache(true).into(emojiImage);
        }
    }

    /**
     * Stores url in emojiUrl before branching, so both the free path and the reward-ad dialog's
     * listeners work with the chosen URL. Free items load at once; pro items get a dialog built
     * from the fancygifdialog layout, with the GifDialogBuilder holding only its settings.
     */
    public final void selectEmoji(String url, Boolean isPro) {
        emojiUrl = url;

        if (isPro) {
            GifDialogBuilder fancyGifDialog = new GifDialogBuilder(this);
            fancyGifDialog.title = getString(R.string.reward_ads_header);
            fancyGifDialog.negativeText = "Cancel";
            fancyGifDialog.positiveColor = "#FF4081";
            fancyGifDialog.positiveText = "Watch AD";
            fancyGifDialog.negativeColor = "#321e72";
            fancyGifDialog.gifResource = R.drawable.gif1;
            fancyGifDialog.cancelable = true;
            fancyGifDialog.positiveListener = new WatchAdListener(this);
            fancyGifDialog.negativeListener = new CancelAdListener(this);
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The transparent window background lets the layout's own shape show without the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(fancyGifDialog.cancelable);
            dialog.setContentView(R.layout.fancygifdialog);

            TextView tvTitle = (TextView) dialog.findViewById(R.id.title);
            TextView tvMessage = (TextView) dialog.findViewById(R.id.message);
            Button btnNegative = (Button) dialog.findViewById(R.id.negativeBtn);
            Button btnPositive = (Button) dialog.findViewById(R.id.positiveBtn);
            GifImageView gifImageView = (GifImageView) dialog.findViewById(R.id.gifImageView);
            gifImageView.setImageResource(fancyGifDialog.gifResource);
            tvTitle.setText(fancyGifDialog.title);
            tvMessage.setText(null);
            if (fancyGifDialog.positiveText != null) {
                btnPositive.setText(fancyGifDialog.positiveText);
                if (fancyGifDialog.positiveColor != null) {
                    ((GradientDrawable) btnPositive.getBackground()).setColor(Color.parseColor(fancyGifDialog.positiveColor));
                }
                btnPositive.setOnClickListener(new PositiveButtonListener(fancyGifDialog, dialog));
            } else {
                btnPositive.setVisibility(View.GONE);
            }
            if (fancyGifDialog.negativeText != null) {
                btnNegative.setText(fancyGifDialog.negativeText);
                btnNegative.setOnClickListener(new NegativeButtonListener(fancyGifDialog, dialog));
                if (fancyGifDialog.negativeColor != null) {
                    ((GradientDrawable) btnNegative.getBackground()).setColor(Color.parseColor(fancyGifDialog.negativeColor));
                }
            } else {
                btnNegative.setVisibility(View.GONE);
            }

            dialog.show();
        } else {
            loadEmojiPreview();
        }
    }

    /**
     * Takes the retouched cut-out from GlobalAppData.sharedBitmap after CutCutActivity returns and
     * also stores it in Act_Afetr_Splash.foregroundBitmap, the field onCreate reads for the first
     * cut-out.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == NONE)
            return;

        // data must be non-null, although the bitmap itself comes from the shared static rather
        // than from the intent.
        if (requestCode == this.requestCode && resultCode == RESULT_OK && data != null) {
            if (GlobalAppData.sharedBitmap != null) {
                Act_Afetr_Splash.foregroundBitmap = GlobalAppData.sharedBitmap;
                cutPhotoImage.setImageBitmap(GlobalAppData.sharedBitmap);
            }
        }
    }

    /**
     * super is not called, so Back does not finish the activity here; ExitDialog is shown instead.
     */
    @Override
    public void onBackPressed() {
        try {
            exitDialog = new ExitDialog(this, this);
            exitDialog.show();
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, or requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_emoji);

        Boolean adEnabled = PhotoEditorApp.adEnabled;
        // basePath must be set before LoadEmojiListTask starts, because it prefixes every URL that
        // task builds.
        basePath = Activity_Creation.decryptBaseUrl();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Screen width sets the drag distance for one blur step further down.
        screenWidth = displaymetrics.widthPixels;
        saveButton = findViewById(R.id.btnSave);
        retouchButton = findViewById(R.id.btn_retouch);
        backgroundImage = findViewById(R.id.img_bg_blur);
        emojiImage = findViewById(R.id.img_emoji);
        cutPhotoImage = findViewById(R.id.img_cutPhoto);

        // The photo path comes from the launching intent's "path" extra; a missing extra makes new
        // File throw NullPointerException.
        imagePath = getIntent().getStringExtra("path");
        RequestBuilder<Bitmap> bitmapRequest = Glide.with(getApplicationContext())
                .asBitmap()
                .load(Uri.fromFile(new File(imagePath)));
        // Glide delivers the bitmap asynchronously, so sourceBitmap and mainFrame are set only
        // inside this callback, and everything that uses them must run after it.
        bitmapRequest.into(new ResultListener<Bitmap>() {
                    @Override
                    public void onResult(Object obj) {
                        Bitmap resource = (Bitmap) obj;

                        sourceBitmap = resource;

                        // The first background is sourceBitmap blurred at the starting level of
                        // 15.
                        backgroundImage.setImageBitmap(new BlurEffect(sketchLevel, getApplicationContext()).blur(sourceBitmap));
                        mainFrame = findViewById(R.id.main_frame);
                        new FrameLayout.LayoutParams(-1, -1).setMargins(25, 25, 25, 25);
                        // Posting defers the resize to the view's message queue, after pending
                        // layout, so getWidth returns the frame's real width.
                        mainFrame.post(new EmojiLayoutResizer(EmojiBackgroundActivity.this));
                    }

                });

        // The cut-out comes from a static shared with other screens; when it is null the image
        // view is left unset here.
        if (Act_Afetr_Splash.foregroundBitmap != null)
            cutPhotoImage.setImageBitmap(Act_Afetr_Splash.foregroundBitmap);

        // Default emoji background shown before any item is chosen.
        Glide.with(getApplicationContext()).load(R.drawable.emoji_bg_10).diskCacheStrategy(ImageOptions.DEFAULT).skipMemoryCache(true).into(emojiImage);

        seekBar = findViewById(R.id.sketchValue);
        seekBar.setProgress(sketchLevel);
        seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            // Level 0 shows sourceBitmap unblurred instead of calling BlurEffect, then stores
            // sketchLevel as 1 while the bar still reads 0.
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (sketchLevel == 0) {
                    sketchLevel = 1;
                    backgroundImage.setImageBitmap(sourceBitmap);
                } else {
                    Bitmap resultBitmap = new BlurEffect(sketchLevel, getApplicationContext()).blur(sourceBitmap);
                    backgroundImage.setImageBitmap(resultBitmap);
                }
                progressText.setVisibility(View.GONE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress shows as progress*100/25 percent, so 10 reads 40.
                sketchLevel = progress;
                if (fromUser) {
                    progressText.setVisibility(View.VISIBLE);
                    sketchLevel = seekBar.getProgress();
                    progressText.setText((seekBar.getProgress() * 100) / 25 + "");
                }
            }
        });

        // One blur step per screenWidth/25 pixels of drag, divided as integers before the float: a
        // 1080-wide screen gives 43.
        final float threshold = screenWidth / 25;
        // progressText is looked up before any seek-bar or touch callback can use it, since those
        // only fire later on user input.
        progressText = findViewById(R.id.textForSB);
        progressText.setText("" + ((sketchLevel * 100) / 25));
        // Horizontal drags on the photo step the blur level down or up
        cutPhotoImage.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                // Coordinates are relative to the touched view.
                touchX = event.getX();
                float y = event.getY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        progressText.setVisibility(View.VISIBLE);
                        // The anchor is set once per gesture; ACTION_UP sets firstTouch back so
                        // the next press starts fresh.
                        if (firstTouch) {
                            anchorX = touchX;
                            firstTouch = false;
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        int progress = 0;
                        // Dragging left by more than threshold lowers the level by one, never
                        // below 0; each step moves the anchor to the finger, so a long drag yields
                        // several steps.
                        if ((anchorX - touchX) > threshold) {
                            if (sketchLevel != 0) {
                                sketchLevel -= 1;
                            } else {
                                sketchLevel = 0;
                            }
                            anchorX = touchX;
                            progress = (sketchLevel * 100) / 25;
                            progressText.setText(progress + "");
                        }

                        // Dragging right raises the level by one, up to 25; with a threshold of
                        // 43, a 100-pixel jump right in one event still gives only one step.
                        if ((touchX - anchorX) > threshold) {
                            if (sketchLevel != 25) {
                                sketchLevel += 1;
                            } else {
                                sketchLevel = 25;
                            }
                            anchorX = touchX;
                            progress = (sketchLevel * 100 / 25);
                            progressText.setText(progress + "");
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        firstTouch = true;
                        // Syncs the seek bar with the drag result; the blur is recomputed only
                        // here on release, not during the drag.
                        seekBar.setProgress(sketchLevel);
                        // As with the seek bar, level 0 shows the source unblurred and is stored
                        // as 1.
                        if (sketchLevel == 0) {
                            sketchLevel = 1;
                            backgroundImage.setImageBitmap(sourceBitmap);
                        } else {
                            backgroundImage.setImageBitmap(new BlurEffect(sketchLevel, getApplicationContext()).blur(sourceBitmap));
                        }
                        progressText.setVisibility(View.GONE);
                        break;
                }

                // Returning true consumes the gesture, so MOVE and UP events keep arriving.
                return true;
            }
        });

        // Opens CutCutActivity on the same photo; its result arrives in onActivityResult under
        // requestCode.
        retouchButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                try {
                    GlobalAppData.trueFlag = false;
                    Intent intent = new Intent(EmojiBackgroundActivity.this, CutCutActivity.class);
                    intent.putExtra("path", imagePath);
                    startActivityForResult(intent, requestCode);
                } catch (Exception ex) {

                }
            }
        });

        saveButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                try {
                    // The save runs as the interstitial's pending callback, EmojiSaveTask with
                    // mode 6, so capturing happens only when InterstitialAdManager calls perform
                    // on it.
                    InterstitialAdManager.pendingCallback = new EmojiSaveTask(6);
                    InterstitialAdManager.showInterstitial(EmojiBackgroundActivity.this);
                } catch (Exception e) {

                }

            }
        });

        try {
            // Relaxes the StrictMode thread policy so disk and network calls on the main thread
            // are not flagged.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            // An empty argument array is passed; the task reads only its asset file.
            new LoadEmojiListTask().execute(new String[0]);
        } catch (Exception exception) {

        }
    }

    /**
     * Pending action handed to InterstitialAdManager: perform snapshots mainFrame into
     * originalBitmap and starts SaveImageTask, or shows a retry toast.
     */
    private final class EmojiSaveTask extends ActionTask {
        EmojiSaveTask(int mode) {
            super(mode);
        }

        @Override
        public void perform() {
            try {
                if (captureMainFrame(EmojiBackgroundActivity.this) != null) {
                    originalBitmap = captureMainFrame(EmojiBackgroundActivity.this);

                    new SaveImageTask().execute();
                } else {
                    Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception exception) {
            }
        }
    }

    /**
     * Adds the saved file to the media store: the constructor connects, onMediaScannerConnected
     * scans the path, and onScanCompleted disconnects.
     */
    public static final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

        public final MediaScannerConnection scanner;
        public final String filePath;

        public MediaScanner(Context context, File file) {
            filePath = file.getAbsolutePath();
            scanner = new MediaScannerConnection(context, this);
            scanner.connect();
        }

        public void onMediaScannerConnected() {
            scanner.scanFile(filePath, null);
        }

        public void onScanCompleted(String path, Uri uri) {
            scanner.disconnect();
        }
    }
}
