/*
 * Composes a picture in main_frame from a frame folder (mFrameWorkDir): bg.webp behind, top.webp
 * above, a cut image in two views and, when blend.webp exists, a mask made from it at alpha
 * mAlphaValue. onCreate fills a tab-synced RecyclerView from PhotoEditorApp.frameList and loads
 * the folder. loadSelectedFrame reloads it from static code, first downloading and unpacking the
 * archive through LoadBackgroundTask when bg.webp is absent. Views and frame state sit in static
 * fields shared with that task and the seek bar listener, so the last onCreate decides which views
 * they touch. Activity results swap the cut image or the folder, and saving captures, crops and
 * shares main_frame.
 */
package com.landaria.view.viewpager.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.DownloadHelpers;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorlalin.paste.photo.editor.photo.collage.Activity_Share;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.lorlalin.photocut.focus.CutCutActivity;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.bramerel.gallery.pro.GlobalAppData;
import com.bramerel.gallery.pro.PhotoSelectionActivity;
import com.landaria.view.viewpager.view.MaskableFrameLayout;

import ads.interstitial.InterstitialAdManager;
import imaging.BitmapDecoder;
import editor.ExitDialog;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.Task;
import gallery.ItemData;
import gallery.ParentItem;
import section.ItemModel;
import section.SectionAdapter;
import section.SectionModel;
import tabsync.RecyclerScrollSync;
import tabsync.ScrollTarget;
import tabsync.TabRecyclerMediator;
import tabsync.TabSelectionSync;
import task.ActionTask;
import touch.MultiTouchListener;
import app.ui.ads.PhotoEditorApp;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.json.JSONArray;

public class ActivityInvisible extends Activity {
    /**
     * Application context saved in onCreate; loadSelectedFrame and LoadBackgroundTask use it for
     * Glide, resources and toasts, so they need onCreate to have run first.
     */
    public static Context appContext;
    /**
     * Value of the "pathlink" extra; its file name names the frame folder, and loadSelectedFrame
     * passes the whole value to LoadBackgroundTask as the download URL.
     */
    public static String pathLink;
    /**
     * Section index from "Position_Category" (default 0); onCreate reads indexOffsets at this
     * index, so it must lie between 0 and the number of sections.
     */
    public static int categoryPosition;
    /**
     * From the "type" extra, default 2; only the value 4 shows mSeekBar1 and puts a palette-tinted
     * copy of the cut bitmap in mainImageView.
     */
    public static int type;
    /**
     * Path of the downloaded archive, rebuilt at the start of each download and read again in
     * onPostExecute; it stays null until the first download begins.
     */
    public static StringBuilder downloadPath;
    /**
     * File URI of the photo picked for segmentation; onSaveInstanceState stores it under
     * KEY_CUTCUT_URI.
     */
    public static Uri imageUri;
    /**
     * Static views bound in onCreate so that static code can reload them; bgImageView shows
     * bg.webp and topImageView shows top.webp.
     */
    public static AppCompatImageView bgImageView;
    public static AppCompatImageView topImageView;
    /**
     * Both views show the same cut image, each with its own MultiTouchListener; for type 4
     * mainImageView gets the tinted copy and mainImageView2 the plain bitmap.
     */
    public static AppCompatImageView mainImageView;
    public static AppCompatImageView mainImageView2;
    /**
     * Folder holding the frame's bg.webp, top.webp, cut.webp and optional blend.webp; onCreate
     * builds it from pathLink and a REQUEST_BACKGROUND result replaces it with the returned
     * "path".
     */
    public static String mFrameWorkDir;
    /**
     * Masked layout shown only while blend.webp exists in mFrameWorkDir; its mask is mBitmap4.
     */
    public static MaskableFrameLayout mFrame;
    /**
     * Sets mAlphaValue and is shown and hidden together with mFrame; mSeekBar1 below selects
     * colorIndex.
     */
    public static SeekBar mSeekBar;
    public static SeekBar mSeekBar1;
    /**
     * mBitmap3 keeps the decoded blend.webp unchanged so each new alpha starts from the original;
     * mBitmap4 is the alpha-applied copy handed to mFrame as its mask.
     */
    public static Bitmap mBitmap3;
    public static Bitmap mBitmap4;
    /**
     * Shared by loadSelectedFrame, which shows it before a download, and
     * LoadBackgroundTask.onPostExecute, which dismisses it.
     */
    public static ProgressDialog progressDialog;
    /**
     * Constant FALSE, so every !HIDE_CUT_IMAGE block runs and the cut image is always loaded.
     */
    public static final Boolean HIDE_CUT_IMAGE = Boolean.FALSE;
    /**
     * Alpha passed to Paint.setAlpha in applyAlpha, where 0 hides the blend mask and 255 leaves
     * its alpha as it is; starts at 200 and then follows mSeekBar.
     */
    public static int mAlphaValue = 200;
    /**
     * Index into colorPalette, first taken from "Selected_position" and then from mSeekBar1; with
     * 21 entries it must stay between 0 and 20.
     */
    public static int colorIndex = 1;

    /**
     * Tint colours used as the multiply colour of applyColorFilter, picked by colorIndex.
     */
    public static final int[] colorPalette = {Color.parseColor("#070c08"), Color.parseColor("#101922"), Color.parseColor("#1a0d17"),
            Color.parseColor("#060a09"), Color.parseColor("#010909"), Color.parseColor("#012b2a"),
            Color.parseColor("#000000"), Color.parseColor("#1f2827"), Color.parseColor("#010302"),
            Color.parseColor("#1b2023"), Color.parseColor("#271d14"), Color.parseColor("#000000"),
            Color.parseColor("#160c14"), Color.parseColor("#0a0001"), Color.parseColor("#151515"),
            Color.parseColor("#010012"), Color.parseColor("#0f1342"), Color.parseColor("#041527"),
            Color.parseColor("#131313"), Color.parseColor("#000000"), Color.parseColor("#000000")};

