/*
 * An Android screen that repeats one cut-out image across many preset layouts over a chosen
 * background, lets the user zoom, pan and flip it, and saves the result as a JPEG. onCreate finds
 * every view, fits a bundled demo image to a thumbnail box and fills every image slot through
 * applyImagesToViews; selectBgs then shows exactly one layout container at a time. Choosing a
 * photo runs body segmentation, and when a person is found the cut-out replaces the image through
 * scaleToFit, mirrorBitmap and applyImagesToViews. Backgrounds come from a list built by
 * LoadConfigTask or from local files, and DownloadImageTask fetches any that are not yet on disk.
 * Saving renders the layout, crops away its transparent edges, writes it on a background thread
 * and opens the share screen.
 */
package com.echo.crazy.mirror.magic.mirror.shadow.reflection.effect.photo.collage.photo.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.FestivalAdapter;

import imaging.BitmapDecoder;

import app.ui.ads.PhotoEditorApp;

import ads.interstitial.InterstitialAdManager;

import task.ActionTask;

import com.lorlalin.paste.photo.editor.photo.collage.Activity_Creation;
import com.lorlalin.paste.photo.editor.photo.collage.Activity_Share;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.lorlalin.photocut.focus.CutCutActivity;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.bramerel.gallery.multiselection.Multi_EmptyRecyclerView;
import com.image.drawing.view.PulsatorLayout;
import com.onesignal.EditorUtils;
import com.bramerel.gallery.pro.GlobalAppData;
import com.bramerel.gallery.pro.PhotoSelectionActivity;

import tasks.Task;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The NewApi suppression turns off lint's minimum-API warnings for the whole class. The activity
 * keeps its state in fields shared by the listeners and tasks below: the three working bitmaps,
 * the zoom and pan values, and the static festival lists on EditorUtils. Listeners run on the main
 * thread, while the AsyncTasks read some of these fields from a background thread. The order in
 * which a field is set before a task starts therefore matters.
 */
@SuppressLint({"NewApi"})
public class PCPE_ACT_41 extends Activity {

    // Image slots named after the frame1 to frame15 containers and looked up group by group in
    // onCreate. applyImagesToViews gives every one of them scaledBitmap, then overwrites frame11_2
    // to frame11_5 with tinted copies. Adding a slot means adding a lookup in onCreate and a line
    // in applyImagesToViews, or it stays empty.
    public ImageView frame1_1;
    public ImageView frame1_2;
    public ImageView frame1_3;
    public ImageView frame1_4;
    public ImageView frame2_1;
    public ImageView frame2_2;
    public ImageView frame2_3;
    public ImageView frame3_1;
    public ImageView frame3_2;
    public ImageView frame3_3;
    public ImageView frame4_1;
    public ImageView frame4_2;
    public ImageView frame4_3;
    public ImageView frame5_1;
    public ImageView frame5_2;
    public ImageView frame5_3;
    public ImageView frame5_4;
    public ImageView frame6_1;
    public ImageView frame6_2;
    public ImageView frame6_3;
    public ImageView frame7_1;
    public ImageView frame7_2;
    public ImageView frame7_3;
    public ImageView frame7_4;
    public ImageView frame8_1;
    public ImageView frame8_2;
    public ImageView frame8_3;
    public ImageView frame8_4;
    public ImageView frame8_5;
    public ImageView frame9_1;
    public ImageView frame10_1;
    public ImageView frame10_2;
    public ImageView frame11_1;
    public ImageView frame11_2;
    public ImageView frame11_3;
    public ImageView frame11_4;
    public ImageView frame11_5;
    public ImageView frame12_1;
    public ImageView frame12_2;
    public ImageView frame12_3;
    public ImageView frame12_4;
    public ImageView frame12_5;
    public ImageView frame13_1;
    public ImageView frame13_2;
    public ImageView frame14_1;
    public ImageView frame14_2;
    public ImageView frame14_3;
    public ImageView frame14_4;
    public ImageView frame14_5;
    public ImageView frame15_1;
    public ImageView frame15_2;
    public ImageView frame15_3;
    // Five more layout containers that selectBgs switches like the frame containers. First_17 is
    // the only container of all 32 that onCreate leaves visible, so it is the layout shown when
    // the screen opens.
    public RelativeLayout First_17;
    public RelativeLayout First_18;
    public RelativeLayout First_19;
    public RelativeLayout First_20;
    public RelativeLayout First_21;
    // Fifteen layout containers. selectBgs makes frame1 to frame10 visible for the ids ditto_img_6
    // to ditto_img_15 and frame11 to frame15 for ditto_img_17 to ditto_img_21, hiding all other
    // containers each time.
    public RelativeLayout frame1;
    public RelativeLayout frame10;
    public RelativeLayout frame11;
    public RelativeLayout frame12;
    public RelativeLayout frame13;
    public RelativeLayout frame14;
    public RelativeLayout frame15;
    public RelativeLayout frame2;
    public RelativeLayout frame3;
    public RelativeLayout frame4;
    public RelativeLayout frame5;
    public RelativeLayout frame6;
    public RelativeLayout frame7;
    public RelativeLayout frame8;
    public RelativeLayout frame9;
    // Image slots for the rel containers. applyImagesToViews gives most of them scaledBitmap,
    // gives img_series_9_4 to 9_6 and 10_4 to 10_6 mirroredBitmap, and sets stepped alpha levels
    // on several groups.
    public ImageView img_series_11;
    public ImageView img_series_2;
    public ImageView img_series_2_2;
    public ImageView img_series_2_22;
    public ImageView img_series_2_3;
    public ImageView img_series_2_4;
    public ImageView img_series_2_5;
    public ImageView img_series_2_6;
    public ImageView img_series_3;
    public ImageView img_series_3_1;
    public ImageView img_series_3_2;
    public ImageView img_series_3_3;
    public ImageView img_series_3_33;
    public ImageView img_series_3_4;
    public ImageView img_series_4;
    public ImageView img_series_4_1;
    public ImageView img_series_4_2;
    public ImageView img_series_4_3;
    public ImageView img_series_4_4;
    public ImageView img_series_4_5;
    public ImageView img_series_5;
    public ImageView img_series_5_1;
    public ImageView img_series_5_22;
    public ImageView img_series_5_3;
    public ImageView img_series_5_4;
    public ImageView img_series_5_5;
    public ImageView img_series_5_6;
    public ImageView img_series_5_7;
    public ImageView img_series_5_8;
    public ImageView img_series_5_9;
    public ImageView img_series_6;
    public ImageView img_series_6_1;
    public ImageView img_series_6_2;
    public ImageView img_series_6_3;
    public ImageView img_series_7_1;
    public ImageView img_series_7_2;
    public ImageView img_series_7_3;
    public ImageView img_series_8_1;
    public ImageView img_series_8_2;
    public ImageView img_series_8_3;
    public ImageView img_series_8_4;
    public ImageView img_series_8_5;
    public ImageView img_series_8_6;
    public ImageView img_series_8_7;
    public ImageView img_series_8_8;
    public ImageView img_series_8_9;
    public ImageView img_series_9_1;
    public ImageView img_series_9_2;
    public ImageView img_series_9_3;
    public ImageView img_series_9_4;
    public ImageView img_series_9_5;
    public ImageView img_series_9_6;
    public ImageView img_series_10_1;
    public ImageView img_series_10_2;
    public ImageView img_series_10_3;
    public ImageView img_series_10_4;
    public ImageView img_series_10_5;
    public ImageView img_series_10_6;
    public ImageView img_series_11_1;
    public ImageView img_series_11_2;
    public ImageView img_series_11_3;
    public ImageView img_series_11_4;
    public ImageView img_series_11_5;
    public ImageView img_series_11_6;
    public ImageView img_series_11_7;
    public ImageView img_series_11_8;
    public ImageView img_series_11_91;
    public ImageView img_series_12_1;
    public ImageView img_series_12_2;
    public ImageView img_series_12_3;
    public ImageView img_series_12_4;
    public ImageView img_series_12_5;
    public ImageView img_series_12_6;
    public ImageView img_series_12_7;
    public ImageView img_series_12_8;
    public ImageView img_series_12_9;
    // Display size in pixels, and the thumbnail box that every new image is fitted into by
    // scaleToFit. thumbWidth and thumbHeight are set once in onCreate and reused in
    // onActivityResult, so a later image is fitted into the same box as the demo image.
    public int screenWidth;
    public int screenHeight;
    public int thumbWidth;
    public int thumbHeight;
    // zoomLayout is the view that pinch zoom scales and dragging translates. resetTransform puts
    // it back to scale 1, pivot at its top-left corner and no offset.
    public RelativeLayout zoomLayout;
    // Twelve containers selected by mirror_img_1 to mirror_img_12 in selectBgs, mapped in the
    // order they are declared here. There is no rel_series_back2, so mirror_img_8 maps to
    // rel_series_back3.
    public RelativeLayout rel_for_back;
    public RelativeLayout rel_series2;
    public RelativeLayout rel_series3;
    public RelativeLayout rel_series4;
    public RelativeLayout rel_series_5;
    public RelativeLayout rel_series_back;
    public RelativeLayout rel_series_back1;
    public RelativeLayout rel_series_back3;
    public RelativeLayout rel_series_back4;
    public RelativeLayout rel_series_back5;
    public RelativeLayout rel_series_back6;
    public RelativeLayout rel_series_back7;

    // Toolbar buttons wired in onCreate. Save runs through the interstitial ad manager, background
    // and mirror toggle the two scroll panels, and flip mirrors the working image.
    public LinearLayout saveButton;
    public LinearLayout backgroundButton;
    public LinearLayout flipButton;
    public LinearLayout mirrorButton;

    // The background and mirror panels. Both start invisible, and each toggle listener hides the
    // other panel before toggling its own, so after any tap at most one of them is visible.
    public LinearLayout backgroundScroll;
    public HorizontalScrollView mirrorScroll;

    // The working image in three forms: the source, the source fitted to the thumbnail box, and a
    // horizontal mirror of the fitted one. Every assignment to scaledBitmap in this class is
    // followed by a fresh mirroredBitmap, and FlipListener flips both, so the two always stay
    // mirror images of each other.
    public Bitmap originalBitmap;
    public Bitmap scaledBitmap;
    public Bitmap mirroredBitmap;

    // Static, so it outlives a single instance of the activity. It holds the selected photo as a
    // file Uri and is written into the saved state bundle.
    public static Uri photoUri;
    // Size of previewPane's parent, measured once at the first photo selection and reused after
    // that. Null means it has not been measured yet, and onSaveInstanceState writes only the
    // values that are set.
    public Integer viewWidth;
    public Integer viewHeight;
    // The non-cancelable dialog shown while segmentation runs. Each outcome of the analysis
    // dismisses it, since the user cannot close it.
    public Dialog progressDialog;
    // The log tag used while decoding a selected photo, and the bundle keys used by
    // onSaveInstanceState.
    private static final String TAG = "CaptureImage";
    private static final String KEY_MAX_WIDTH = "KEY_CUTCUT_MAX_WIDTH";
    private static final String KEY_MAX_HEIGHT = "KEY_CUTCUT_MAX_HEIGHT";
    private static final String KEY_CUTCUT_URI = "KEY_CUTCUT_URI";
    // A new analyzer is built for each selected photo in onActivityResult.
    public MLImageSegmentationAnalyzer segmentationAnalyzer;
    // cutBitmap is the decoded selection handed to segmentation. foregroundBitmap is the
    // segmentation foreground after cropToContent removes its transparent border.
    public Bitmap cutBitmap;
    public Bitmap foregroundBitmap;
    // Set true by the mask scan when a body pixel is found, and set back to false once the result
    // is used, so one photo's detection does not carry over to the next.
    public Boolean humanFound = Boolean.FALSE;
    // Starts hidden because the retouch screen is passed filePath, which only a selection result
    // assigns.
    public AppCompatTextView retouchButton;
    // Absolute path of the selected photo, read from the imgUrl extra of the picker result.
    public String filePath;
    public PulsatorLayout pulsatorLayout;
    public Multi_EmptyRecyclerView recyclerView;
    public FestivalAdapter festivalAdapter;
    // Prefix that LoadConfigTask puts in front of each Preview and BG name read from the config
    // asset.
    public String baseUrl;
    // The rendered layout to be saved. It is set on the main thread before SaveImageTask starts,
    // which is what makes it ready when the background save reads it.
    public Bitmap captureBitmap;
    // saveDialog is shown for the duration of a save. savedPath holds the written file's path, or
    // an empty string when writing failed.
    public ProgressDialog saveDialog;
    public String savedPath;