    /**
     * "Selected_Path" extra, handed to CutCutActivity as "path" when retouching.
     */
    public String selectedPath;
    public ExitDialog backDialog;
    /**
     * Segmentation analyzer, created again for each photo returned under REQUEST_CODE.
     */
    public MLImageSegmentationAnalyzer analyzer;
    public AppCompatImageView previewImageView;
    public Bitmap pickedBitmap;
    /**
     * Size of previewImageView's parent, measured on the first picked photo and reused for later
     * ones; onSaveInstanceState stores each only once it is set.
     */
    public Integer maxWidth;
    public Integer maxHeight;
    /**
     * Foreground returned by segmentation, shown in both main image views when a mask byte of 1 is
     * found.
     */
    public Bitmap foregroundBitmap;
    public Dialog cutDialog;
    public LinearLayout pulsatorLayout;
    public AppCompatImageView backgroundButton;
    public AppCompatTextView saveButton;
    public AppCompatTextView retouchButton;
    public AppCompatImageView bgColorView;
    public FrameLayout mainFrame;
    public FrameLayout pipFrameLayout;
    /**
     * Height given to mainFrame after layout: its width times 1440 / 1080.
     */
    public int frameHeight;
    /**
     * Snapshot of main_frame taken by the save button and read by saveTrimmedImage on the worker
     * thread.
     */
    public Bitmap sourceBitmap;
    /**
     * Path returned by saveTrimmedImage; an empty string marks a failed save in
     * SaveImageTask.onPostExecute.
     */
    public String savedPath;
    /**
     * Adapter position where each section starts, plus one final entry for the total item count;
     * for sections of 3 and 5 items it holds [0, 3, 8].
     */
    public ArrayList<Integer> indexOffsets;
    public ProgressDialog saveDialog;
    /**
     * Set when a segmentation mask contains a 1 and reset to FALSE once the foreground is shown,
     * so the next photo starts unset.
     */
    public Boolean humanDetected = Boolean.FALSE;
    /**
     * Request codes that tell apart results from CutCutActivity (REQUEST_RETOUCH),
     * PhotoSelectionActivity (REQUEST_CODE) and Activity_Viewpager (REQUEST_BACKGROUND) in
     * onActivityResult.
     */
    public final int REQUEST_RETOUCH = 202020;
    public final int REQUEST_CODE = 2020;
    public final int REQUEST_BACKGROUND = 1000;

    /**
     * Reads the intent, builds the item list and tabs, binds views and click handlers, loads the
     * frame folder and registers both seek bar listeners; the static view fields are valid only
     * after this has run.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A window feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_invisible);
        Intent intent = getIntent();
        // pathLink, categoryPosition, colorIndex and type are static fields, so each onCreate
        // replaces what an earlier instance set; selectedPath belongs to this instance only.
        pathLink = intent.getStringExtra("pathlink");
        selectedPath = intent.getStringExtra("Selected_Path");
        categoryPosition = intent.getIntExtra("Position_Category", 0);
        colorIndex = intent.getIntExtra("Selected_position", 0);
        Log.e("runaway_color", "runaway_color>>> " + colorIndex);
        type = intent.getIntExtra("type", 2);
        // If getFileNameFromPath yields frame7.zip, the folder is selectedPath/frame7. replace
        // drops every ".zip" in the whole path, not only a trailing one.
        mFrameWorkDir = (PhotoEditorApp.selectedPath + File.separator + PhotoEditorApp.getFileNameFromPath(pathLink)).replace(".zip", "");
        progressDialog = new ProgressDialog(this);

        // Raw lists; each frameList entry is cast to ParentItem to get its title.
        ArrayList titles = new ArrayList();
        ArrayList categoryIds = new ArrayList();
        // titles and categoryIds are filled in step, so PhotoEditorApp.categoryIds must hold at
        // least as many entries as frameList.
        for (int i = 0; i < PhotoEditorApp.frameList.size(); i++) {
            titles.add(((ParentItem) PhotoEditorApp.frameList.get(i)).title);
            categoryIds.add(PhotoEditorApp.categoryIds.get(i));
        }
        ArrayList sections = new ArrayList();
        int sectionId = 0;
        int categoryIndex = 0;
        // categoryIndex advances with titles, so section N is built from frameList entry N and
        // gets sectionId N.
        for (Object titleItem : titles) {
            String title = titleItem.toString();
            ArrayList sectionItems = new ArrayList();
            ParentItem parentItem = (ParentItem) PhotoEditorApp.frameList.get(categoryIndex);
            List<ItemData> itemList = parentItem.items;
            int size = itemList.size();
            categoryIndex++;
            Log.e("var16 ", "" + size);
            // Each ItemModel takes its position within its own section, not in the flattened
            // adapter list; indexOffsets records where each section starts in that list.
            for (int position = 0; position < size; position++) {
                ItemData itemData = itemList.get(position);
                sectionItems.add(new ItemModel(itemData.type, position, itemData.imageUrl, itemData.extra, itemData.name, itemData.isPro.booleanValue()));
            }
            sections.add(new SectionModel(sectionId, title, sectionItems));
            sectionId = sectionId + 1;
        }
        appContext = getApplicationContext();
        // The adapter gets every item of every section in section order, so section N fills
        // positions indexOffsets[N] up to indexOffsets[N+1] - 1.
        SectionAdapter adapter = new SectionAdapter();
        ArrayList allItems = new ArrayList();
        Iterator it = sections.iterator();
        while (it.hasNext()) {
            allItems.addAll(((SectionModel) it.next()).items);
        }
        // Edits adapter.items in place and calls notifyDataSetChanged before the adapter is
        // attached to the RecyclerView.
        ArrayList adapterItems = adapter.items;
        adapterItems.clear();
        adapterItems.addAll(allItems);
        adapter.notifyDataSetChanged();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        recyclerView.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // One tab per section in the same order, so tab N lines up with indexOffsets[N].
        Iterator it2 = sections.iterator();
        while (it2.hasNext()) {
            SectionModel sectionModel = (SectionModel) it2.next();
            TabLayout.Tab newTab = tabLayout.newTab();
            newTab.setText(sectionModel.title);
            tabLayout.addTab(newTab);
        }

        // Starts with 0 so that each later entry can add the previous section's size to the last
        // value.
        this.indexOffsets = new ArrayList<>();
        this.indexOffsets.add(0);
        Iterator it3 = sections.iterator();
        while (it3.hasNext()) {
            SectionModel sectionModel = (SectionModel) it3.next();
            ArrayList<Integer> offsets = this.indexOffsets;
            if (offsets.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            // each section starts where the previous one ended
            offsets.add(Integer.valueOf(offsets.get(DownloadHelpers.lastIndex(offsets)).intValue() + sectionModel.items.size()));
        }
        ArrayList<Integer> offsets = indexOffsets;
        for (int i = 0; i < offsets.size(); i++) {
            Log.e("indexOffsets", "" + offsets.get(i));
        }
        TabLayout tabLayout2 = (TabLayout) findViewById(R.id.tabLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        TabStateMapper tabStateMapper = new TabStateMapper();
        // The mediator gets the offsets and the mapper; it is attached here by hand, adding its
        // scroll listener and tab listener and then setting attached so a repeat is skipped.
        TabRecyclerMediator tabRecyclerMediator = new TabRecyclerMediator(tabLayout2, recyclerView, offsets, tabStateMapper);
        if (!tabRecyclerMediator.attached) {
            RecyclerScrollSync scrollSync = tabRecyclerMediator.scrollSync;
            tabRecyclerMediator.recyclerView.addOnScrollListener(scrollSync);
            TabSelectionSync selectionSync = tabRecyclerMediator.selectionSync;
            // TabLayout adds a listener only if it is not registered already.
            tabRecyclerMediator.tabLayout.addOnTabSelectedListener(selectionSync);
            tabRecyclerMediator.attached = true;
        }
        // Integer.valueOf never returns null, so this sets an Index target; the next assignment
        // then replaces it with Keep, which is the state left in place.
        TabRecyclerMediator.SelectionState selectionState = tabRecyclerMediator.selectionState;
        Integer position = Integer.valueOf(categoryPosition);
        selectionState.target = position == null ? ScrollTarget.Absent.INSTANCE : new ScrollTarget.Index(position.intValue());
        TabRecyclerMediator.SelectionState selectionState2 = tabRecyclerMediator.selectionState;
        selectionState2.target = ScrollTarget.Keep.INSTANCE;
        tabLayout2.setSmoothScrollingEnabled(true);
        // Scrolls straight to the first item of the chosen section; with offsets [0, 3, 8] and
        // categoryPosition 1 this is adapter position 3.
        recyclerView.scrollToPosition(this.indexOffsets.get(categoryPosition).intValue());
        // A second scroll listener that copies the mediator's pendingIndex into its selection
        // state on every scroll-state change.
        RecyclerView.OnScrollListener scrollListener = new TabRecyclerScrollListener(tabRecyclerMediator);
        recyclerView.addOnScrollListener(scrollListener);
        this.previewImageView = (AppCompatImageView) findViewById(R.id.previewPane);
        try {
            this.pulsatorLayout = (LinearLayout) findViewById(R.id.pulsator);

        } catch (Exception e) {
        }
        // Opens PhotoSelectionActivity only when PhotoEditorApp reports a network; the picked
        // image comes back under REQUEST_CODE.
        this.pulsatorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (PhotoEditorApp.isNetworkAvailable(ActivityInvisible.this.getApplicationContext())) {
                    ActivityInvisible.this.startActivityForResult(new Intent(new Intent(ActivityInvisible.this, PhotoSelectionActivity.class)), ActivityInvisible.this.REQUEST_CODE);
                    return;
                }
                Toast.makeText(ActivityInvisible.this.getApplicationContext(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
            }
        });
        this.saveButton = (AppCompatTextView) findViewById(R.id.btnSave);
        this.retouchButton = (AppCompatTextView) findViewById(R.id.btn_retouch);
        AppCompatImageView eraseImageView = (AppCompatImageView) findViewById(R.id.img_editor_erase_images);
        backgroundButton = (AppCompatImageView) findViewById(R.id.img_editor_background);
        bgColorView = (AppCompatImageView) findViewById(R.id.img_bg_Color);
        bgImageView = (AppCompatImageView) findViewById(R.id.img_bg);
        topImageView = (AppCompatImageView) findViewById(R.id.img_neon);
        mainImageView = (AppCompatImageView) findViewById(R.id.img_main);
        mainImageView2 = (AppCompatImageView) findViewById(R.id.img_main1);
        mSeekBar = (SeekBar) findViewById(R.id.sketchValue);
        mSeekBar1 = (SeekBar) findViewById(R.id.runaway_aurora);
        // A colour int of -1 is opaque white (0xFFFFFFFF).
        bgColorView.setBackgroundColor(-1);
        // Starts CutCutActivity on selectedPath with GlobalAppData.trueFlag set; the retouched
        // bitmap is read from GlobalAppData.sharedBitmap under REQUEST_RETOUCH.
        this.retouchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    GlobalAppData.trueFlag = Boolean.valueOf(true);
                    Intent intent = new Intent(ActivityInvisible.this, CutCutActivity.class);
                    intent.putExtra("path", ActivityInvisible.this.selectedPath);
                    ActivityInvisible.this.startActivityForResult(intent, ActivityInvisible.this.REQUEST_RETOUCH);
                } catch (Exception unused) {
                }
            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    // The save work is stored as the ad manager's pending callback before the
                    // interstitial is requested, so perform runs only when InterstitialAdManager
                    // invokes that callback.
                    InterstitialAdManager.pendingCallback = new ActionTask(6) {
                        @Override
                        public final void perform() {
                            try {
                                // captureFrame is called twice, drawing main_frame once for the
                                // null test and once for the bitmap that is kept.
                                if (ActivityInvisible.this.captureFrame() != null) {
                                    ActivityInvisible.this.sourceBitmap = ActivityInvisible.this.captureFrame();
                                    new SaveImageTask().execute(new Void[0]);
                                    return;
                                }
                                Toast.makeText(ActivityInvisible.this.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                            } catch (Exception unused) {
                            }
                        }
                    };
                    InterstitialAdManager.showInterstitial(ActivityInvisible.this);
                } catch (Exception unused) {
                }
            }
        });

        // Sets PhotoEditorApp.adEnabled before opening Activity_Viewpager; a REQUEST_BACKGROUND
        // result sets it back to FALSE.
        this.backgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PhotoEditorApp.adEnabled = Boolean.valueOf(true);
                if (PhotoEditorApp.isNetworkAvailable(ActivityInvisible.this.getApplicationContext())) {
                    Intent intent = new Intent(ActivityInvisible.this, Activity_Viewpager.class);
                    ActivityInvisible.this.startActivityForResult(intent, ActivityInvisible.this.REQUEST_BACKGROUND);
                    return;
                }
                Toast.makeText(ActivityInvisible.this.getApplicationContext(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
            }
        });
        mainFrame = (FrameLayout) findViewById(R.id.main_frame);
        pipFrameLayout = (FrameLayout) findViewById(R.id.pip_frame_layout);
        mFrame = (MaskableFrameLayout) findViewById(R.id.pip_frame);
        // Either shows mFrame with a mask built from blend.webp plus the alpha bar and hides
        // mainImageView, or hides both and shows mainImageView; any exception inside is ignored.
        try {
            File file = new File(mFrameWorkDir + "/" + "blend.webp");
            if (file.exists()) {
                mFrame.setVisibility(View.VISIBLE);
                mSeekBar.setVisibility(View.VISIBLE);
                mainImageView.setVisibility(View.GONE);
                Bitmap blend = BitmapDecoder.decodeFile(file.getAbsolutePath());
                mBitmap3 = blend;
                mBitmap4 = applyAlpha(blend, mAlphaValue);
                mFrame.setMask(new BitmapDrawable(getResources(), mBitmap4));
            } else {
                mFrame.setVisibility(View.GONE);
                mSeekBar.setVisibility(View.GONE);
                mainImageView.setVisibility(View.VISIBLE);
            }
        } catch (Exception unused) {
        }
        // Each Glide request skips the memory cache, uses the disk cache for that path and fills
        // the view asynchronously.
        Glide.with(getApplicationContext()).load(mFrameWorkDir + "/" + "bg.webp").diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(bgImageView);
        Glide.with(getApplicationContext()).load(mFrameWorkDir + "/" + "top.webp").diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(topImageView);
        // Prefers Activity_Viewpager.cutBitmap; for type 4 mainImageView gets a copy tinted with
        // colorPalette[colorIndex] and mainImageView2 the untinted bitmap. Without a cut bitmap
        // both views load cut.webp from the folder.
        if (!HIDE_CUT_IMAGE) {
            if (Activity_Viewpager.cutBitmap != null) {
                if (type == 4) {
                    mSeekBar1.setVisibility(View.VISIBLE);
                    mainImageView.setImageBitmap(applyColorFilter(Activity_Viewpager.cutBitmap, colorPalette[colorIndex]));
                    mainImageView2.setImageBitmap(Activity_Viewpager.cutBitmap);
                } else {
                    mSeekBar1.setVisibility(View.GONE);
                    mainImageView.setImageBitmap(Activity_Viewpager.cutBitmap);
                    mainImageView2.setImageBitmap(Activity_Viewpager.cutBitmap);
                }
            } else {
                Glide.with(getApplicationContext()).load(mFrameWorkDir + "/" + "cut.webp").diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(mainImageView);
                Glide.with(getApplicationContext()).load(mFrameWorkDir + "/" + "cut.webp").diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(mainImageView2);
            }
        }
        new FrameLayout.LayoutParams(-1, -1).setMargins(25, 25, 25, 25);
        // Clears any old touch listener before giving each image view its own MultiTouchListener
        // instance; pipFrameLayout is left without one.
        pipFrameLayout.setOnTouchListener(null);
        mainImageView.setOnTouchListener(null);
        mainImageView2.setOnTouchListener(null);
        mainImageView.setOnTouchListener(new MultiTouchListener());
        mainImageView2.setOnTouchListener(new MultiTouchListener());
        // Posted so it runs after the first layout pass, when getWidth is no longer 0; a frame 720
        // pixels wide becomes 960 pixels tall.
        mainFrame.post(new Runnable() {
            @Override
            public final void run() {
                // keep the frame at a 1080x1440 aspect ratio
                ActivityInvisible.this.frameHeight = (ActivityInvisible.this.mainFrame.getWidth() * 1440) / 1080;
                ViewGroup.LayoutParams layoutParams = ActivityInvisible.this.mainFrame.getLayoutParams();
                layoutParams.height = ActivityInvisible.this.frameHeight;
                ActivityInvisible.this.mainFrame.setLayoutParams(layoutParams);
            }
        });
        // Progress is set before the listener is added, so this initial value does not trigger
        // onProgressChanged.
        mSeekBar.setProgress(mAlphaValue);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                // Tracks progress while dragging; for user changes the bar's own progress is read
                // back, which equals i.
                ActivityInvisible.mAlphaValue = i;
                if (z) {
                    ActivityInvisible.mAlphaValue = ActivityInvisible.mSeekBar.getProgress();
                }
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
                // The mask is rebuilt only when a drag ends, always from the untouched mBitmap3,
                // so repeated drags do not compound the alpha; alpha 128 on an opaque pixel gives
                // about half opacity.
                ActivityInvisible.mBitmap4 = ActivityInvisible.applyAlpha(ActivityInvisible.mBitmap3, ActivityInvisible.mAlphaValue);
                ActivityInvisible.mFrame.setMask(new BitmapDrawable(ActivityInvisible.this.getResources(), ActivityInvisible.mBitmap4));
                ActivityInvisible.mFrame.invalidate();
            }
        });
        // Same order as for mSeekBar: progress first, then BlendAlphaSeekListener, which re-tints
        // mainImageView on later changes.
        mSeekBar1.setProgress(colorIndex);
        mSeekBar1.setOnSeekBarChangeListener(new BlendAlphaSeekListener());

    }

    /**
     * Stores the picked image URI and the measured preview size under KEY_CUTCUT_ keys; each size
     * is written only once it has been measured.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelable("KEY_CUTCUT_URI", imageUri);
        if (this.maxWidth != null) {
            bundle.putInt("KEY_CUTCUT_MAX_WIDTH", this.maxWidth.intValue());
        }
        if (this.maxHeight != null) {
            bundle.putInt("KEY_CUTCUT_MAX_HEIGHT", this.maxHeight.intValue());
        }
    }

    /**
     * Draws main_frame as it looks now into a new ARGB_8888 bitmap of its on-screen size; the view
     * must have been laid out, since Bitmap.createBitmap throws for a zero width or height.
     */
    public final Bitmap captureFrame() {
        View frame = (FrameLayout) findViewById(R.id.main_frame);
        Bitmap createBitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(createBitmap));
        return createBitmap;
    }

    /**
     * Downloads the archive named by its first argument into selectedPath, then unpacks it and
     * refreshes the views. Being static, it reaches views only through the static fields, so it
     * updates whichever instance set them last.
     */
    public static final class LoadBackgroundTask extends AsyncTask<String, String, String> {
        /**
         * The archive URL built from the first task argument, kept for fileNameFromUrl.
         */
        public URL url;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Connects, creates selectedPath if needed, deletes any earlier file of the same name and
         * copies the stream into it; it returns null on success and failure alike, and
         * onPostExecute ignores the result.
         */
        @Override
        public final String doInBackground(String... strArr) {
            try {
                this.url = new URL(strArr[0]);
                this.url.openConnection().connect();
                InputStream bufferedInputStream = new BufferedInputStream(this.url.openStream(), 8192);
                File file = new File(PhotoEditorApp.selectedPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Builds selectedPath plus the name from the URL; for a URL ending in frame7.zip
                // this is selectedPath/frame7.zip.
                downloadPath = new StringBuilder();
                downloadPath.append(PhotoEditorApp.selectedPath);
                downloadPath.append(File.separator);
                downloadPath.append(PhotoEditorApp.fileNameFromUrl(this.url));
                File archive = new File(downloadPath.toString());
                if (archive.isFile()) {
                    archive.delete();
                }
                OutputStream outputStream = new FileOutputStream(archive);
                byte[] buffer = new byte[1024];
                // read returns -1 at end of stream, which ends the copy; each pass writes only the
                // count just read from the 1024-byte buffer.
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
                outputStream.close();
                bufferedInputStream.close();
                return null;
            } catch (Exception e) {
                // A partial archive is removed, so no half-written frame is unpacked.
                if (downloadPath != null) {
                    new File(downloadPath.toString()).delete();
                }
                Log.e("Error: ", String.valueOf(e.getMessage()));
            }
            return null;
        }

        /**
         * Dismisses the dialog, unpacks and deletes the archive, then reloads the views from
         * mFrameWorkDir. The reload appears three times so it runs on every outcome: after an
         * Exception from unzip (then return), after any other Throwable (then rethrow), and after
         * a successful unzip.
         */
        @Override
        public final void onPostExecute(String str) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                // unpack the downloaded archive next to it, then remove the archive
                DownloadHelpers.unzip(downloadPath.toString(), downloadPath.toString().replace(".zip", "") + "/");
                new File(downloadPath.toString()).delete();
            } catch (Exception unused) {
                // Unzip or delete failed with an Exception, for example when the failed download
                // already removed the archive; the views still reload from whatever mFrameWorkDir
                // holds, then the method returns.
                try {
                    File file = new File(mFrameWorkDir + "/" + "blend.webp");
                    if (file.exists()) {
                        mFrame.setVisibility(View.VISIBLE);
                        mSeekBar.setVisibility(View.VISIBLE);
                        mainImageView.setVisibility(View.GONE);
                        mBitmap3 = BitmapDecoder.decodeFile(file.getAbsolutePath());
                        mBitmap4 = ActivityInvisible.applyAlpha(mBitmap3, mAlphaValue);
                        mFrame.setMask(new BitmapDrawable(appContext.getResources(), mBitmap4));
                    } else {
                        mFrame.setVisibility(View.GONE);
                        mSeekBar.setVisibility(View.GONE);
                        mainImageView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
                Glide.with(appContext).load(mFrameWorkDir + "/" + "bg.webp").diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(bgImageView);
                Glide.with(appContext).load(mFrameWorkDir + "/" + "top.webp").diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(topImageView);
                if (!HIDE_CUT_IMAGE) {
                    if (Activity_Viewpager.cutBitmap != null) {
                        if (type == 4) {
                            mSeekBar1.setVisibility(View.VISIBLE);
                            mainImageView.setImageBitmap(applyColorFilter(Activity_Viewpager.cutBitmap, colorPalette[colorIndex]));
                            mainImageView2.setImageBitmap(Activity_Viewpager.cutBitmap);
                        } else {
                            mSeekBar1.setVisibility(View.GONE);
                            mainImageView.setImageBitmap(Activity_Viewpager.cutBitmap);
                            mainImageView2.setImageBitmap(Activity_Viewpager.cutBitmap);
                        }
                    } else {
                        Glide.with(appContext).load(mFrameWorkDir + "/" + "cut.webp").diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(mainImageView);
                        Glide.with(appContext).load(mFrameWorkDir + "/" + "cut.webp").diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(mainImageView2);
                    }
                }
                return;
            } catch (Throwable th) {
                // Any other Throwable: the same reload runs, then the Throwable is rethrown.
                try {
                    File file = new File(mFrameWorkDir + "/" + "blend.webp");
                    if (file.exists()) {
                        mFrame.setVisibility(View.VISIBLE);
                        mSeekBar.setVisibility(View.VISIBLE);
                        mainImageView.setVisibility(View.GONE);
                        mBitmap3 = BitmapDecoder.decodeFile(file.getAbsolutePath());
                        mBitmap4 = ActivityInvisible.applyAlpha(mBitmap3, mAlphaValue);
                        mFrame.setMask(new BitmapDrawable(appContext.getResources(), mBitmap4));
                    } else {
                        mFrame.setVisibility(View.GONE);
                        mSeekBar.setVisibility(View.GONE);
                        mainImageView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
                Glide.with(appContext).load(mFrameWorkDir + "/" + "bg.webp").diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(bgImageView);
                Glide.with(appContext).load(mFrameWorkDir + "/" + "top.webp").diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(topImageView);
                if (!HIDE_CUT_IMAGE) {
                    if (Activity_Viewpager.cutBitmap != null) {
                        if (type == 4) {
                            mSeekBar1.setVisibility(View.VISIBLE);
                            mainImageView.setImageBitmap(applyColorFilter(Activity_Viewpager.cutBitmap, colorPalette[colorIndex]));
                            mainImageView2.setImageBitmap(Activity_Viewpager.cutBitmap);
                        } else {
                            mSeekBar1.setVisibility(View.GONE);
                            mainImageView.setImageBitmap(Activity_Viewpager.cutBitmap);
                            mainImageView2.setImageBitmap(Activity_Viewpager.cutBitmap);
                        }
                    } else {
                        Glide.with(appContext).load(mFrameWorkDir + "/" + "cut.webp").diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(mainImageView);
                        Glide.with(appContext).load(mFrameWorkDir + "/" + "cut.webp").diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(mainImageView2);
                    }
                }
                throw th;
            }
            // Reached only after a successful unzip and archive delete.
            try {
                File file = new File(mFrameWorkDir + "/" + "blend.webp");
                if (file.exists()) {
                    mFrame.setVisibility(View.VISIBLE);
                    mSeekBar.setVisibility(View.VISIBLE);
                    mainImageView.setVisibility(View.GONE);
                    mBitmap3 = BitmapDecoder.decodeFile(file.getAbsolutePath());
                    mBitmap4 = ActivityInvisible.applyAlpha(mBitmap3, mAlphaValue);
                    mFrame.setMask(new BitmapDrawable(appContext.getResources(), mBitmap4));
                } else {
                    mFrame.setVisibility(View.GONE);
                    mSeekBar.setVisibility(View.GONE);
                    mainImageView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
            Glide.with(appContext).load(mFrameWorkDir + "/" + "bg.webp").diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(bgImageView);
            Glide.with(appContext).load(mFrameWorkDir + "/" + "top.webp").diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(topImageView);
            if (!HIDE_CUT_IMAGE) {
                if (Activity_Viewpager.cutBitmap != null) {
                    if (type == 4) {
                        mSeekBar1.setVisibility(View.VISIBLE);
                        mainImageView.setImageBitmap(applyColorFilter(Activity_Viewpager.cutBitmap, colorPalette[colorIndex]));
                        mainImageView2.setImageBitmap(Activity_Viewpager.cutBitmap);
                    } else {
                        mSeekBar1.setVisibility(View.GONE);
                        mainImageView.setImageBitmap(Activity_Viewpager.cutBitmap);
                        mainImageView2.setImageBitmap(Activity_Viewpager.cutBitmap);
                    }
                } else {
                    Glide.with(appContext).load(mFrameWorkDir + "/" + "cut.webp").diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(mainImageView);
                    Glide.with(appContext).load(mFrameWorkDir + "/" + "cut.webp").diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(mainImageView2);
                }
            }
        }
    }

    /**
     * Shows the frame named by pathLink: if its unpacked bg.webp exists the views reload at once;
     * otherwise LoadBackgroundTask downloads it when there is a network, and a toast appears when
     * there is not. Needs onCreate to have set the static views and appContext.
     */
    public static void loadSelectedFrame() {
        File folder = new File(PhotoEditorApp.selectedPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Same path as mFrameWorkDir gets in onCreate; for an archive name frame7.zip the check is
        // for selectedPath/frame7/bg.webp, while the reload below reads from mFrameWorkDir.
        String archivePath = PhotoEditorApp.selectedPath + File.separator + PhotoEditorApp.getFileNameFromPath(pathLink);
        StringBuilder sb = new StringBuilder();
        sb.append(archivePath.replace(".zip", ""));
        sb.append("/");
        sb.append("bg.webp");
        if (new File(sb.toString()).exists()) {
            try {
                File file = new File(mFrameWorkDir + "/" + "blend.webp");
                if (file.exists()) {
                    mFrame.setVisibility(View.VISIBLE);
                    mSeekBar.setVisibility(View.VISIBLE);
                    mainImageView.setVisibility(View.GONE);
                    mBitmap3 = BitmapDecoder.decodeFile(file.getAbsolutePath());
                    mBitmap4 = applyAlpha(mBitmap3, mAlphaValue);
                    mFrame.setMask(new BitmapDrawable(appContext.getResources(), mBitmap4));
                } else {
                    mFrame.setVisibility(View.GONE);
                    mSeekBar.setVisibility(View.GONE);
                    mainImageView.setVisibility(View.VISIBLE);
                }
            } catch (Exception unused) {
            }
            Glide.with(appContext).load(mFrameWorkDir + "/" + "bg.webp").diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(bgImageView);
            Glide.with(appContext).load(mFrameWorkDir + "/" + "top.webp").diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(topImageView);
            if (!HIDE_CUT_IMAGE) {
                if (Activity_Viewpager.cutBitmap != null) {
                    if (type == 4) {
                        mSeekBar1.setVisibility(View.VISIBLE);
                        // Unlike onCreate, this also sets mSeekBar1's progress; if the value
                        // changes, BlendAlphaSeekListener runs and tints mainImageView as well.
                        mSeekBar1.setProgress(colorIndex);
                        mainImageView.setImageBitmap(applyColorFilter(Activity_Viewpager.cutBitmap, colorPalette[colorIndex]));
                        mainImageView2.setImageBitmap(Activity_Viewpager.cutBitmap);
                    } else {
                        mSeekBar1.setVisibility(View.GONE);
                        mainImageView.setImageBitmap(Activity_Viewpager.cutBitmap);
                        mainImageView2.setImageBitmap(Activity_Viewpager.cutBitmap);
                    }
                } else {
                    Glide.with(appContext).load(mFrameWorkDir + "/" + "cut.webp").diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(mainImageView);
                    Glide.with(appContext).load(mFrameWorkDir + "/" + "cut.webp").diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(mainImageView2);
                }
            }
            return;
        }
        if (PhotoEditorApp.isNetworkAvailable(appContext)) {

            // Not cancelable, so it stays up until onPostExecute dismisses it.
            progressDialog.setMessage("Please Wait....");
            progressDialog.setCancelable(false);
            progressDialog.show();

            new LoadBackgroundTask().execute(new String[]{pathLink});
            return;
        }
        Context context = appContext;
        Toast.makeText(context, context.getResources().getString(R.string.internet_warning), Toast.LENGTH_SHORT).show();
    }


    /**
     * Inner task so it can reach saveDialog, savedPath and sourceBitmap of the activity that
     * started it.
     */
    public final class SaveImageTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final void onPreExecute() {
            // A new dialog for each run, shown on the UI thread before doInBackground starts.
            saveDialog = new ProgressDialog(ActivityInvisible.this);
            saveDialog.setMessage("Please wait ...");
            saveDialog.setCanceledOnTouchOutside(false);

            saveDialog.show();

            super.onPreExecute();
        }

        /**
         * Runs saveTrimmedImage off the UI thread; its per-pixel scan is the slow part.
         */
        @Override
        public final Void doInBackground(Void... params) {
            try {
                savedPath = ActivityInvisible.saveTrimmedImage(ActivityInvisible.this);
                return null;

            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Dismisses the dialog, then either reports failure for an empty savedPath or registers
         * the file with the media scanner and opens Activity_Share with the path as the intent
         * data.
         */
        @Override
        public final void onPostExecute(Void dummy) {
            if (saveDialog != null) {
                if (saveDialog.isShowing()) {
                    saveDialog.dismiss();
                }
            }

            if (savedPath.equals("")) {
                Toast.makeText(ActivityInvisible.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            }
            else {
                try {

                    JSONArray sponsorList = GlobalAppData.sponsorList;
                    Context context = getApplicationContext();
                    // No reference is kept; the client connects in its constructor and disconnects
                    // itself after the scan completes.
                    new MediaScannerClient(context, new File(savedPath));
                    Intent intent2 = new Intent().setClass(ActivityInvisible.this, Activity_Share.class);
                    // Uri.parse on a plain file path gives a URI with no scheme whose path is that
                    // file path.
                    intent2.setData(Uri.parse(savedPath));
                    ActivityInvisible.this.startActivity(intent2);
                }catch  (Exception e3){

                }
            }
            super.onPostExecute(dummy);

        }
    }

    /**
     * Writes activity.sourceBitmap to appFolder as <millis>.jpg, cropped to its non-zero pixels,
     * and returns that path, or an empty string after a caught IOException. The scan calls
     * getPixel once per pixel: 1,555,200 calls for 1080x1440.
     */
    public static String saveTrimmedImage(ActivityInvisible activity) throws InterruptedException {
        // Names the file by the current time in milliseconds, under appFolder.
        String outPath = PhotoEditorApp.appFolder.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        new File(outPath).getParentFile().mkdirs();

        try {
            OutputStream outputStream = new FileOutputStream(outPath);
            Bitmap bitmap = activity.sourceBitmap;
            // Bounds start inverted and each non-zero pixel widens them; if only pixels with x 10
            // to 20 and y 5 to 9 are non-zero, the crop is 11 by 5 starting at (10, 5).
            int left = bitmap.getWidth();
            int top = bitmap.getHeight();
            int right = 0;
            int bottom = 0;
            // find the bounds of the non-transparent content
            for (int x = 0; x < bitmap.getWidth(); x++) {
                for (int y = 0; y < bitmap.getHeight(); y++) {
                    // Only the value 0, fully transparent black, counts as empty.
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

            // left and top start at the full size and right and bottom at 0, so a bitmap with no
            // non-zero pixel gives sizes below one and is saved uncropped.
            int cropWidth = right - left + 1;
            int cropHeight = bottom - top + 1;
            if (cropWidth > 0 && cropHeight > 0) {
                bitmap = Bitmap.createBitmap(bitmap, left, top, cropWidth, cropHeight);
            }

            // JPEG stores no alpha channel, and quality 100 is the highest setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e2) {
            e2.printStackTrace();
            return "";
        }
        return outPath;
    }


    /**
     * Returns a mutable copy drawn over itself through a LightingColorFilter that multiplies each
     * colour channel by the matching channel of i divided by 255 and adds 1 to blue, keeping
     * alpha; a white pixel takes i's colour with blue raised by 1, capped at 255.
     */
    public static Bitmap applyColorFilter(Bitmap bitmap, int i) {
        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
        Paint paint = new Paint();
        paint.setColorFilter(new LightingColorFilter(i, 1));
        new Canvas(copy).drawBitmap(copy, 0.0f, 0.0f, paint);
        return copy;
    }

    /**
     * Returns a new ARGB_8888 bitmap holding the source drawn with paint alpha i, which scales
     * each pixel's alpha by i / 255; an opaque pixel at i = 200 ends near 200, and i = 0 leaves
     * the result fully transparent.
     */
    public static Bitmap applyAlpha(Bitmap bitmap, int i) {
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setAlpha(i);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return createBitmap;
    }

    /**
     * REQUEST_RETOUCH is handled in its own if, while REQUEST_BACKGROUND and REQUEST_CODE share an
     * if/else chain; each needs RESULT_OK and non-null data.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_RETOUCH && resultCode == RESULT_OK && data != null) {
            // The retouched bitmap arrives through GlobalAppData.sharedBitmap rather than the
            // intent, and becomes the shared cut bitmap used by later reloads and by the colour
            // seek bar.
            Bitmap shared = GlobalAppData.sharedBitmap;
            if (shared != null) {
                Activity_Viewpager.cutBitmap = shared;
                if (type == 4) {
                    mSeekBar1.setVisibility(View.VISIBLE);
                    mainImageView.setImageBitmap(ActivityInvisible.applyColorFilter(Activity_Viewpager.cutBitmap, colorPalette[ActivityInvisible.colorIndex]));
                    mainImageView2.setImageBitmap(Activity_Viewpager.cutBitmap);
                } else {
                    mSeekBar1.setVisibility(View.GONE);
                    mainImageView.setImageBitmap(Activity_Viewpager.cutBitmap);
                    mainImageView2.setImageBitmap(Activity_Viewpager.cutBitmap);
                }
            }
        }

        if (requestCode == this.REQUEST_BACKGROUND && resultCode == RESULT_OK && data != null) {
            // Resets the flag set by the background button, then switches to the returned folder;
            // unlike onCreate, cut.webp is loaded here even when a cut bitmap exists.
            PhotoEditorApp.adEnabled = Boolean.FALSE;
            mFrameWorkDir = data.getExtras().getString("path");
            try {
                File file = new File(mFrameWorkDir + "/" + "blend.webp");
                if (file.exists()) {
                    mFrame.setVisibility(View.VISIBLE);
                    mSeekBar.setVisibility(View.VISIBLE);
                    mainImageView.setVisibility(View.GONE);
                    mBitmap3 = BitmapDecoder.decodeFile(file.getAbsolutePath());
                    mBitmap4 = applyAlpha(mBitmap3, mAlphaValue);
                    mFrame.setMask(new BitmapDrawable(getResources(), mBitmap4));
                } else {
                    mFrame.setVisibility(View.GONE);
                    mSeekBar.setVisibility(View.GONE);
                    mainImageView.setVisibility(View.VISIBLE);
                }
            } catch (Exception unused) {
            }
            Glide.with(getApplicationContext()).load(mFrameWorkDir + "/" + "bg.webp").diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(bgImageView);
            Glide.with(getApplicationContext()).load(mFrameWorkDir + "/" + "top.webp").diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(topImageView);
            if (!HIDE_CUT_IMAGE) {
                Glide.with(getApplicationContext()).load(mFrameWorkDir + "/" + "cut.webp").diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(mainImageView);
                Glide.with(getApplicationContext()).load(mFrameWorkDir + "/" + "cut.webp").diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(mainImageView2);
            }
        } else if (requestCode == this.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // Progress dialog that cannot be dismissed by the user; each branch below closes it
            // when segmentation succeeds or fails, or when no bitmap was decoded.
            cutDialog = new Dialog(ActivityInvisible.this, R.style.AlertDialogDanger);
            cutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            cutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            cutDialog.setCancelable(false);
            cutDialog.setCanceledOnTouchOutside(false);
            cutDialog.setContentView(R.layout.cutcut_progressview);
            cutDialog.show();
            final String stringExtra = data.getStringExtra("imgUrl");
            imageUri = Uri.fromFile(new File(stringExtra));
            if (imageUri != null) {
                // Measured only on the first pick and then reused; a parent that has not been laid
                // out yet reports 0.
                if (this.maxWidth == null) {
                    this.maxWidth = Integer.valueOf(((View) this.previewImageView.getParent()).getWidth());
                }
                Integer width = this.maxWidth;
                if (this.maxHeight == null) {
                    this.maxHeight = Integer.valueOf(((View) this.previewImageView.getParent()).getHeight());
                }
                Integer height = this.maxHeight;
                Log.i("CaptureImage", "height " + height + ", width " + width);
                Pair pair = new Pair(width, height);
                // Passes twice the container size to BitmapDecoder; a 540 by 720 container gives
                // bounds of 1080 by 1440.
                this.pickedBitmap = BitmapDecoder.decodeSampledBitmap(this, imageUri, ((Integer) pair.first).intValue() * 2, ((Integer) pair.second).intValue() * 2);
                if (this.pickedBitmap != null) {
                    Log.i("CaptureImage", "width " + this.pickedBitmap.getWidth() + ", height " + this.pickedBitmap.getHeight());
                }
                this.previewImageView.setImageBitmap(this.pickedBitmap);
            }

            this.analyzer =
                    MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(
                            new MLImageSegmentationSetting.Factory().setAnalyzerType(0).setExact(true).create());
            if (this.pickedBitmap != null) {
                // Analysis is asynchronous, and the dialog stays up until one of these listeners
                // runs.
                Task<MLImageSegmentation> asyncAnalyseFrame = this.analyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(this.pickedBitmap).create());

                asyncAnalyseFrame.addOnSuccessListener(new OnSuccessListener() {
                    @Override
                    public final void onSuccess(Object obj) {
                        MLImageSegmentation mLImageSegmentation = (MLImageSegmentation) obj;
                        if (mLImageSegmentation != null) {

                            ActivityInvisible.this.foregroundBitmap = mLImageSegmentation.getForeground();
                            if (cutDialog.isShowing()) {
                                cutDialog.dismiss();

                            }
                            // Any mask byte equal to 1 sets humanDetected; only then does the
                            // foreground replace both main images, otherwise a toast asks for
                            // another photo.
                            byte[] masks = mLImageSegmentation.getMasks();
                            for (int i = 0; i < masks.length; i++) {
                                if (masks[i] == (byte) 1) {
                                    humanDetected = true;
                                    break;
                                }
                            }
                            if (humanDetected) {

                                humanDetected = false;
                                mainImageView.setImageBitmap(ActivityInvisible.this.foregroundBitmap);

                                mainImageView2.setImageBitmap(ActivityInvisible.this.foregroundBitmap);
                                return;
                            }
                            Toast.makeText(getApplicationContext(), "Detect only  human object, So please select a photo of a human. ", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A null result: the dialog is closed and a short failure toast shown.
                        if (cutDialog.isShowing()) {
                            cutDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public final void onFailure(Exception exception) {
                        if (cutDialog.isShowing()) {
                            cutDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();

                    }
                });

            } else {
                // Decoding gave no bitmap, so no analysis runs.
                if (cutDialog.isShowing()) {
                    cutDialog.dismiss();
                }
                Toast.makeText(getApplicationContext(), R.string.please_select_picture, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Back shows ExitDialog instead of finishing; the dialog is kept in backDialog.
     */
    @Override
    public final void onBackPressed() {
        ExitDialog exitConfirmDialog = new ExitDialog(this, this);
        backDialog = exitConfirmDialog;
        exitConfirmDialog.show();
    }

    /**
     * Connects on construction, scans path once the connection is up and disconnects when the scan
     * completes; scanFile gets a null MIME type, so the scanner infers it from the file.
     */
    public static final class MediaScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {
        public final String path;
        public final MediaScannerConnection connection;

        public MediaScannerClient(Context context, File file) {
            path = file.getAbsolutePath();
            connection = new MediaScannerConnection(context, this);
            connection.connect();
        }

        @Override
        public final void onMediaScannerConnected() {
            connection.scanFile(path, null);
        }

        @Override
        public final void onScanCompleted(String s, Uri uri) {
            connection.disconnect();
        }
    }

}