    // Shows the decoded selection. The size of its parent bounds the decoding in onActivityResult.
    public ImageView previewPane;
    // The HELP preferences file. Only its Close flag is read and written in this class.
    public SharedPreferences prefs;


    // Builds the whole screen in a fixed order: window flags, content, folders, click handlers,
    // the background list, screen metrics, view lookups, initial visibility, the starting image
    // and finally the zoom state. resetTransform has to run after zoomLayout is found and before
    // any touch, because it creates panOffset, which the pan code writes into.
    @Override
    public final void onCreate(Bundle v2) {
        super.onCreate(v2);
        // Window features must be requested before setContentView;
        // once content exists, the request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The flag is passed as both the value and the mask, so only that flag changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pcpe_act_file_ditto);
        Boolean adsEnabled = PhotoEditorApp.adEnabled;
        // baseUrl must be set before LoadConfigTask starts a few lines down, because the task
        // reads it while building each entry.
        this.baseUrl = Activity_Creation.decryptBaseUrl();
        try {
            // Mode 0 opens the preferences file private to this app.
            this.prefs = this.getSharedPreferences("HELP", 0);
            String Ns = PhotoEditorApp.getEcchoMirrorDir(this).getAbsolutePath().toString();
            File s_Ns = new File(Ns);
            // The folder that the offline branch below lists is created here if absent, so on a
            // first run the listing sees an empty folder.
            if (!s_Ns.exists()) {
                s_Ns.mkdirs();
            }
            this.previewPane = findViewById(R.id.previewPane);
        } catch (Exception fe) {
        }
        // The retouch button stays hidden until onActivityResult handles a photo selection.
        this.retouchButton = this.findViewById(R.id.btn_retouch);
        this.retouchButton.setVisibility(View.INVISIBLE);
        this.retouchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    GlobalAppData.trueFlag = Boolean.TRUE;
                    Intent intent = new Intent(PCPE_ACT_41.this, CutCutActivity.class);
                    // CutCutActivity answers under CAPTURE_REQUEST, and onActivityResult takes its
                    // bitmap from GlobalAppData.sharedBitmap rather than from the result Intent.
                    intent.putExtra("path", filePath);
                    PCPE_ACT_41.this.startActivityForResult(intent, CAPTURE_REQUEST);
                } catch (Exception e) {
                }
            }
        });
        try {
            this.pulsatorLayout = this.findViewById(R.id.pulsator);
            // The pulsing view also serves as the button that opens the photo picker.
            this.pulsatorLayout.start();
        } catch (Exception er) {
        }
        this.pulsatorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    // Photo selection is refused while offline: a toast is shown and
                    // PhotoSelectionActivity is not started.
                    if (PhotoEditorApp.isNetworkAvailable(PCPE_ACT_41.this.getApplicationContext())) {
                        // The result comes back under SELECT_REQUEST, and onActivityResult then
                        // decodes the file and starts segmentation.
                        PCPE_ACT_41.this.startActivityForResult(new Intent(new Intent(PCPE_ACT_41.this, PhotoSelectionActivity.class)), SELECT_REQUEST);
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Check Internet Connection!", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                }
            }
        });
        try {
            if (PhotoEditorApp.isNetworkAvailable(this.getApplicationContext())) {
                // permitAll turns off StrictMode's detection of disk and network access for the
                // calling thread, which here is the main thread.
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                // LoadConfigTask fills the two EditorUtils lists off the main thread and calls
                // setupRecycler when it is done, so the list appears only after that.
                PCPE_ACT_41.LoadConfigTask task = new PCPE_ACT_41.LoadConfigTask();
                task.execute();
            } else {
                try {
                    // Offline, both lists are rebuilt from the files in the mirror folder. Each
                    // file goes into both lists, so each preview and its background share one
                    // local path.
                    EditorUtils.festivalPreviews = new ArrayList<>();
                    EditorUtils.festivalBackgrounds = new ArrayList<>();
                } catch (Exception e) {
                }
                try {
                    StringBuilder s_m = new StringBuilder();
                    s_m.append(PhotoEditorApp.getEcchoMirrorDir(PCPE_ACT_41.this));
                    s_m.append("/");
                    String perent_Path = s_m.toString();
                    File f_s = new File(perent_Path);
                    File[] data = f_s.listFiles();
                    for (int j = 0; j < data.length; j++) {
                        EditorUtils.festivalPreviews.add(data[j].getAbsolutePath());
                        EditorUtils.festivalBackgrounds.add(data[j].getAbsolutePath().toString());

                    }
                    // setupRecycler is called directly here, since no task runs on this branch.
                    this.setupRecycler();
                } catch (Exception e) {
                }
                Toast.makeText(getApplicationContext(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {

        }

        DisplayMetrics prams = getResources().getDisplayMetrics();
        screenWidth = prams.widthPixels;
        screenHeight = prams.heightPixels;

        float density = getResources().getDisplayMetrics().density;
        // Worked example: a 1080-pixel-wide screen at density 3 leaves 1080 minus 3 × 76 = 852
        // pixels. thumbWidth is 852 / 4 = 213 and thumbHeight is 852 / 6 = 142, since the casts
        // drop the fraction.
        float availableWidth = screenWidth - (density) * 76;
        thumbWidth = (int) (availableWidth / 4);
        thumbHeight = (int) (availableWidth / 6);

        new PCPE_view_for_zoom(this, screenWidth, screenHeight);
        // The mirror panel starts invisible, and ToggleMirrorPanelListener reveals it.
        mirrorScroll = this.findViewById(R.id.hz_for_mirror);
        mirrorScroll.setVisibility(View.INVISIBLE);
        // All 32 layout containers are looked up before any visibility is set, since the block
        // below and every branch of selectBgs write to each of them.
        frame1 = this.findViewById(R.id.frame1);
        frame2 = this.findViewById(R.id.frame2);
        frame3 = this.findViewById(R.id.frame3);
        frame4 = this.findViewById(R.id.frame4);
        frame5 = this.findViewById(R.id.frame5);
        frame6 = this.findViewById(R.id.frame6);
        frame7 = this.findViewById(R.id.frame7);
        frame8 = this.findViewById(R.id.frame8);
        frame9 = this.findViewById(R.id.frame9);
        frame10 = this.findViewById(R.id.frame10);
        frame11 = this.findViewById(R.id.frame11);
        frame12 = this.findViewById(R.id.frame12);
        frame13 = this.findViewById(R.id.frame13);
        frame14 = this.findViewById(R.id.frame14);
        frame15 = this.findViewById(R.id.frame15);
        First_17 = this.findViewById(R.id.First_17);
        First_18 = this.findViewById(R.id.First_18);
        First_19 = this.findViewById(R.id.First_19);
        First_20 = this.findViewById(R.id.First_20);
        First_21 = this.findViewById(R.id.First_21);

        rel_for_back = this.findViewById(R.id.rel_for_back);
        rel_series2 = this.findViewById(R.id.rel_series2);
        rel_series3 = this.findViewById(R.id.rel_series3);
        rel_series4 = this.findViewById(R.id.rel_series4);
        rel_series_5 = this.findViewById(R.id.rel_series_5);
        rel_series_back = this.findViewById(R.id.rel_series_back);
        rel_series_back1 = this.findViewById(R.id.rel_series_back1);
        rel_series_back3 = this.findViewById(R.id.rel_series_back3);
        rel_series_back4 = this.findViewById(R.id.rel_series_back4);
        rel_series_back5 = this.findViewById(R.id.rel_series_back5);
        rel_series_back6 = this.findViewById(R.id.rel_series_back6);
        rel_series_back7 = this.findViewById(R.id.rel_series_back7);


        // Initial state: all twelve rel containers and all fifteen frame containers are hidden,
        // and First_17 is the one visible layout. This matches what the ditto_img_1 branch of
        // selectBgs sets.
        rel_for_back.setVisibility(View.INVISIBLE);
        rel_series2.setVisibility(View.INVISIBLE);
        rel_series3.setVisibility(View.INVISIBLE);
        rel_series4.setVisibility(View.INVISIBLE);
        rel_series_5.setVisibility(View.INVISIBLE);
        rel_series_back.setVisibility(View.INVISIBLE);
        rel_series_back1.setVisibility(View.INVISIBLE);
        rel_series_back3.setVisibility(View.INVISIBLE);
        rel_series_back4.setVisibility(View.INVISIBLE);
        rel_series_back5.setVisibility(View.INVISIBLE);
        rel_series_back6.setVisibility(View.INVISIBLE);
        rel_series_back7.setVisibility(View.INVISIBLE);

        frame1.setVisibility(View.INVISIBLE);
        frame2.setVisibility(View.INVISIBLE);
        frame3.setVisibility(View.INVISIBLE);
        frame4.setVisibility(View.INVISIBLE);
        frame5.setVisibility(View.INVISIBLE);
        frame6.setVisibility(View.INVISIBLE);
        frame7.setVisibility(View.INVISIBLE);
        frame8.setVisibility(View.INVISIBLE);
        frame9.setVisibility(View.INVISIBLE);
        frame10.setVisibility(View.INVISIBLE);
        frame11.setVisibility(View.INVISIBLE);
        frame12.setVisibility(View.INVISIBLE);
        frame13.setVisibility(View.INVISIBLE);
        frame14.setVisibility(View.INVISIBLE);
        frame15.setVisibility(View.INVISIBLE);


        First_17.setVisibility(View.VISIBLE);
        First_18.setVisibility(View.INVISIBLE);
        First_19.setVisibility(View.INVISIBLE);
        First_20.setVisibility(View.INVISIBLE);
        First_21.setVisibility(View.INVISIBLE);


        bgImage = findViewById(R.id.img_bg);
        // The background comes from the PhotoFrame extra, which Glide loads as a path or address
        // string. DiskCacheStrategy.ALL keeps both the fetched data and the decoded result on
        // disk, while skipMemoryCache means each load reads from disk or network again rather than
        // from memory.
        String back = getIntent().getStringExtra("PhotoFrame");

        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getApplicationContext())
                .load(back).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).skipMemoryCache(true)).into(bgImage);

        // for frame_1
        frame1_1 = (ImageView) findViewById(R.id.frame1_1);
        // findViewById returns null when pcpe_act_file_ditto has no view with the given id, and
        // applyImagesToViews would then fail on the null slot. Each lookup below therefore needs a
        // matching id in the layout.
        frame1_2 = (ImageView) findViewById(R.id.frame1_2);
        frame1_3 = (ImageView) findViewById(R.id.frame1_3);
        frame1_4 = (ImageView) findViewById(R.id.frame1_4);

        //for frame_2
        frame2_1 = (ImageView) findViewById(R.id.frame2_1);
        frame2_2 = (ImageView) findViewById(R.id.frame2_2);
        frame2_3 = (ImageView) findViewById(R.id.frame2_3);

        //for frame_3
        frame3_1 = (ImageView) findViewById(R.id.frame3_1);
        frame3_2 = (ImageView) findViewById(R.id.frame3_2);
        frame3_3 = (ImageView) findViewById(R.id.frame3_3);

        //for frame_4
        frame4_1 = (ImageView) findViewById(R.id.frame4_1);
        frame4_2 = (ImageView) findViewById(R.id.frame4_2);
        frame4_3 = (ImageView) findViewById(R.id.frame4_3);

        //for frame_5
        frame5_1 = (ImageView) findViewById(R.id.frame5_1);
        frame5_2 = (ImageView) findViewById(R.id.frame5_2);
        frame5_3 = (ImageView) findViewById(R.id.frame5_3);
        frame5_4 = (ImageView) findViewById(R.id.frame5_4);

        //for frame_6
        frame6_1 = (ImageView) findViewById(R.id.frame6_1);
        frame6_2 = (ImageView) findViewById(R.id.frame6_2);
        frame6_3 = (ImageView) findViewById(R.id.frame6_3);

        //for frame_7
        frame7_1 = (ImageView) findViewById(R.id.frame7_1);
        frame7_2 = (ImageView) findViewById(R.id.frame7_2);
        frame7_3 = (ImageView) findViewById(R.id.frame7_3);
        frame7_4 = (ImageView) findViewById(R.id.frame7_4);

        //for frame_8
        frame8_1 = (ImageView) findViewById(R.id.frame8_1);
        frame8_2 = (ImageView) findViewById(R.id.frame8_2);
        frame8_3 = (ImageView) findViewById(R.id.frame8_3);
        frame8_4 = (ImageView) findViewById(R.id.frame8_4);
        frame8_5 = (ImageView) findViewById(R.id.frame8_5);

        //for frame_9
        frame9_1 = (ImageView) findViewById(R.id.frame9_1);

        //for frame_10
        frame10_1 = (ImageView) findViewById(R.id.frame10_1);
        frame10_2 = (ImageView) findViewById(R.id.frame10_2);

        //for frame_11
        frame11_1 = (ImageView) findViewById(R.id.frame11_1);
        frame11_2 = (ImageView) findViewById(R.id.frame11_2);
        frame11_3 = (ImageView) findViewById(R.id.frame11_3);
        frame11_4 = (ImageView) findViewById(R.id.frame11_4);
        frame11_5 = (ImageView) findViewById(R.id.frame11_5);

        //for frame_12
        frame12_1 = (ImageView) findViewById(R.id.frame12_1);
        frame12_2 = (ImageView) findViewById(R.id.frame12_2);
        frame12_3 = (ImageView) findViewById(R.id.frame12_3);
        frame12_4 = (ImageView) findViewById(R.id.frame12_4);
        frame12_5 = (ImageView) findViewById(R.id.frame12_5);

        //for frame_13
        frame13_1 = (ImageView) findViewById(R.id.frame13_1);
        frame13_2 = (ImageView) findViewById(R.id.frame13_2);

        //for frame_14
        frame14_1 = (ImageView) findViewById(R.id.frame14_1);
        frame14_2 = (ImageView) findViewById(R.id.frame14_2);
        frame14_3 = (ImageView) findViewById(R.id.frame14_3);
        frame14_4 = (ImageView) findViewById(R.id.frame14_4);
        frame14_5 = (ImageView) findViewById(R.id.frame14_5);

        //for frame_15
        frame15_1 = (ImageView) findViewById(R.id.frame15_1);
        frame15_2 = (ImageView) findViewById(R.id.frame15_2);
        frame15_3 = (ImageView) findViewById(R.id.frame15_3);

        //for First_17
        imagef17_1 = (ImageView) findViewById(R.id.imagef17_1);
        imagef17_2 = (ImageView) findViewById(R.id.imagef17_2);
        imagef17_3 = (ImageView) findViewById(R.id.imagef17_3);
        imagef17_4 = (ImageView) findViewById(R.id.imagef17_4);
        imagef17_5 = (ImageView) findViewById(R.id.imagef17_5);
        imagef17_6 = (ImageView) findViewById(R.id.imagef17_6);

        //for First_18
        imagef18_1 = (ImageView) findViewById(R.id.imagef18_1);
        imagef18_2 = (ImageView) findViewById(R.id.imagef18_2);
        imagef18_3 = (ImageView) findViewById(R.id.imagef18_3);
        imagef18_4 = (ImageView) findViewById(R.id.imagef18_4);
        imagef18_5 = (ImageView) findViewById(R.id.imagef18_5);
        imagef18_6 = (ImageView) findViewById(R.id.imagef18_6);
        imagef18_7 = (ImageView) findViewById(R.id.imagef18_7);

        //for First_19
        imagef19_1 = (ImageView) findViewById(R.id.imagef19_1);
        imagef19_2 = (ImageView) findViewById(R.id.imagef19_2);
        imagef19_3 = (ImageView) findViewById(R.id.imagef19_3);
        imagef19_4 = (ImageView) findViewById(R.id.imagef19_4);
        imagef19_5 = (ImageView) findViewById(R.id.imagef19_5);
        imagef19_6 = (ImageView) findViewById(R.id.imagef19_6);
        imagef19_7 = (ImageView) findViewById(R.id.imagef19_7);
        imagef19_8 = (ImageView) findViewById(R.id.imagef19_8);

        //for First_20
        imagef20_1 = (ImageView) findViewById(R.id.imagef20_1);
        imagef20_2 = (ImageView) findViewById(R.id.imagef20_2);
        imagef20_3 = (ImageView) findViewById(R.id.imagef20_3);
        imagef20_4 = (ImageView) findViewById(R.id.imagef20_4);
        imagef20_5 = (ImageView) findViewById(R.id.imagef20_5);
        imagef20_6 = (ImageView) findViewById(R.id.imagef20_6);

        //for First_21
        imagef21_1 = (ImageView) findViewById(R.id.imagef21_1);
        imagef21_2 = (ImageView) findViewById(R.id.imagef21_2);
        imagef21_3 = (ImageView) findViewById(R.id.imagef21_3);
        imagef21_4 = (ImageView) findViewById(R.id.imagef21_4);
        imagef21_5 = (ImageView) findViewById(R.id.imagef21_5);

        //for img_series_11
        img_series_11 = (ImageView) findViewById(R.id.img_series_11);

        //for img_series_2
        img_series_2 = (ImageView) findViewById(R.id.img_series_2);
        img_series_3 = (ImageView) findViewById(R.id.img_series_3);
        img_series_4 = (ImageView) findViewById(R.id.img_series_4);
        img_series_5 = (ImageView) findViewById(R.id.img_series_5);
        img_series_6 = (ImageView) findViewById(R.id.img_series_6);

        //for img_series_2_2
        img_series_2_22 = (ImageView) findViewById(R.id.img_series_2_22);
        img_series_2_2 = (ImageView) findViewById(R.id.img_series_2_2);
        img_series_2_3 = (ImageView) findViewById(R.id.img_series_2_3);
        img_series_2_4 = (ImageView) findViewById(R.id.img_series_2_4);
        img_series_2_5 = (ImageView) findViewById(R.id.img_series_2_5);
        img_series_2_6 = (ImageView) findViewById(R.id.img_series_2_6);

        //for img_series_3_33
        img_series_3_33 = (ImageView) findViewById(R.id.img_series_3_33);
        img_series_3_2 = (ImageView) findViewById(R.id.img_series_3_2);
        img_series_3_3 = (ImageView) findViewById(R.id.img_series_3_3);
        img_series_3_4 = (ImageView) findViewById(R.id.img_series_3_4);
        img_series_3_1 = (ImageView) findViewById(R.id.img_series_3_1);

        //for img_series_4
        img_series_4_1 = (ImageView) findViewById(R.id.img_series_4_1);
        img_series_4_2 = (ImageView) findViewById(R.id.img_series_4_2);
        img_series_4_3 = (ImageView) findViewById(R.id.img_series_4_3);
        img_series_4_4 = (ImageView) findViewById(R.id.img_series_4_4);
        img_series_4_5 = (ImageView) findViewById(R.id.img_series_4_5);

        //for img_series_5
        img_series_5_1 = (ImageView) findViewById(R.id.img_series_5_1);
        img_series_5_22 = (ImageView) findViewById(R.id.img_series_5_22);
        img_series_5_3 = (ImageView) findViewById(R.id.img_series_5_3);
        img_series_5_4 = (ImageView) findViewById(R.id.img_series_5_4);
        img_series_5_5 = (ImageView) findViewById(R.id.img_series_5_5);
        img_series_5_6 = (ImageView) findViewById(R.id.img_series_5_6);
        img_series_5_7 = (ImageView) findViewById(R.id.img_series_5_7);
        img_series_5_8 = (ImageView) findViewById(R.id.img_series_5_8);
        img_series_5_9 = (ImageView) findViewById(R.id.img_series_5_9);

        //for img_series_6
        img_series_6_1 = (ImageView) findViewById(R.id.img_series_6_1);
        img_series_6_2 = (ImageView) findViewById(R.id.img_series_6_2);
        img_series_6_3 = (ImageView) findViewById(R.id.img_series_6_3);

        //for img_series_7
        img_series_7_1 = (ImageView) findViewById(R.id.img_series_7_1);
        img_series_7_2 = (ImageView) findViewById(R.id.img_series_7_2);
        img_series_7_3 = (ImageView) findViewById(R.id.img_series_7_3);

        //for img_series_8
        img_series_8_1 = (ImageView) findViewById(R.id.img_series_8_1);
        img_series_8_2 = (ImageView) findViewById(R.id.img_series_8_2);
        img_series_8_3 = (ImageView) findViewById(R.id.img_series_8_3);
        img_series_8_4 = (ImageView) findViewById(R.id.img_series_8_4);
        img_series_8_5 = (ImageView) findViewById(R.id.img_series_8_5);
        img_series_8_6 = (ImageView) findViewById(R.id.img_series_8_6);
        img_series_8_7 = (ImageView) findViewById(R.id.img_series_8_7);
        img_series_8_8 = (ImageView) findViewById(R.id.img_series_8_8);
        img_series_8_9 = (ImageView) findViewById(R.id.img_series_8_9);

        //for img_series_9
        img_series_9_1 = (ImageView) findViewById(R.id.img_series_9_1);
        img_series_9_2 = (ImageView) findViewById(R.id.img_series_9_2);
        img_series_9_3 = (ImageView) findViewById(R.id.img_series_9_3);
        img_series_9_4 = (ImageView) findViewById(R.id.img_series_9_4);
        img_series_9_5 = (ImageView) findViewById(R.id.img_series_9_5);
        img_series_9_6 = (ImageView) findViewById(R.id.img_series_9_6);

        //for img_series_10
        img_series_10_1 = (ImageView) findViewById(R.id.img_series_10_1);
        img_series_10_2 = (ImageView) findViewById(R.id.img_series_10_2);
        img_series_10_3 = (ImageView) findViewById(R.id.img_series_10_3);
        img_series_10_4 = (ImageView) findViewById(R.id.img_series_10_4);
        img_series_10_5 = (ImageView) findViewById(R.id.img_series_10_5);
        img_series_10_6 = (ImageView) findViewById(R.id.img_series_10_6);

        //for img_series_11
        img_series_11_1 = (ImageView) findViewById(R.id.img_series_11_1);
        img_series_11_2 = (ImageView) findViewById(R.id.img_series_11_2);
        img_series_11_3 = (ImageView) findViewById(R.id.img_series_11_3);
        img_series_11_4 = (ImageView) findViewById(R.id.img_series_11_4);
        img_series_11_5 = (ImageView) findViewById(R.id.img_series_11_5);
        img_series_11_6 = (ImageView) findViewById(R.id.img_series_11_6);
        img_series_11_7 = (ImageView) findViewById(R.id.img_series_11_7);
        img_series_11_8 = (ImageView) findViewById(R.id.img_series_11_8);
        img_series_11_91 = (ImageView) findViewById(R.id.img_series_11_91);

        //for img_series_12
        img_series_12_1 = (ImageView) findViewById(R.id.img_series_12_1);
        img_series_12_2 = (ImageView) findViewById(R.id.img_series_12_2);
        img_series_12_3 = (ImageView) findViewById(R.id.img_series_12_3);
        img_series_12_4 = (ImageView) findViewById(R.id.img_series_12_4);
        img_series_12_5 = (ImageView) findViewById(R.id.img_series_12_5);
        img_series_12_6 = (ImageView) findViewById(R.id.img_series_12_6);
        img_series_12_7 = (ImageView) findViewById(R.id.img_series_12_7);
        img_series_12_8 = (ImageView) findViewById(R.id.img_series_12_8);
        img_series_12_9 = (ImageView) findViewById(R.id.img_series_12_9);

        backgroundScroll = this.findViewById(R.id.hz_for_background);
        backgroundScroll.setVisibility(View.INVISIBLE);

        // The screen starts with a bundled drawable as the working image until a photo is
        // selected.
        originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.echo_demo);
        int width = getResources().getDisplayMetrics().widthPixels;

        // scaleToFit returns its input unchanged when scaling throws, so scaledBitmap can be the
        // unscaled demo image in that case.
        scaledBitmap = scaleToFit(originalBitmap, thumbWidth, thumbHeight);

        if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
            // A Temp folder under the blender temp folder is ensured, and any abc.png left there
            // is deleted. Opening a FileOutputStream on that name then creates it again as an
            // empty file.
            File blenderTempDirForSaving = new File(PhotoEditorApp.blenderTempFolder.getAbsolutePath() + "/Temp");
            PhotoEditorApp.ensureDirectory(blenderTempDirForSaving.getAbsolutePath());
            if (!blenderTempDirForSaving.exists()) {
                blenderTempDirForSaving.mkdirs();
            }
            File file = new File(blenderTempDirForSaving, "abc.png");
            if (file.exists()) {
                file.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(file);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        saveButton = this.findViewById(R.id.imgbtn_save1);
        flipButton = this.findViewById(R.id.imgbtn_flip);
        mirrorButton = this.findViewById(R.id.imgbtn_mirror);
        backgroundButton = this.findViewById(R.id.imgbtn_background);
        zoomLayout = (RelativeLayout) findViewById(R.id.rel_for_zoom);
        ImageButton closeButton = (ImageButton) this.findViewById(R.id.imgbtn_close);
        // CloseButtonListener keeps a reference to this button so it can hide it and store that
        // choice.
        closeButton.setOnClickListener(new CloseButtonListener(closeButton));

        // Close defaults to true, so the button shows until the first tap stores false. From then
        // on every later launch hides it here.
        if (!Boolean.valueOf(prefs.getBoolean("Close", true))) {
            closeButton.setVisibility(View.INVISIBLE);
        }

        // The mirror is made from the fitted image, not the source, so both bitmaps have the same
        // size.
        mirroredBitmap = mirrorBitmap(scaledBitmap);
        // This call has to come after every view lookup above, since it writes into all the image
        // slots.
        applyImagesToViews();

        saveButton.setOnClickListener(new SaveButtonListener());

        mirrorButton.setOnClickListener(new ToggleMirrorPanelListener());

        // Listener for background button
        backgroundButton.setOnClickListener(new ToggleBackgroundPanelListener());

        flipButton.setOnClickListener(new FlipListener());

        // The detector is created here, before any touch reaches onTouchEvent, which passes it
        // every event.
        scaleDetector = new ScaleGestureDetector(this, new ZoomScaleListener());

        // Sets scale 1 and creates panOffset. zoomLayout was found at the rel_for_zoom lookup
        // above, which has to come first.
        resetTransform();
    }

    // Shows a background, downloading it first when needed. The local copy is looked up in
    // PhotoEditorApp.selectedPath under the file name of preview_path. If it is present, Glide
    // loads it into bgImage. If not, DownloadImageTask fetches it while downloadDialog blocks the
    // screen. The existence check finds a finished download only when getFileNameFromPath here and
    // fileNameFromUrl in the task give the same name for the same address.
    public final void loadPreview(String preview_path) {
        File path = new File(PhotoEditorApp.selectedPath);
        if (!path.exists()) {
            path.mkdirs();
        }
        StringBuilder s_m = new StringBuilder();
        s_m.append(PhotoEditorApp.selectedPath);
        s_m.append(File.separator);
        s_m.append(PhotoEditorApp.getFileNameFromPath(preview_path));
        File imageLocal = new File(s_m.toString());
        if (!imageLocal.exists()) {
            if (PhotoEditorApp.isNetworkAvailable(this)) {
                // downloadDialog is created here and dismissed in DownloadImageTask.onPostExecute,
                // so the task must only be started through this method. Being non-cancelable, it
                // stays up until the task ends.
                downloadDialog = new ProgressDialog(this);
                downloadDialog.setMessage("Please Wait....");
                downloadDialog.setCancelable(false);
                downloadDialog.show();
                // The download runs on a background thread, and bgImage is only updated in
                // onPostExecute on the main thread.
                new DownloadImageTask().execute(preview_path);
            } else {
                Toast.makeText(this, "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
            }
        } else {
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getApplicationContext())
                    .load(s_m.toString()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).skipMemoryCache(true)).into(bgImage);
        }

    }


    // Switches the layout in view. It reads the clicked view's id and makes one of the 32
    // containers visible, hiding the other 31. mirror_img_1 to 12 select the rel containers,
    // ditto_img_1 to 5 select First_17 to First_21, ditto_img_6 to 15 select frame1 to frame10,
    // and ditto_img_17 to 21 select frame11 to frame15. An id that matches no branch changes
    // nothing. The public View-taking signature is the form a layout onClick attribute calls.
    public void selectBgs(View c) {

        // The ids are compared in an if/else chain rather than a switch, which works whether or
        // not R.id values are compile-time constants.
        final int cc = c.getId();

        if (cc == R.id.mirror_img_1) {

            // mirror_img_1 shows rel_for_back alone. Every branch writes all 32 containers, so the
            // result never depends on which layout was visible before.
            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);


            rel_for_back.setVisibility(View.VISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.mirror_img_2) {

            // mirror_img_2: rel_series2 is the only container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.VISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.mirror_img_3) {

            // mirror_img_3: rel_series3 is the only container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.VISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.mirror_img_4) {

            // mirror_img_4: rel_series4 is the only container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.VISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.mirror_img_5) {

            // mirror_img_5: rel_series_5, whose name has an extra underscore, is the only
            // container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.VISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.mirror_img_6) {

            // mirror_img_6: rel_series_back is the only container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.VISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.mirror_img_7) {

            // mirror_img_7: rel_series_back1 is the only container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.VISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.mirror_img_8) {

            // mirror_img_8: rel_series_back3 is the only container left visible. No field is named
            // rel_series_back2, so the numbers of the id and the container drift apart from here
            // on.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.VISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.mirror_img_9) {

            // mirror_img_9: rel_series_back4 is the only container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.VISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.mirror_img_10) {

            // mirror_img_10: rel_series_back5 is the only container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.VISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.mirror_img_11) {

            // mirror_img_11: rel_series_back6 is the only container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.VISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.mirror_img_12) {

            // mirror_img_12: rel_series_back7 is the only container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.VISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        }


        else if (cc == R.id.ditto_img_1) {

            // ditto_img_1: First_17 alone, the same state onCreate starts the screen in.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.VISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.ditto_img_2) {

            // ditto_img_2: First_18 is the only container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.VISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.ditto_img_3) {

            // ditto_img_3: First_19 is the only container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.VISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.ditto_img_4) {

            // ditto_img_4: First_20 is the only container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.VISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.ditto_img_5) {

            // ditto_img_5: First_21 is the only container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.VISIBLE);

        } else if (cc == R.id.ditto_img_6) {

            // ditto_img_6: frame1 alone. From here the ditto numbers run five ahead of the frame
            // numbers; for example, ditto_img_10 shows frame5.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.VISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.ditto_img_7) {

            // ditto_img_7: frame2 is the only container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.VISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        }


        else if (cc == R.id.ditto_img_8) {

            // ditto_img_8: frame3 is the only container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.VISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.ditto_img_9) {

            // ditto_img_9: frame4 is the only container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.VISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.ditto_img_10) {

            // ditto_img_10: frame5 is the only container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.VISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.ditto_img_11) {

            // ditto_img_11: frame6 is the only container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.VISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.ditto_img_12) {

            // ditto_img_12: frame7 is the only container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.VISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.ditto_img_13) {

            // ditto_img_13: frame8 is the only container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.VISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.ditto_img_14) {

            // ditto_img_14: frame9 alone. It is the only frame group with a single image slot,
            // frame9_1.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.VISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.ditto_img_15) {

            // ditto_img_15: frame10 is the only container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.VISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.ditto_img_17) {

            // ditto_img_17: frame11 alone. From here the ditto numbers run six ahead of the frame
            // numbers; for example, ditto_img_20 shows frame14. frame11 is the group whose slots
            // get the blue and orange tints.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.VISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.ditto_img_18) {

            // ditto_img_18: frame12 is the only container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.VISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.ditto_img_19) {

            // ditto_img_19: frame13 is the only container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.VISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.ditto_img_20) {

            // ditto_img_20: frame14 is the only container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.VISIBLE);
            frame15.setVisibility(View.INVISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        } else if (cc == R.id.ditto_img_21) {

            // ditto_img_21: frame15 is the only container left visible.
            rel_for_back.setVisibility(View.INVISIBLE);
            rel_series2.setVisibility(View.INVISIBLE);
            rel_series3.setVisibility(View.INVISIBLE);
            rel_series4.setVisibility(View.INVISIBLE);
            rel_series_5.setVisibility(View.INVISIBLE);
            rel_series_back.setVisibility(View.INVISIBLE);
            rel_series_back1.setVisibility(View.INVISIBLE);
            rel_series_back3.setVisibility(View.INVISIBLE);
            rel_series_back4.setVisibility(View.INVISIBLE);
            rel_series_back5.setVisibility(View.INVISIBLE);
            rel_series_back6.setVisibility(View.INVISIBLE);
            rel_series_back7.setVisibility(View.INVISIBLE);

            frame1.setVisibility(View.INVISIBLE);
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);
            frame4.setVisibility(View.INVISIBLE);
            frame5.setVisibility(View.INVISIBLE);
            frame6.setVisibility(View.INVISIBLE);
            frame7.setVisibility(View.INVISIBLE);
            frame8.setVisibility(View.INVISIBLE);
            frame9.setVisibility(View.INVISIBLE);
            frame10.setVisibility(View.INVISIBLE);
            frame11.setVisibility(View.INVISIBLE);
            frame12.setVisibility(View.INVISIBLE);
            frame13.setVisibility(View.INVISIBLE);
            frame14.setVisibility(View.INVISIBLE);
            frame15.setVisibility(View.VISIBLE);
            First_17.setVisibility(View.INVISIBLE);
            First_18.setVisibility(View.INVISIBLE);
            First_19.setVisibility(View.INVISIBLE);
            First_20.setVisibility(View.INVISIBLE);
            First_21.setVisibility(View.INVISIBLE);

        }

    }

    // Holds the button it hides, which onCreate passes in. commit() writes the flag synchronously
    // before the button disappears, so the choice is already stored if the app exits right after
    // the tap.
    public final class CloseButtonListener implements View.OnClickListener {
        public final ImageButton closeButton;

        public CloseButtonListener(ImageButton closeButton) {
            this.closeButton = closeButton;
        }

        @Override
        public final void onClick(View v) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("Close", false);
            editor.commit();
            closeButton.setVisibility(View.INVISIBLE);
        }
    }

    public final class SaveButtonListener implements View.OnClickListener {
        // Hands the save action to the ad manager, which runs it later
        @Override
        public final void onClick(View view) {
            // pendingCallback is assigned before showInterstitial, so the action is already in place
            // when the manager looks for it. It is a static field, so a second click replaces a
            // first action that has not run yet.
            InterstitialAdManager.pendingCallback = new ActionTask(6) {
                @Override
                public final void perform() {
                    try {
                        // captureView renders the layout anew on each call, so the check and the
                        // assignment each draw their own bitmap, and the stored one is the second.
                        // Any exception, such as createBitmap throwing for a zero-size layout,
                        // ends the save with no message.
                        if (captureView(PCPE_ACT_41.this) != null) {
                            captureBitmap = captureView(PCPE_ACT_41.this);
                            // captureBitmap is set before execute, so the background save reads
                            // the capture just made.
                            new SaveImageTask().execute();
                        } else {
                            Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {

                    }
                }
            };
            InterstitialAdManager.showInterstitial(PCPE_ACT_41.this);
        }
    }


    // Hides the background panel first, then toggles the mirror panel. The test is for INVISIBLE
    // exactly, so a panel set to GONE elsewhere would become INVISIBLE on the first tap rather
    // than visible.
    public final class ToggleMirrorPanelListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            try {
                backgroundScroll.setVisibility(View.INVISIBLE);
                if (mirrorScroll.getVisibility() == View.INVISIBLE) {
                    mirrorScroll.setVisibility(View.VISIBLE);
                } else {
                    mirrorScroll.setVisibility(View.INVISIBLE);
                }

            } catch (Exception r) {

            }
        }
    }

    // Mirror image of the mirror toggle: the mirror panel is hidden first, so the two panels never
    // end up visible together after a tap.
    public final class ToggleBackgroundPanelListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            try {
                mirrorScroll.setVisibility(View.INVISIBLE);
                if (backgroundScroll.getVisibility() == View.INVISIBLE) {
                    backgroundScroll.setVisibility(View.VISIBLE);
                } else {
                    backgroundScroll.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {

            }
        }
    }

    // Copies one remote image into PhotoEditorApp.selectedPath and then shows it. It is started
    // from loadPreview with the address as its only parameter. doInBackground streams the bytes to
    // disk and always returns null, so onPostExecute relies on the downloadedImagePath field, not
    // on its argument.
    public final class DownloadImageTask extends AsyncTask<String, String, String> {
        /**
         * Both fields are written on the background thread and read in onPostExecute, which runs
         * after doInBackground has returned.
         */
        public URL downloadLink;
        public StringBuilder downloadedImagePath;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final String doInBackground(String... images) {
            try {
                // Only images[0] is used. A call with no parameter fails here and ends up in the
                // catch below.
                downloadLink = new URL(images[0]);
                // Establish URL connection
                URLConnection connection = downloadLink.openConnection();
                connection.connect();

                // Download file
                InputStream input = new BufferedInputStream(downloadLink.openStream(), 8192);

                // Specify file destination and create new file
                File downloadDirectory = new File(PhotoEditorApp.selectedPath);

                // The folder is made here as well, since the file is written into it a few lines
                // down.
                if (!downloadDirectory.exists()) {
                    downloadDirectory.mkdirs();
                }

                // Create the file and overwrite file if it already exists
                downloadedImagePath = new StringBuilder();
                downloadedImagePath.append(PhotoEditorApp.selectedPath);
                downloadedImagePath.append(File.separator);
                downloadedImagePath.append(PhotoEditorApp.fileNameFromUrl(downloadLink));
                File downloadedImage = new File(downloadedImagePath.toString());
                // An older file of the same name is deleted before writing, so the new copy
                // replaces it entirely.
                if (downloadedImage.isFile()) {
                    downloadedImage.delete();
                }
                OutputStream output = new FileOutputStream(downloadedImage);

                // Read
                byte data[] = new byte[1024];
                int count;
                // read returns -1 at end of stream, and each chunk is written as it is read.
                // Example: a 2500-byte image read in full chunks takes 1024, 1024 and 452 bytes.
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();

            } catch (Exception e) {
                // A partial file is removed, so a later tap does not take it for a finished one.
                if (downloadedImagePath != null) {
                    new File(downloadedImagePath.toString()).delete();
                }
                Log.e("Error: ", String.valueOf(e.getMessage()));
            }
            return null;
        }

        @Override
        public final void onPostExecute(String url) {
            // downloadDialog was created in loadPreview. onPostExecute runs on the main thread,
            // where dismissing it is allowed.
            if (downloadDialog.isShowing()) {
                downloadDialog.dismiss();
            }
            // festivalAdapter must already exist from setupRecycler, since the refresh goes
            // through that field.
            festivalAdapter.notifyDataSetChanged();

            // downloadedImagePath is non-null only if the download got as far as naming the file.
            if (downloadedImagePath != null) {
                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getApplicationContext())
                        .load(downloadedImagePath.toString()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).skipMemoryCache(true)).into(bgImage);
            }
        }
    }

    // Mirrors both bitmaps and refreshes the views
    public final class FlipListener implements View.OnClickListener {
        /**
         * Flipping twice restores the first orientation, because mirrorBitmap inverts x each time.
         * Both bitmaps are flipped, so the mirrored slots stay opposite the plain ones, and the
         * slots are refilled because they hold the old bitmaps until then.
         */
        @Override
        public final void onClick(View view) {
            try {
                scaledBitmap = mirrorBitmap(scaledBitmap);
                mirroredBitmap = mirrorBitmap(mirroredBitmap);
                applyImagesToViews();
            } catch (Exception e) {

            }
        }
    }

    // Pinch handling for zoomLayout. onScaleBegin pins the pivot at the fingers' focus and blocks
    // panning, onScale steps the scale, and onScaleEnd sets canPan. isZooming stays true until
    // onTouchEvent sees a pointer lift after the pinch.
    public final class ZoomScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            // Both flags are set again in every callback, so the drag branch of onTouchEvent stays
            // off throughout a pinch.
            isZooming = true;
            canPan = false;
            // The step is a fixed 0.02 per callback, whatever the detector's factor is. Zoom speed
            // therefore depends on how often onScale fires, not on how far the fingers move.
            // Example: ten growing callbacks take 1.0 to 1.2. A factor of exactly 1.0 leaves the
            // scale unchanged. Shrinking stops at 0.2, the zoom view's smallest scale.
            if (detector.getScaleFactor() < 1.0f) {
                zoomScale = Math.max(PCPE_view_for_zoom.MIN_SCALE, zoomScale - 0.02f);
            } else if (detector.getScaleFactor() > 1.0f) {
                zoomScale = zoomScale + 0.02f;
            }

            // The same value goes to both axes, so the layout keeps its aspect ratio while
            // zooming.
            zoomLayout.setScaleX(zoomScale);
            zoomLayout.setScaleY(zoomScale);

            return true;

        }

        @Override
        public final boolean onScaleBegin(ScaleGestureDetector detector) {
            // The focus is the midpoint of the touching pointers, read once per gesture. The pivot
            // does not follow the fingers while the pinch goes on.
            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();

            zoomLayout.setPivotX(focusX);
            zoomLayout.setPivotY(focusY);

            isZooming = true;
            canPan = false;
            return true;
        }

        @Override
        public final void onScaleEnd(ScaleGestureDetector detector) {
            // isZooming is left true here. The ACTION_POINTER_UP check at the end of onTouchEvent
            // clears it once canPan is set.
            canPan = true;
        }
    }

    // Adds one saved file to the media store. The constructor connects at once,
    // onMediaScannerConnected requests the scan, and onScanCompleted disconnects. Each instance
    // therefore scans a single file and releases its own connection.
    public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        // path is the location of the file to be scanned
        public final String path;
        public final MediaScannerConnection scanner;

        public MediaScanner(Context context, File f) {
            path = f.getAbsolutePath();
            scanner = new MediaScannerConnection(context, this);
            scanner.connect();
        }

        @Override
        public final void onMediaScannerConnected() {
            // A null MIME type leaves the scanner to infer the type from the file extension, .jpg
            // here.
            scanner.scanFile(path, null);
        }

        @Override
        public final void onScanCompleted(String path, Uri uri) {
            scanner.disconnect();
        }
    }

    // Runs saveBitmapToFile off the main thread with a progress dialog around it. Afterwards it
    // either reports failure or indexes the file and opens Activity_Share. captureBitmap has to be
    // set before execute is called.
    public final class SaveImageTask extends AsyncTask<Void, Void, Void> {

        // progress bar
        @Override
        public final void onPreExecute() {
            // setCanceledOnTouchOutside(false) only blocks taps outside the dialog. The back key
            // can still close it, which does not stop the save.
            saveDialog = new ProgressDialog(PCPE_ACT_41.this);
            saveDialog.setMessage("Please wait ...");
            saveDialog.setCanceledOnTouchOutside(false);
            saveDialog.show();
            super.onPreExecute();
        }

        // here saveImage is performed
        @Override
        public final Void doInBackground(Void... params) {
            try {
                // The result goes into the savedPath field rather than the return value, and
                // onPostExecute reads it after this method returns.
                savedPath = saveBitmapToFile(PCPE_ACT_41.this);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        // progress dialog dismiss here
        // Show activity_share
        @Override
        public final void onPostExecute(Void result) {
            if (saveDialog != null && saveDialog.isShowing()) {
                saveDialog.dismiss();
            }
            // An empty string is the failure value that saveBitmapToFile returns from its catch
            // blocks.
            if (savedPath.equals("")) {
                Toast.makeText(PCPE_ACT_41.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    Context applicationContext = getApplicationContext();
                    File savedFile = new File(savedPath);
                    // The scanner instance is not kept in a variable that lives on. The connection
                    // it opens calls back into it until the scan completes.
                    PCPE_ACT_41.MediaScanner ms = new PCPE_ACT_41.MediaScanner(applicationContext, savedFile);

                    Intent intent = new Intent().setClass(PCPE_ACT_41.this, Activity_Share.class);
                    // The Intent data is a Uri parsed from the bare file path, so it carries no
                    // scheme and the share screen has to treat it as a path.
                    intent.setData(Uri.parse(savedPath));
                    startActivity(intent);

                } catch (Exception e) {

                }
            }
            super.onPostExecute(result);
        }
    }

    // save Image
    public static String saveBitmapToFile(PCPE_ACT_41 activity) throws InterruptedException {
        // The file is named after the current time in milliseconds under PhotoEditorApp.appFolder,
        // such as <millis>.jpg. Two saves within the same millisecond would share a name. The
        // method runs on the AsyncTask background thread. It returns the target path, or an empty
        // string after a caught I/O error.
        String saveDirectory = PhotoEditorApp.appFolder.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        File pictureFile = new File(saveDirectory);
        // mkdirs creates appFolder if it is absent. Opening the stream below throws
        // FileNotFoundException if the folder still does not exist, and the method then returns an
        // empty string.
        pictureFile.getParentFile().mkdirs();

        try {
            OutputStream fout = new FileOutputStream(saveDirectory);
            // cropToContent trims fully transparent edges before compression. JPEG stores no
            // alpha, so transparency left inside the crop does not survive, and quality 100 is the
            // highest the compressor accepts.
            Bitmap r = cropToContent(activity.captureBitmap);
            r.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            fout.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }

        return saveDirectory;
    }

    // Finds the tightest box around every pixel whose packed value is not 0 and cuts the bitmap to
    // that box. It reads every pixel once with getPixel, so the cost grows with width times
    // height. A pixel with alpha 0 but a nonzero colour still counts as content, since the test
    // compares the whole value with Color.TRANSPARENT.
    public static Bitmap cropToContent(Bitmap bmp) {
        // left and top start one past the far edges and right and bottom start at 0, so the first
        // content pixel sets all four bounds.
        int left = bmp.getWidth();
        int top = bmp.getHeight();
        int right = 0;
        int bottom = 0;

        // Columns form the outer loop and rows the inner one. The order does not change the
        // resulting box.
        for (int x = 0; x < bmp.getWidth(); x++) {
            for (int y = 0; y < bmp.getHeight(); y++) {
                if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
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
        int width = right - left + 1;
        int height = bottom - top + 1;

        // When no pixel has content, left stays at the width and right stays at 0. Width is then
        // below one and the input is returned unchanged. Example: content spanning x 10..59 and
        // y 5..44 gives left 10, top 5, width 50 and height 40.
        if (width > 0 && height > 0) {
            // createBitmap cuts out the sub-rectangle. When the box covers the whole bitmap and
            // the source is immutable, the library may hand back the source itself.
            return Bitmap.createBitmap(bmp, left, top, width, height);
        }
        return bmp;
    }

    // Draws the crop_rel1 view into a new ARGB_8888 bitmap of its current size. The view must
    // already be laid out, since a width or height of 0 makes createBitmap throw
    // IllegalArgumentException. A new bitmap starts fully transparent, so areas the view leaves
    // undrawn stay transparent, and that is what lets cropToContent trim them later.
    public static Bitmap captureView(PCPE_ACT_41 activity) {
        View root = activity.findViewById(R.id.crop_rel1);
        Bitmap returnedBitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        root.draw(canvas);
        return returnedBitmap;
    }

    // preScale(-1, 1) flips x and keeps y. createBitmap moves the flipped result back to positive
    // coordinates, so the output has the same size as the input. Density 160 is set on the result,
    // so a view that honours bitmap density on a density-3 screen shows a 100-pixel-wide result as
    // 300 pixels.
    public static Bitmap mirrorBitmap(Bitmap bitmap) {
        Matrix transform = new Matrix();
        transform.preScale(-1.0f, 1.0f);
        Bitmap mirrored = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), transform, false);
        mirrored.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        return mirrored;
    }

    // Fits the image inside width by height without changing its aspect ratio, by using the
    // smaller of the two scale factors. Example: 1000 × 500 into 213 × 142 gives factors 0.213 and
    // 0.284; 0.213 wins, so the result is 213 × 106 after the cast drops 106.5. An image already
    // at exactly the box size is still passed through createScaledBitmap. Any exception, such as a
    // null image or a size that rounds to 0, returns the input unchanged.
    public static Bitmap scaleToFit(Bitmap image, int width, int height) {
        int origWidth;
        int origHeight;
        float scaleWidth;
        float scaleHeight;

        try {

            origWidth = image.getWidth();
            origHeight = image.getHeight();
            float targetWidth = width;
            float targetHeight = height;

            // keep the aspect ratio when the size differs
            if ((origHeight != height) || (origWidth != width)) {
                scaleWidth = ((float) width) / (float) origWidth;
                scaleHeight = ((float) height) / (float) origHeight;
                if (scaleWidth < scaleHeight) {
                    scaleHeight = scaleWidth;
                } else {
                    scaleWidth = scaleHeight;
                }
                targetWidth = origWidth * scaleWidth;
                targetHeight = origHeight * scaleHeight;
            }
            Bitmap resized = Bitmap.createScaledBitmap(image, (int) targetWidth, (int) targetHeight, true);
            image = resized;
        } catch (Exception e) {

        }

        return image;
    }

    // Moves zoomLayout by panOffset. panOffset must not be null, which resetTransform ensures by
    // creating it.
    @SuppressLint("NewApi")
    public final void applyTranslation() {
        zoomLayout.setTranslationX(panOffset.x);
        zoomLayout.setTranslationY(panOffset.y);
    }


    // The background picture. onCreate, loadPreview and DownloadImageTask all load into it through
    // Glide.
    public ImageView bgImage;
    // Image slots looked up in the First_17 to First_21 groups of onCreate. applyImagesToViews
    // gives every one of them scaledBitmap and changes none of their alpha values.
    public ImageView imagef17_1;
    public ImageView imagef17_2;
    public ImageView imagef17_3;
    public ImageView imagef17_4;
    public ImageView imagef17_5;
    public ImageView imagef17_6;

    public ImageView imagef18_1;
    public ImageView imagef18_2;
    public ImageView imagef18_3;
    public ImageView imagef18_4;
    public ImageView imagef18_5;
    public ImageView imagef18_6;
    public ImageView imagef18_7;

    public ImageView imagef19_1;
    public ImageView imagef19_2;
    public ImageView imagef19_3;
    public ImageView imagef19_4;
    public ImageView imagef19_5;
    public ImageView imagef19_6;
    public ImageView imagef19_7;
    public ImageView imagef19_8;

    public ImageView imagef20_1;
    public ImageView imagef20_2;
    public ImageView imagef20_3;
    public ImageView imagef20_4;
    public ImageView imagef20_5;
    public ImageView imagef20_6;

    public ImageView imagef21_1;
    public ImageView imagef21_2;
    public ImageView imagef21_3;
    public ImageView imagef21_4;
    public ImageView imagef21_5;

    // Pushes the current bitmaps into every image slot, then tints four frame11 slots and sets the
    // fixed alpha levels. It has to run after every change to scaledBitmap or mirroredBitmap,
    // since the slots keep the bitmap they were given, not the field. scaledBitmap must not be
    // null, because it is copied for the tints. Repeated calls leave alpha stable, since
    // setAlpha(int) sets an absolute level.
    public final void applyImagesToViews() {
        frame1_1.setImageBitmap(scaledBitmap);
        frame1_2.setImageBitmap(scaledBitmap);
        frame1_3.setImageBitmap(scaledBitmap);
        frame1_4.setImageBitmap(scaledBitmap);
        frame2_1.setImageBitmap(scaledBitmap);
        frame2_2.setImageBitmap(scaledBitmap);
        frame2_3.setImageBitmap(scaledBitmap);
        frame3_1.setImageBitmap(scaledBitmap);
        frame3_2.setImageBitmap(scaledBitmap);
        frame3_3.setImageBitmap(scaledBitmap);
        frame4_1.setImageBitmap(scaledBitmap);
        frame4_2.setImageBitmap(scaledBitmap);
        frame4_3.setImageBitmap(scaledBitmap);
        frame5_1.setImageBitmap(scaledBitmap);
        frame5_2.setImageBitmap(scaledBitmap);
        frame5_3.setImageBitmap(scaledBitmap);
        frame5_4.setImageBitmap(scaledBitmap);
        frame6_1.setImageBitmap(scaledBitmap);
        frame6_2.setImageBitmap(scaledBitmap);
        frame6_3.setImageBitmap(scaledBitmap);
        frame7_1.setImageBitmap(scaledBitmap);
        frame7_2.setImageBitmap(scaledBitmap);
        frame7_3.setImageBitmap(scaledBitmap);
        frame7_4.setImageBitmap(scaledBitmap);
        frame8_1.setImageBitmap(scaledBitmap);
        frame8_2.setImageBitmap(scaledBitmap);
        frame8_3.setImageBitmap(scaledBitmap);
        frame8_4.setImageBitmap(scaledBitmap);
        frame8_5.setImageBitmap(scaledBitmap);
        frame9_1.setImageBitmap(scaledBitmap);
        frame10_1.setImageBitmap(scaledBitmap);
        frame10_2.setImageBitmap(scaledBitmap);
        frame11_1.setImageBitmap(scaledBitmap);
        frame11_2.setImageBitmap(scaledBitmap);
        frame11_3.setImageBitmap(scaledBitmap);
        frame11_4.setImageBitmap(scaledBitmap);
        frame11_5.setImageBitmap(scaledBitmap);
        frame12_1.setImageBitmap(scaledBitmap);
        frame12_2.setImageBitmap(scaledBitmap);
        frame12_3.setImageBitmap(scaledBitmap);
        frame12_4.setImageBitmap(scaledBitmap);
        frame12_5.setImageBitmap(scaledBitmap);
        frame13_1.setImageBitmap(scaledBitmap);
        frame13_2.setImageBitmap(scaledBitmap);
        frame14_1.setImageBitmap(scaledBitmap);
        frame14_2.setImageBitmap(scaledBitmap);
        frame14_3.setImageBitmap(scaledBitmap);
        frame14_4.setImageBitmap(scaledBitmap);
        frame14_5.setImageBitmap(scaledBitmap);
        frame15_1.setImageBitmap(scaledBitmap);
        frame15_2.setImageBitmap(scaledBitmap);
        frame15_3.setImageBitmap(scaledBitmap);




        // Tint colours for frame11_2 to frame11_5, parsed from hex. #4FC3F7 is red 79, green 195,
        // blue 247, and #FFA726 is red 255, green 167, blue 38.
        int targetBlue = Color.parseColor("#4FC3F7");
        int targetOrange = Color.parseColor("#FFA726");
// Clona il Bitmap
        Bitmap bmpBlue = scaledBitmap.copy(scaledBitmap.getConfig(), true);

// Imposta il ColorFilter per cambiare colore
        Paint paintBlue = new Paint();
        // LightingColorFilter scales each colour channel by the matching channel of the first
        // colour divided by 255, then adds the second colour; alpha is left as it is. Example: a
        // white pixel becomes 79, 195, 247, and the add value 1 raises blue to 248. A black pixel
        // becomes 0, 0, 1, so dark areas stay dark.
        paintBlue.setColorFilter(new LightingColorFilter(targetBlue, 1));

// Applica il filtro al clone bmpBlue
        Canvas canvasBlue = new Canvas(bmpBlue);
        // The copy is drawn onto its own canvas through the filter, so the tinted pixels land in
        // the copy while scaledBitmap keeps its colours. The copy had to be made mutable, the true
        // argument, for a Canvas to draw into it.
        canvasBlue.drawBitmap(bmpBlue, 0, 0, paintBlue);

// Ripeti lo stesso con il Bitmap originale per il colore arancione
        Bitmap bmpOrange = scaledBitmap.copy(scaledBitmap.getConfig(), true);
        Paint paintOrange = new Paint();
        // The same steps for orange: a white pixel becomes 255, 167, 39.
        paintOrange.setColorFilter(new LightingColorFilter(targetOrange, 1));
        Canvas canvasOrange = new Canvas(bmpOrange);
        canvasOrange.drawBitmap(bmpOrange, 0, 0, paintOrange);

        // These four replace the scaledBitmap that was set on the same slots a few lines up, while
        // frame11_1 keeps the untinted image.
        frame11_2.setImageBitmap(bmpBlue);
        frame11_3.setImageBitmap(bmpBlue);
        frame11_4.setImageBitmap(bmpOrange);
        frame11_5.setImageBitmap(bmpOrange);




        imagef17_1.setImageBitmap(scaledBitmap);
        imagef17_2.setImageBitmap(scaledBitmap);
        imagef17_3.setImageBitmap(scaledBitmap);
        imagef17_4.setImageBitmap(scaledBitmap);
        imagef17_5.setImageBitmap(scaledBitmap);
        imagef17_6.setImageBitmap(scaledBitmap);

        imagef18_1.setImageBitmap(scaledBitmap);
        imagef18_2.setImageBitmap(scaledBitmap);
        imagef18_3.setImageBitmap(scaledBitmap);
        imagef18_4.setImageBitmap(scaledBitmap);
        imagef18_5.setImageBitmap(scaledBitmap);
        imagef18_6.setImageBitmap(scaledBitmap);
        imagef18_7.setImageBitmap(scaledBitmap);


        imagef19_1.setImageBitmap(scaledBitmap);
        imagef19_2.setImageBitmap(scaledBitmap);
        imagef19_3.setImageBitmap(scaledBitmap);
        imagef19_4.setImageBitmap(scaledBitmap);
        imagef19_5.setImageBitmap(scaledBitmap);
        imagef19_6.setImageBitmap(scaledBitmap);
        imagef19_7.setImageBitmap(scaledBitmap);
        imagef19_8.setImageBitmap(scaledBitmap);


        imagef20_1.setImageBitmap(scaledBitmap);
        imagef20_2.setImageBitmap(scaledBitmap);
        imagef20_3.setImageBitmap(scaledBitmap);
        imagef20_4.setImageBitmap(scaledBitmap);
        imagef20_5.setImageBitmap(scaledBitmap);
        imagef20_6.setImageBitmap(scaledBitmap);


        imagef21_1.setImageBitmap(scaledBitmap);
        imagef21_2.setImageBitmap(scaledBitmap);
        imagef21_3.setImageBitmap(scaledBitmap);
        imagef21_4.setImageBitmap(scaledBitmap);
        imagef21_5.setImageBitmap(scaledBitmap);


        img_series_11.setImageBitmap(scaledBitmap);

        img_series_2.setImageBitmap(scaledBitmap);
        img_series_3.setImageBitmap(scaledBitmap);
        img_series_4.setImageBitmap(scaledBitmap);
        img_series_5.setImageBitmap(scaledBitmap);
        img_series_6.setImageBitmap(scaledBitmap);


        img_series_2_22.setImageBitmap(scaledBitmap);
        img_series_2_2.setImageBitmap(scaledBitmap);
        img_series_2_3.setImageBitmap(scaledBitmap);
        img_series_2_4.setImageBitmap(scaledBitmap);
        img_series_2_5.setImageBitmap(scaledBitmap);
        img_series_2_6.setImageBitmap(scaledBitmap);

        img_series_3_33.setImageBitmap(scaledBitmap);
        img_series_3_2.setImageBitmap(scaledBitmap);
        img_series_3_3.setImageBitmap(scaledBitmap);
        img_series_3_4.setImageBitmap(scaledBitmap);
        img_series_3_1.setImageBitmap(scaledBitmap);

        img_series_4_1.setImageBitmap(scaledBitmap);
        img_series_4_2.setImageBitmap(scaledBitmap);
        img_series_4_3.setImageBitmap(scaledBitmap);
        img_series_4_4.setImageBitmap(scaledBitmap);
        img_series_4_5.setImageBitmap(scaledBitmap);

        img_series_5_1.setImageBitmap(scaledBitmap);
        img_series_5_22.setImageBitmap(scaledBitmap);
        img_series_5_3.setImageBitmap(scaledBitmap);
        img_series_5_4.setImageBitmap(scaledBitmap);
        img_series_5_5.setImageBitmap(scaledBitmap);
        img_series_5_6.setImageBitmap(scaledBitmap);
        img_series_5_7.setImageBitmap(scaledBitmap);
        img_series_5_8.setImageBitmap(scaledBitmap);
        img_series_5_9.setImageBitmap(scaledBitmap);

        img_series_6_1.setImageBitmap(scaledBitmap);
        img_series_6_2.setImageBitmap(scaledBitmap);
        img_series_6_3.setImageBitmap(scaledBitmap);


        img_series_7_1.setImageBitmap(scaledBitmap);
        img_series_7_2.setImageBitmap(scaledBitmap);
        img_series_7_3.setImageBitmap(scaledBitmap);


        img_series_8_1.setImageBitmap(scaledBitmap);
        img_series_8_2.setImageBitmap(scaledBitmap);
        img_series_8_3.setImageBitmap(scaledBitmap);
        img_series_8_4.setImageBitmap(scaledBitmap);
        img_series_8_5.setImageBitmap(scaledBitmap);
        img_series_8_6.setImageBitmap(scaledBitmap);
        img_series_8_7.setImageBitmap(scaledBitmap);
        img_series_8_8.setImageBitmap(scaledBitmap);
        img_series_8_9.setImageBitmap(scaledBitmap);


        img_series_9_1.setImageBitmap(scaledBitmap);
        img_series_9_2.setImageBitmap(scaledBitmap);
        img_series_9_3.setImageBitmap(scaledBitmap);
        // The second half of series 9 and of series 10 gets mirroredBitmap, so half of each of
        // those groups shows the reflection.
        img_series_9_4.setImageBitmap(mirroredBitmap);
        img_series_9_5.setImageBitmap(mirroredBitmap);
        img_series_9_6.setImageBitmap(mirroredBitmap);

        img_series_10_1.setImageBitmap(scaledBitmap);
        img_series_10_2.setImageBitmap(scaledBitmap);
        img_series_10_3.setImageBitmap(scaledBitmap);
        img_series_10_4.setImageBitmap(mirroredBitmap);
        img_series_10_5.setImageBitmap(mirroredBitmap);
        img_series_10_6.setImageBitmap(mirroredBitmap);


        img_series_11_1.setImageBitmap(scaledBitmap);
        img_series_11_2.setImageBitmap(scaledBitmap);
        img_series_11_3.setImageBitmap(scaledBitmap);
        img_series_11_4.setImageBitmap(scaledBitmap);
        img_series_11_5.setImageBitmap(scaledBitmap);
        img_series_11_6.setImageBitmap(scaledBitmap);
        img_series_11_7.setImageBitmap(scaledBitmap);
        img_series_11_8.setImageBitmap(scaledBitmap);
        img_series_11_91.setImageBitmap(scaledBitmap);

        img_series_12_1.setImageBitmap(scaledBitmap);
        img_series_12_2.setImageBitmap(scaledBitmap);
        img_series_12_3.setImageBitmap(scaledBitmap);
        img_series_12_4.setImageBitmap(scaledBitmap);
        img_series_12_5.setImageBitmap(scaledBitmap);
        img_series_12_6.setImageBitmap(scaledBitmap);
        img_series_12_7.setImageBitmap(scaledBitmap);
        img_series_12_8.setImageBitmap(scaledBitmap);
        img_series_12_9.setImageBitmap(scaledBitmap);


        // ImageView.setAlpha(int) takes 0 to 255. img_series_2 to img_series_6 step down through
        // 240, 210, 167, 127 and 100, which is about 94, 82, 65, 50 and 39 percent, so each later
        // copy is fainter. img_series_11 keeps whatever alpha it has.
        img_series_2.setAlpha(240);
        img_series_3.setAlpha(210);
        img_series_4.setAlpha(167);
        img_series_5.setAlpha(127);
        img_series_6.setAlpha(100);


        // img_series_2_2 to 2_6 use the same steps, except that 2_6 also gets 127. img_series_2_22
        // is given no alpha here.
        img_series_2_2.setAlpha(240);
        img_series_2_3.setAlpha(210);
        img_series_2_4.setAlpha(167);
        img_series_2_5.setAlpha(127);
        img_series_2_6.setAlpha(127);

        // Series 3 and series 4 use four steps: 240, 210, 127 and 100. img_series_3_33 and
        // img_series_4_1 are given no alpha here.
        img_series_3_2.setAlpha(240);
        img_series_3_3.setAlpha(210);
        img_series_3_4.setAlpha(127);
        img_series_3_1.setAlpha(100);

        img_series_4_2.setAlpha(240);
        img_series_4_3.setAlpha(210);
        img_series_4_4.setAlpha(127);
        img_series_4_5.setAlpha(100);

        // Series 5 rises: 5_1 at 127, 5_22 and 5_3 at 180, 5_4 and 5_5 at 210, and 5_6 at 240. 5_7
        // to 5_9 are given no alpha here.
        img_series_5_1.setAlpha(127);
        img_series_5_22.setAlpha(180);
        img_series_5_3.setAlpha(180);
        img_series_5_4.setAlpha(210);
        img_series_5_5.setAlpha(210);
        img_series_5_6.setAlpha(240);
        img_series_5_6.setAlpha(240);

        // Series 8 fades in pairs from 220 to 180 to 127, about 86, 71 and 50 percent. 8_1 to 8_3
        // are given no alpha here.
        img_series_8_4.setAlpha(220);
        img_series_8_5.setAlpha(220);
        img_series_8_6.setAlpha(180);
        img_series_8_7.setAlpha(180);
        img_series_8_8.setAlpha(127);
        img_series_8_9.setAlpha(127);

    }


    // Gesture state shared by onTouchEvent and ZoomScaleListener. isZooming is true from the start
    // of a pinch until a pointer lifts afterwards. canPan is set by onScaleEnd and only gates that
    // reset, not the drag itself. zoomScale is the current scale, 1 when unzoomed. touchStart is
    // the raw position of the last finger down while zoomed, and panOffset is the translation
    // applied to zoomLayout.
    public boolean canPan;
    public boolean isZooming;
    public float zoomScale = 1f;
    public PointF touchStart;
    public PointF panOffset;

    // The activity's onTouchEvent receives the touches that no child view consumed. The detector
    // sees each event first, so pinch callbacks run before the pan logic. Dragging only pans while
    // the layout is zoomed and no pinch is in progress. The method always returns true, so every
    // event reaching it counts as handled.
    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        scaleDetector.onTouchEvent(event);

        // Raw coordinates are screen positions and are not affected by zoomLayout's own scale and
        // translation, so the offset follows the finger one to one.
        float mx = event.getRawX(), my = event.getRawY();

        if (zoomScale != 1f && !isZooming) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each drag is measured from its own down point, so a new drag starts again
                    // from offset 0 rather than from the last one. Example: zoomed to 1.2, a down
                    // at 500, 800 followed by a move to 560, 770 gives an offset of 60 and −30.
                    touchStart = new PointF(mx, my);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // touchStart is null until the first ACTION_DOWN while zoomed, and a move
                    // without it is ignored.
                    if (touchStart != null) {
                        panOffset.x = mx - touchStart.x;
                        panOffset.y = my - touchStart.y;
                        applyTranslation();
                    }
                    break;
            }
        }
        // getActionMasked() strips the pointer index from the upper bits. This comparison therefore
        // matches ACTION_POINTER_UP whichever pointer is lifted. This is the only
        // place besides resetTransform where isZooming goes back to false, and the drag branch
        // above stays off for as long as isZooming is true.
        if (isZooming && canPan && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // Trace: lifting one of two fingers delivers ACTION_POINTER_UP.
            // scaleDetector.onTouchEvent at the top of this method ends the pinch and onScaleEnd
            // sets canPan, so this same event clears both flags and the next drag can pan.
            canPan = false;
            isZooming = false;
        }

        return true;
    }

    public ScaleGestureDetector scaleDetector;
    // Request codes that tell the two launched screens apart in onActivityResult: CAPTURE_REQUEST
    // for CutCutActivity and SELECT_REQUEST for PhotoSelectionActivity.
    public final int CAPTURE_REQUEST = 202020;
    public final int SELECT_REQUEST = 2020;
    // Created by loadPreview for each download and dismissed by DownloadImageTask.
    public ProgressDialog downloadDialog;

    // Handles the results from the retouch screen and the photo picker, and returns at once on a
    // cancelled result. The retouch result makes GlobalAppData.sharedBitmap the new source image.
    // The picker result decodes the chosen file, shows it, and runs accurate body segmentation,
    // whose callbacks replace the image only when a body pixel was found.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        // data must not be null here, even though the bitmap comes from GlobalAppData and not from
        // the Intent.
        if (data != null && resultCode == RESULT_OK && requestCode == CAPTURE_REQUEST) {


            Bitmap image = GlobalAppData.sharedBitmap;
            if (image != null) {
                try {

                    // The new image goes through the same steps as in onCreate: fit, mirror, reset
                    // zoom and pan, and refill the slots, so it starts unzoomed.
                    originalBitmap = image;
                    scaledBitmap = scaleToFit(originalBitmap, thumbWidth, thumbHeight);
                    mirroredBitmap = mirrorBitmap(scaledBitmap);
                    resetTransform();
                    applyImagesToViews();

                } catch (Exception e) {
                    return;
                }
            } else {

                Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();

            }

        }
        if (requestCode == SELECT_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            // The dialog is shown before decoding starts and stays up, non-cancelable, until a
            // segmentation callback or the no-bitmap branch dismisses it.
            progressDialog = new Dialog(PCPE_ACT_41.this, R.style.AlertDialogDanger);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setContentView(R.layout.cutcut_progressview);
            progressDialog.show();
            // imgUrl holds a file path, since it is wrapped with Uri.fromFile below.
            filePath = data.getStringExtra("imgUrl");
            if (retouchButton != null) {
                // Retouch becomes available now that filePath is set.
                retouchButton.setVisibility(View.VISIBLE);
            }
            photoUri = Uri.fromFile(new File(filePath));
            if (photoUri != null) {


                // The parent's size is measured only on the first selection and reused after that,
                // so a later layout change does not alter the decode bounds.
                if (viewWidth == null) {
                    viewWidth = ((View) previewPane.getParent()).getWidth();
                }
                final int width = viewWidth;

                if (viewHeight == null) {
                    viewHeight = ((View) previewPane.getParent()).getHeight();
                }
                final int height = viewHeight;
                // The decode bounds are twice the parent size. Example: a parent of 1080 × 1500
                // gives bounds of 2160 × 3000.
                int scale = 2;
                Log.i(TAG, "height " + height + ", width " + width);
                Pair<Integer, Integer> maxRectSize = new Pair<>(width, height);
                cutBitmap = BitmapDecoder.decodeSampledBitmap(this, photoUri,
                        maxRectSize.first * scale, maxRectSize.second * scale);
                if (cutBitmap != null) {
                    Log.i(TAG, "width " + cutBitmap.getWidth() + ", height " + cutBitmap.getHeight());
                }
                // setImageBitmap(null) clears the preview when decoding gave no bitmap.
                previewPane.setImageBitmap(cutBitmap);
            }
            // accurate body segmentation
            MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                    .setAnalyzerType(MLImageSegmentationSetting.BODY_SEG)
                    .setExact(true)
                    .create();
            // BODY_SEG with setExact(true) asks for fine body segmentation rather than the faster
            // rough mode. A new analyzer is built for every selection.
            segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
            Boolean hasCutBitmap = cutBitmap != null;
            if (hasCutBitmap) {
                // The frame wraps cutBitmap. Analysis runs asynchronously and answers through the
                // two listeners below.
                MLFrame frame = new MLFrame.Creator().setBitmap(cutBitmap).create();
                Task<MLImageSegmentation> task = segmentationAnalyzer.asyncAnalyseFrame(frame);
                task.addOnSuccessListener(new OnSuccessListener() {
                    @Override
                    public final void onSuccess(Object result) {
                        MLImageSegmentation mlImageSegmentationResults = (MLImageSegmentation) result;
                        if (mlImageSegmentationResults != null) {

                            // A mask byte of 1 is taken as a body pixel. The scan stops at the
                            // first one, so it only costs the part of the mask before that byte.
                            byte[] masks = mlImageSegmentationResults.getMasks();
                            Boolean humanFoundLoop = false;
                            for (int i = 0; i < masks.length; i++) {
                                if (masks[i] == 1) {
                                    humanFoundLoop = true;
                                    humanFound = humanFoundLoop;
                                    break;
                                }
                            }


                            Bitmap foreground = mlImageSegmentationResults.getForeground();
                            // The foreground is cropped to its non-transparent box, which drops
                            // the empty margin around the person before fitting.
                            foregroundBitmap = cropToContent(foreground);
                            Boolean b = foregroundBitmap != null;

                            if (b) {

                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                if (humanFound) {

                                    // humanFound is cleared before the image is used, so the next
                                    // selection has to find its own body pixel.
                                    humanFound = false;

                                    try {
                                        // The cropped foreground becomes the source and goes
                                        // through the same fit, mirror, reset and refill steps as
                                        // any other new image.
                                        originalBitmap = foregroundBitmap;
                                        scaledBitmap = scaleToFit(originalBitmap, thumbWidth, thumbHeight);
                                        mirroredBitmap = mirrorBitmap(scaledBitmap);
                                        resetTransform();
                                        applyImagesToViews();
                                    } catch (Exception e) {
                                    }

                                }
                                else{

                                    Toast.makeText(getApplicationContext(),"Detect only  human object, So please select a photo of a human. ",Toast.LENGTH_SHORT).show();

                                }

                            } else {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                            }

                        } else {

                            // A null result and a failed task both report Fail, and in both cases
                            // the dialog is dismissed first.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                task.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public final void onFailure(Exception e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
                    }
                });

            } else {

                // With no decoded bitmap no analysis starts, so the dialog has to be dismissed
                // here.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getApplicationContext(), R.string.please_select_picture, Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Reads the bundled asset "dripart/echo_mirror.json". For each entry of "Applications", it
    // adds baseUrl plus "Preview" to EditorUtils.festivalPreviews and baseUrl plus "BG" to EditorUtils.festivalBackgrounds. Example: an entry
    // with Preview "p1.png" and BG "b1.png" adds baseUrl followed by "p1.png" and baseUrl followed
    // by "b1.png". onPostExecute then builds the recycler.
    public final class LoadConfigTask extends AsyncTask<String, String, String> {

        public JSONArray applications = null;

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... strings) {
            JSONObject json = null;
            try {
                // The config is a bundled asset, so reading it needs no network; the task is only
                // started while online, and its entries become addresses under baseUrl. A JSON
                // error in the text returns before the lists are reset, so lists from an earlier
                // run stay.
                String r = PhotoEditorApp.readAssetText(PCPE_ACT_41.this, "dripart/echo_mirror.json");
                json = new JSONObject(r);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }

            try {
                // The static lists are replaced on this background thread, and the adapter is only
                // built over them in onPostExecute on the main thread.
                EditorUtils.festivalPreviews = new ArrayList<String>();
                EditorUtils.festivalBackgrounds = new ArrayList<String>();

            } catch (Exception e) {
            }

            try {
                applications = json.getJSONArray("Applications");
                for (int i = 0; i < applications.length(); i++) {
                    JSONObject catObj = applications.getJSONObject(i);

                    // A missing key throws and ends the loop at that item, and entries already
                    // added stay. If only "BG" is missing, EditorUtils.festivalPreviews already holds that item's entry
                    // and ends up one longer than EditorUtils.festivalBackgrounds.
                    EditorUtils.festivalPreviews.add(baseUrl + catObj.getString("Preview"));
                    EditorUtils.festivalBackgrounds.add(baseUrl + catObj.getString("BG"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The return value is not used; results travel through the static lists.
            return null;
        }

        @Override
        public final void onPostExecute(String result) {

            try {
                // setupRecycler also runs when parsing failed, and then shows whatever the lists
                // hold.
                setupRecycler();
            } catch (Exception e) {

            }
        }
    }


    // Builds a new horizontal list and adapter over EditorUtils.festivalPreviews on each call, replacing
    // festivalAdapter. DownloadImageTask later refreshes through that field. Both callers run it
    // on the main thread.
    public final void setupRecycler() {
        recyclerView = (Multi_EmptyRecyclerView) findViewById(R.id.recyleview_Festival);

        // The layout manager and item animator are set again on each call, along with the new
        // adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        festivalAdapter = new FestivalAdapter(this, EditorUtils.festivalPreviews);
        // notifyDataSetChanged after setAdapter asks the list for a full bind of the new adapter's
        // items.
        recyclerView.setAdapter(festivalAdapter);
        recyclerView.invalidate();
        festivalAdapter.notifyDataSetChanged();
    }

    // Only the photo Uri and the measured view size are saved. The size keys are left out while
    // still null.
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_CUTCUT_URI, photoUri);
        if (viewWidth != null) {
            outState.putInt(KEY_MAX_WIDTH, viewWidth);
        }
        if (viewHeight != null) {
            outState.putInt(KEY_MAX_HEIGHT, viewHeight);
        }
    }

    // The platform calls this overload only for activities set to persist across restarts. It
    // forwards to the superclass and sets up none of the screen.
    @Override
    public final void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    // Returns zoomLayout to its untouched state: pivot at the top-left corner, scale 1 on both
    // axes, a new zero panOffset applied as translation, and no pinch in progress. canPan is left
    // as it is. It runs at the end of onCreate and whenever a new image is installed, and must run
    // before the first drag, since the pan code writes into panOffset.
    public final void resetTransform() {
        // Apply scaling/pivot
        zoomLayout.setPivotX(0);
        zoomLayout.setPivotY(0);

        // zoomScale is reset together with the view, so the next onScale step starts from 1.
        zoomScale = ZOOM_SCALE_DEFAULT;
        zoomLayout.setScaleX(ZOOM_SCALE_DEFAULT);
        zoomLayout.setScaleY(zoomScale);
        panOffset = new PointF(0, 0);
        applyTranslation();

        isZooming = false;
    }

    // The resting scale. onTouchEvent pans only while zoomScale differs from this value.
    private static final float ZOOM_SCALE_DEFAULT = 1F;

}
