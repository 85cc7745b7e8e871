/*
 * Runs a full-screen editor that decodes the image at the "PhotoFrame" path into a preview, loads
 * the "GalleryPhotoPath" photo asynchronously into a movable PhotoLayerView, and lets the user add
 * bitmap stickers, style text, tune seven tone adjustments and save. Adjustment levels chosen with
 * the slider are kept in fields, and applyFilters turns them into one GPUImage filter group run on
 * sourceBitmap, so each pass starts again from that bitmap. Stickers live as StickerView children
 * of the static mainBottomLayout; dispatchTouchEvent picks the topmost one under a tap, and focus
 * marks the selected one. editMode, set while editing, tells onKeyDown what the back key unwinds.
 * Saving draws editorLayout, crops its transparent border, writes a JPEG and opens the share
 * screen.
 */
package com.velsavel.photo.editor;

import app.photogrid.BitmapLoader;
import app.photogrid.CancelClickListener;
import app.photogrid.DismissClickListener;
import app.photogrid.FinishClickListener;
import app.photogrid.LayoutListener;
import app.photogrid.PhotoActivity;
import app.photogrid.PhotoPickCallback;
import app.photogrid.SeekBarListener;
import app.photogrid.StickerView;
import app.sticker.PhotoFrameStickerAdapter;
import common.ShareAppListener;
import androidx.activity.x_2;
import ads.interstitial.InterstitialAdManager;
import task.ActionTask;
import androidx.core.content.ContextCompat;
import imageload.ResultListener;
import imaging.BitmapUtils;
import touch.MultiTouchListener;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorlalin.paste.photo.editor.photo.collage.Activity_Creation;
import com.lorlalin.paste.photo.editor.photo.collage.Activity_Share;
import com.lorlalin.paste.text.Activity_Text;
import com.onesignal.EditorUtils;
import com.bramerel.gallery.pro.PhotoSelectionActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

import app.ui.ads.PhotoEditorApp;

/**
 * Serves as the callback of the PhotoLayerView it creates in the Glide result, and is passed twice
 * to PhotoFrameStickerAdapter when the sticker grid is filled.
 */
public class ACT_PHOTO_FRAME_EDIT_PHOTO extends PhotoActivity implements PhotoLayerView.PhotoLayerCallback, PhotoPickCallback {
    /**
     * Done and save icons, mutated and then tinted with iconColor in onCreate so the tint stays on
     * these copies rather than on the drawables' shared state.
     */
    public Drawable doneIcon;
    public Drawable saveIcon;
    public int iconColor;
    /**
     * Screen width in pixels, read once in onCreate. It caps the frame bitmap's width, sets
     * sticker size to half of it, spreads the slider's step marks and bounds the tool strip hit
     * area.
     */
    public int screenWidth;
    /**
     * Rebuilt on every applyFilters call with that call's filter group.
     */
    public GPUImage gpuImage;
    public EffectAdapter tempFilterState;
    public LinearLayout saveButton, filterButton, adjustButton, textButton;
    /**
     * Path written by saveEditedBitmap through SaveImageTask; an empty string means the write
     * failed, and onPostExecute then shows an error toast instead of the share screen.
     */
    public String savedPath;
    public ImageView previewImage;

    public ImageAdapter stickerListAdapter;
    public ProgressDialog progressDialog;
    public RecyclerView toolRecycler;
    /**
     * Slider positions for the seven adjustments, read by applyFilters. Contrast, highlight,
     * shadow, sharpen and vintage are neutral at 0; exposure and temperature are neutral at 6, the
     * defaults below, and their label shows the position minus 6, so they read 0 at rest.
     */
    public int contrastLevel = 0;
    public int highlightLevel = 0;
    /**
     * Read by onKeyDown to decide what the back key undoes: 0 is normal, 1 is text sticker editing
     * entered from dispatchTouchEvent, 2 only restores the bottom bars, and 3 also resets every
     * adjustment.
     */
    public int editMode = 0;
    /**
     * Shadow color as an ARGB int, where -1 is opaque white. applyTextStyle stores a picked color
     * here instead of the text color while textColorMode is true.
     */
    public int shadowColor = -1;
    /**
     * Double-tap state for sticker content taps: set on a first tap, cleared when a second tap
     * follows within 300 ms of lastTapTime.
     */
    public boolean pendingDoubleTap = false;
    public int exposureLevel = 6;
    public final int defaultExposure = 6;
    public final int defaultTemperature = 6;
    public int shadowLevel = 0;
    public int sharpenLevel = 0;
    public int temperatureLevel = 6;
    /**
     * Which adjustment the slider edits: 1 exposure, 2 contrast, 3 sharpen, 4 highlight, 5 shadow,
     * 6 temperature, 7 vintage, 0 none. It chooses the label format in updateSliderLabel.
     */
    public int activeAdjustment = 0;
    public int vintageLevel = 0;
    public AppCompatTextView guideText;
    public Dialog stickerDialog;
    public GridView stickerGrid;
    public RelativeLayout stickerContainer;
    public RelativeLayout sliderLayout;
    public LinearLayout bottomBar;
    public LinearLayout bottomBackBar;

    public EditText textInput;
    public RelativeLayout editorLayout;
    public ImageView textAlignIcon;
    public ImageView textShadowIcon;
    public ImageView exposureIcon;
    public ImageView contrastIcon;
    public ImageView sharpenIcon;
    public ImageView temperatureIcon;
    public ImageView highlightIcon;
    public ImageView shadowAdjustIcon;
    public ImageView vintageIcon;
    /**
     * Loading label of the sticker dialog, hidden once the grid gets its adapter.
     */
    public TextView loadingText;
    public SeekBar intensitySeekBar;
    public TextView sliderValueText;
    /**
     * Slider geometry from onCreate: centerX is half the screen width, thumbSize is the 30 dp
     * thumb in pixels, and sliderStep is the distance between neighbouring positions.
     * updateSliderLabel uses all three to place the value label over the thumb.
     */
    public int centerX;
    public int thumbSize;
    public AutofitTextView autofitText;
    /**
     * Asset paths of the bundled fonts, each prefixed with "fonts/" so Typeface.createFromAsset
     * can open it.
     */
    public String[] fontFiles;

    public String titleText;
    /**
     * When true, colors picked in the palette become the shadow color; when false they color the
     * text. The text color button clears it and the shadow button sets it.
     */
    public Boolean textColorMode = false;

    public int sliderStep;
    /**
     * Static bitmaps shared by this screen's listeners. loadedBitmap is the photo from Glide shown
     * in the PhotoLayerView; sourceBitmap starts as the decoded frame, becomes a capture of the
     * preview whenever the filter list opens, and is what applyFilters filters.
     */
    public static Bitmap loadedBitmap;
    public static Bitmap sourceBitmap;
    public String framePath;
    public long lastTapTime;
    /**
     * Set on ACTION_DOWN when a sticker took the touch; ACTION_UP reads it to decide whether to
     * clear the sticker selection.
     */
    public boolean touchHandled;
    /**
     * Static holder of the StickerViews. The one-time layout listener in onCreate sizes it to the
     * frame's aspect ratio, and clearStickerFocus walks its children.
     */
    public static RelativeLayout mainBottomLayout;
    public final String thumbName = "thumb_show_00001";
    /**
     * Set when the edit icon of a sticker without text opens the palette; ACTION_UP compares the
     * tool list's adapter with it to keep the selection while that palette is in use.
     */
    public StickerAdapter colorAdapter;
    public RecyclerView colorRecycler;

    @SuppressLint(value = {"ShowToast"})
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hides the status bar before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(com.lorlalin.paste.photo.editor.photo.collage.R.layout.act_photo_frame);

        // framePath names the image decoded into the preview below. The photo path goes into
        // PhotoEditorApp.currentPath, where onActivityResult later replaces it; getExtras must be
        // non-null for this second read.
        framePath = getIntent().getStringExtra("PhotoFrame");
        PhotoEditorApp.currentPath = getIntent().getExtras().getString("GalleryPhotoPath");

        stickerContainer = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_rel_stickerview);
        TypedValue.applyDimension(1, 50.0f, (getResources().getDisplayMetrics()));

        ContextCompat.getColor(this, com.lorlalin.paste.photo.editor.photo.collage.R.color.black1);

        iconColor = ContextCompat.getColor(this, com.lorlalin.paste.photo.editor.photo.collage.R.color.whitebg);

        // titleText has not been set at this point, so it takes the editphoto string.
        if (!TextUtils.isEmpty(this.titleText)) {
            this.titleText = this.titleText;
        } else {
            this.titleText = getResources().getString(com.lorlalin.paste.photo.editor.photo.collage.R.string.editphoto);
        }


        this.screenWidth = ShareAppListener.getScreenWidth(this);


        // A null result closes the screen before any view is wired, after this toast.
        sourceBitmap = BitmapFactory.decodeFile(framePath);
        if (sourceBitmap == null) {
            finish();
            try {
                Toast.makeText(this, "Couldn't handle this image, It has large size!", Toast.LENGTH_SHORT).show();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // The preview first shows the decoded frame at full size; the width cap below only changes
        // the sourceBitmap that layout and filtering use afterwards.
        previewImage = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_img_gpu123);
        previewImage.setImageBitmap(sourceBitmap);

        // The wait dialog stays up until the Glide callback below dismisses it.
        progressDialog = new ProgressDialog(ACT_PHOTO_FRAME_EDIT_PHOTO.this);
        progressDialog.setMessage("Please wait ...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // Loading is asynchronous: onResult runs after onCreate has returned, so the rest of
        // onCreate cannot rely on loadedBitmap or on the PhotoLayerView.
        RequestBuilder<Bitmap> image = Glide.with(getApplicationContext()).asBitmap().load(PhotoEditorApp.currentPath);
        image.into(new ResultListener<Bitmap>() {
            @Override
            public final void onResult(Object obj) {
                Bitmap resource = (Bitmap) obj;
                loadedBitmap = resource;

                DisplayMetrics dm = new DisplayMetrics();
                ACT_PHOTO_FRAME_EDIT_PHOTO.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
                int height = dm.heightPixels;
                int width = dm.widthPixels;
                // The new layer takes the display size, sits at the origin of stickerContainer and
                // takes multi-touch gestures through its own GestureHandler, with the preview also
                // passed to the touch listener.
                PhotoLayerView photoLayerView = new PhotoLayerView(ACT_PHOTO_FRAME_EDIT_PHOTO.this);

                ImageView imageView2 = previewImage;
                photoLayerView.callback = ACT_PHOTO_FRAME_EDIT_PHOTO.this;
                photoLayerView.setOnTouchListener(new MultiTouchListener(photoLayerView.new GestureHandler(), imageView2));
                photoLayerView.setImage(resource);

                photoLayerView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                photoLayerView.setX(0.0f);
                photoLayerView.setY(0.0f);
                stickerContainer.addView(photoLayerView);
                // The tag marks this child as the photo layer.
                photoLayerView.setTag("isimage");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

        // Scales down only, keeping the aspect ratio with integer math: a 2000x1500 frame on a
        // 1080-pixel screen becomes 1080x810 (1500 * 1080 / 2000). Images no wider than the screen
        // are left alone.
        if (sourceBitmap.getWidth() > this.screenWidth) {
            sourceBitmap = BitmapUtils.scaleBitmap(sourceBitmap, (this.screenWidth), (sourceBitmap.getHeight() * (this.screenWidth)) / sourceBitmap.getWidth());
        }

        doneIcon = ContextCompat.getDrawable(this, com.lorlalin.paste.photo.editor.photo.collage.R.drawable.done_big);
        doneIcon.mutate();
        doneIcon.setColorFilter(this.iconColor, PorterDuff.Mode.SRC_ATOP);
        saveIcon = ContextCompat.getDrawable(this, com.lorlalin.paste.photo.editor.photo.collage.R.drawable.pcpe_save_all);
        saveIcon.mutate();
        saveIcon.setColorFilter(this.iconColor, PorterDuff.Mode.SRC_ATOP);
        mainBottomLayout = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_main_btm);

        editorLayout = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.relativeMainEditor);
        toolRecycler = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_recycleview1);
        toolRecycler.setLayoutManager(new LinearLayoutManager(ACT_PHOTO_FRAME_EDIT_PHOTO.this, LinearLayoutManager.HORIZONTAL, false));

        // adjustment button
        adjustButton = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_adjustment);
        // The adjust button runs ImageRefreshListener, which reprocesses loadedBitmap in each
        // photo layer.
        adjustButton.setOnClickListener(new ImageRefreshListener());

        // filter button
        filterButton = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_gpu_filter);

        // Hides the tool list and opens the gallery picker with request code 1020; the choice
        // arrives in onActivityResult. Errors starting the picker are ignored.
        findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_gallery_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    toolRecycler.setVisibility(View.GONE);
                    Intent intent = new Intent(ACT_PHOTO_FRAME_EDIT_PHOTO.this, PhotoSelectionActivity.class);
                    startActivityForResult(new Intent(intent), 1020);
                } catch (Exception e) {
                }
            }
        });

        // Toggles the tool list and, when opening it, snapshots the preview into sourceBitmap.
        filterButton.setOnClickListener(new FilterToggleListener());

        findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_sticker).setOnClickListener(new StickerPanelListener());

        // sticker button
        findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_stickers).setOnClickListener(new StickerDialogListener());

        // add text button
        textButton = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_text);

        // save button
        saveButton = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_img_Save);
        textButton.setOnClickListener(new OpenTextEditorListener());

        saveButton.setOnClickListener(new SaveClickListener());


        // A hidden textPanel is one of the two conditions under which dispatchTouchEvent handles
        // sticker taps; onKeyDown hides it when leaving text editing.
        textPanel = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_rel_txt_main);

        colorRecycler = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_recycle_color);

        autofitText = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_autofittext1);

        this.textInput = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_edittxt);
        // show keyboard button in text panel
        findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_txtdialog_keyboard).setOnClickListener(new ShowKeyboardListener());


        // Mirrors each keystroke into autofitText, the styled preview.
        this.textInput.addTextChangedListener(new TextSyncWatcher());
        // The font button swaps the text field for a horizontal font list. Names listed from the
        // "fonts" asset folder get the folder prefix, so "a.ttf" becomes "fonts/a.ttf"; if listing
        // fails while fontFiles is still null, no adapter is set.
        findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_txtdialog_font).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                {
                    colorRecycler.setVisibility(View.VISIBLE);
                    textInput.setVisibility(View.GONE);

                    hideKeyboard(ACT_PHOTO_FRAME_EDIT_PHOTO.this);
                    colorRecycler.setLayoutManager(new LinearLayoutManager(ACT_PHOTO_FRAME_EDIT_PHOTO.this, LinearLayoutManager.HORIZONTAL, false));
                    try {
                        ACT_PHOTO_FRAME_EDIT_PHOTO.this.fontFiles = ACT_PHOTO_FRAME_EDIT_PHOTO.this.getAssets().list("fonts");
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    if (fontFiles != null) {
                        for (int i = 0; i < fontFiles.length; i++) {
                            fontFiles[i] = "fonts/" + fontFiles[i];
                        }
                        FontAdapter adapter = new FontAdapter(ACT_PHOTO_FRAME_EDIT_PHOTO.this, fontFiles);
                        colorRecycler.setAdapter(adapter);
                        adapter.listener = new FontSelectListener(ACT_PHOTO_FRAME_EDIT_PHOTO.this);
                    }
                }

            }
        });
        // The text color button clears textColorMode so palette picks color the text rather than
        // its shadow.
        findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_txtdialog_color_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                {
                    textColorMode = false;
                    colorRecycler.setVisibility(View.VISIBLE);
                    textInput.setVisibility(View.GONE);
                    hideKeyboard(ACT_PHOTO_FRAME_EDIT_PHOTO.this);
                    colorRecycler.setLayoutManager(new LinearLayoutManager(ACT_PHOTO_FRAME_EDIT_PHOTO.this, LinearLayoutManager.HORIZONTAL, false));
                    ColorAdapter colorAdapter = new ColorAdapter(colorPalette);
                    colorRecycler.setAdapter(colorAdapter);
                    colorAdapter.listener = new TextColorListener();
                }

            }

            // Passes the color with an empty font path, so applyTextStyle changes only the color.
            public final class TextColorListener implements ColorAdapter.ColorSelectListener {
                @Override
                public final void onColorPicked(String color) {
                    applyTextStyle(color, "");

                }
            }

        });

        textAlignIcon = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_txtdialog_alignment);
        // The icon starts centred, which the cycle below tags 1.
        textAlignIcon.setTag(1);
        // Cycles the alignment on each click: centred (tag 1) to left (gravity 3), left (tag 2) to
        // right (gravity 5), right (tag 3) back to centre (gravity 17), swapping the icon to
        // match.
        textAlignIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                if (textAlignIcon.getTag().equals(1)) {
                    autofitText.setGravity(3);
                    textAlignIcon.setImageResource(com.lorlalin.paste.photo.editor.photo.collage.R.drawable.text_align_left);
                    textAlignIcon.setTag(2);
                } else if (textAlignIcon.getTag().equals(2)) {
                    autofitText.setGravity(5);
                    textAlignIcon.setImageResource(com.lorlalin.paste.photo.editor.photo.collage.R.drawable.text_align_right);
                    textAlignIcon.setTag(3);
                } else if (textAlignIcon.getTag().equals(3)) {
                    autofitText.setGravity(17);
                    textAlignIcon.setImageResource(com.lorlalin.paste.photo.editor.photo.collage.R.drawable.text_align_mian);
                    textAlignIcon.setTag(1);
                }

                hideKeyboard(ACT_PHOTO_FRAME_EDIT_PHOTO.this);
            }
        });
        textShadowIcon = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_txtdialog_shadow);
        // Toggles the text shadow and opens the palette for its color through
        // TextShadowClickListener.
        textShadowIcon.setOnClickListener(new TextShadowClickListener(this));

        exposureIcon = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_img_exposure);
        contrastIcon = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_img_contrast);
        sharpenIcon = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_img_sharpen);
        temperatureIcon = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_img_temperature);
        highlightIcon = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_img_highlight);
        shadowAdjustIcon = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_img_shadow);
        vintageIcon = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_img_vintage);

        bottomBar = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_lin_bottom);
        bottomBackBar = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_bacend_lin_bottom);
        sliderLayout = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_rel_sb);

        intensitySeekBar = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_sb_for_edit);
        sliderValueText = findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_editor_txt_sb);

        // Builds the slider: a 30 dp thumb and 13 marks a third of its size. With a 1080-pixel
        // screen and a 90-pixel thumb, the mark size is 30, the marks sit 120 pixels down,
        // sliderStep is (1080 - 180) / 12 = 75, and the marks run from 90 - 15 = 75 to 975. Any
        // exception leaves the slider partly set up.
        try {
            Bitmap seekbarThumb = BitmapFactory.decodeResource(ACT_PHOTO_FRAME_EDIT_PHOTO.this.getResources(), com.lorlalin.paste.photo.editor.photo.collage.R.drawable.pcpe_btn_slider1);
            this.thumbSize = ShareAppListener.dpToPx(this, 30.0f);
            this.intensitySeekBar.setThumb(new BitmapDrawable(getResources(), BitmapUtils.scaleBitmap(seekbarThumb, thumbSize, thumbSize)));
            int stepmargin = thumbSize / 3;
            int verticalmargin = thumbSize + stepmargin;
            this.centerX = screenWidth / 2;
            this.sliderStep = (screenWidth - (thumbSize * 2)) / 12;
            int currentMargin = thumbSize - (stepmargin / 2);
            // one step mark per slider position, 13 in all
            for (int i2 = 0; i2 < 13; i2++) {
                ViewGroup.MarginLayoutParams lp = new RelativeLayout.LayoutParams(stepmargin, stepmargin);
                lp.setMargins(currentMargin, verticalmargin, 0, 0);
                ImageView stepIcon = new ImageView(this);
                stepIcon.setLayoutParams(lp);
                stepIcon.setImageBitmap(seekbarThumb);
                this.sliderLayout.addView(stepIcon);
                currentMargin += this.sliderStep;
            }
            this.intensitySeekBar.bringToFront();
            // Slider changes go to SeekBarListener, which is given this activity.
            this.intensitySeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        } catch (Exception e) {
        }
        // Each of the seven icons below stores its number in activeAdjustment before calling
        // updateSliderLabel; the order matters because the label format depends on
        // activeAdjustment. The slider and label then jump to that adjustment's stored level, for
        // example exposure 6 labelled 0.
        exposureIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                {
                    activeAdjustment = 1;
                    updateSliderLabel(ACT_PHOTO_FRAME_EDIT_PHOTO.this, exposureLevel);
                }

            }
        });
        contrastIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                {
                    activeAdjustment = 2;
                    updateSliderLabel(ACT_PHOTO_FRAME_EDIT_PHOTO.this, contrastLevel);
                }


            }
        });
        sharpenIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                {
                    activeAdjustment = 3;
                    updateSliderLabel(ACT_PHOTO_FRAME_EDIT_PHOTO.this, sharpenLevel);
                }


            }
        });
        highlightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                {
                    activeAdjustment = 4;
                    updateSliderLabel(ACT_PHOTO_FRAME_EDIT_PHOTO.this, highlightLevel);
                }


            }
        });
        shadowAdjustIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                {
                    activeAdjustment = 5;
                    updateSliderLabel(ACT_PHOTO_FRAME_EDIT_PHOTO.this, shadowLevel);
                }


            }
        });
        temperatureIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                {
                    activeAdjustment = 6;
                    updateSliderLabel(ACT_PHOTO_FRAME_EDIT_PHOTO.this, temperatureLevel);
                }

            }
        });
        vintageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                {
                    activeAdjustment = 7;
                    updateSliderLabel(ACT_PHOTO_FRAME_EDIT_PHOTO.this, vintageLevel);
                }

            }
        });

        // Runs once after the first layout and removes itself, because measured sizes are zero
        // before then. It fixes editorLayout at its measured size, centred, then fits
        // mainBottomLayout to sourceBitmap's aspect ratio within the screen width and that height.
        editorLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {

                try {
                    editorLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(editorLayout.getMeasuredWidth(), editorLayout.getMeasuredHeight());
                    if (sourceBitmap.getHeight() > sourceBitmap.getWidth()) {
                        params = new RelativeLayout.LayoutParams(editorLayout.getMeasuredWidth(), editorLayout.getMeasuredHeight() - 0);
                        params.setMargins(0, 0, 0, 0);
                    }
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    editorLayout.setLayoutParams(params);

                    // Landscape or square frames fill the width unless that would be too tall,
                    // then fill the height. A 1080x810 frame in a 1080x1500 area stays 1080x810,
                    // centred vertically; in a 1080x600 area it becomes 600 * 1080 / 810 = 800
                    // wide by 600, centred horizontally.
                    if (sourceBitmap.getWidth() >= sourceBitmap.getHeight()) {
                        if (((((screenWidth) * sourceBitmap.getHeight()) / sourceBitmap.getWidth()) > params.height)) {
                            RelativeLayout.LayoutParams rllpsticker = new RelativeLayout.LayoutParams(((params.height * sourceBitmap.getWidth()) / sourceBitmap.getHeight()), params.height);
                            rllpsticker.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            mainBottomLayout.setLayoutParams(rllpsticker);

                        } else {
                            RelativeLayout.LayoutParams rllpsticker = new RelativeLayout.LayoutParams((screenWidth), ((sourceBitmap.getHeight() * (screenWidth)) / sourceBitmap.getWidth()));
                            rllpsticker.addRule(RelativeLayout.CENTER_VERTICAL);
                            mainBottomLayout.setLayoutParams(rllpsticker);
                        }

                    } else if (((params.height * sourceBitmap.getWidth()) / sourceBitmap.getHeight()) > (screenWidth)) {
                        RelativeLayout.LayoutParams rllpsticker = new RelativeLayout.LayoutParams((screenWidth), ((sourceBitmap.getHeight() * (screenWidth)) / sourceBitmap.getWidth()));
                        rllpsticker.addRule(RelativeLayout.CENTER_VERTICAL);
                        mainBottomLayout.setLayoutParams(rllpsticker);
                    } else {
                        RelativeLayout.LayoutParams rllpsticker = new RelativeLayout.LayoutParams(((params.height * sourceBitmap.getWidth()) / sourceBitmap.getHeight()), params.height);
                        rllpsticker.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        mainBottomLayout.setLayoutParams(rllpsticker);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Shows the tool list with a new ImageAdapter over stickerItems on each click, with
     * PhotoEditListener handling item clicks.
     */
    public final class StickerPanelListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {

            {
                toolRecycler.setVisibility(View.VISIBLE);
                stickerListAdapter = new ImageAdapter(stickerItems);
                toolRecycler.setAdapter(stickerListAdapter);
                stickerListAdapter.listener = new PhotoEditListener(ACT_PHOTO_FRAME_EDIT_PHOTO.this);
            }

        }
    }

    /**
     * Nothing is saved here directly: the save task is wrapped in an ActionTask stored in
     * InterstitialAdManager.pendingCallback, and it starts only when that manager calls perform.
     * Exceptions in either step are ignored.
     */
    public final class SaveClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            try {
                InterstitialAdManager.pendingCallback = new ActionTask(6) {
                    @Override
                    public final void perform() {
                        try {
                            new SaveImageTask().execute(new Void[0]);

                        } catch (Exception e) {
                        }

                    }
                };
                InterstitialAdManager.showInterstitial(ACT_PHOTO_FRAME_EDIT_PHOTO.this);

            } catch (Exception e) {
            }
        }


    }

    /**
     * Adds the sticker, then dismisses the sticker dialog; showStickerDialog must have created
     * stickerDialog before this is called.
     */
    public final void addStickerAndClose(String path) {

        addStickerFromPath(path);
        if (stickerDialog.isShowing()) {
            stickerDialog.dismiss();
        }
    }

    /**
     * Fills the shared x_2.stickerPaths list from the bundled Sticker.json. There is one entry per item of
     * "Applications", made of the decryptBaseUrl prefix plus that item's "Sticker" value.
     */
    public final class LoadStickersTask extends AsyncTask {
        public JSONArray jArray = null;

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final Object doInBackground(Object[] objArr) {
            String[] strArr = (String[]) objArr;
            try {
                JSONObject jsonObject = new JSONObject(PhotoEditorApp.readAssetText(ACT_PHOTO_FRAME_EDIT_PHOTO.this, "dripart/Sticker.json"));
                // The list is replaced before parsing, so a JSON error after some entries leaves
                // only those entries in it.
                x_2.stickerPaths = new ArrayList<String>();
                jArray = jsonObject.getJSONArray("Applications");
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jsonObject2 = jArray.getJSONObject(i);
                    ArrayList arrayList = x_2.stickerPaths;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(Activity_Creation.decryptBaseUrl());
                    stringBuilder.append(jsonObject2.getString("Sticker"));
                    arrayList.add(stringBuilder.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Always null; the results travel through x_2.stickerPaths.
            return null;
        }

        @Override
        public final void onPostExecute(Object obj) {
            String str = (String) obj;
            try {
                stickerGrid.setAdapter(new PhotoFrameStickerAdapter(ACT_PHOTO_FRAME_EDIT_PHOTO.this, x_2.stickerPaths, ACT_PHOTO_FRAME_EDIT_PHOTO.this));
                loadingText.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Adds a StickerView for the image file to mainBottomLayout and sizes the bitmap so its longer
     * side is half the screen width, keeping the ratio. With a 1080-pixel screen, 800x400 becomes
     * 540x270, 400x800 becomes 270x540 and a square becomes 540x540.
     */
    public final void addStickerFromPath(String filepath) {

        StickerView textSticker = new StickerView(this);
        RelativeLayout.LayoutParams relparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Both rules align against the pcpe_imgitem_color view.
        relparams.addRule(RelativeLayout.ALIGN_BOTTOM, com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_imgitem_color);
        relparams.addRule(RelativeLayout.ALIGN_TOP, com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_imgitem_color);
        // The view is added before its bitmap is set.
        mainBottomLayout.addView(textSticker, relparams);
        Bitmap cs = BitmapFactory.decodeFile(filepath);
        if (cs.getWidth() >= cs.getHeight()) {
            cs = BitmapUtils.scaleBitmap(cs, (screenWidth / 2), cs.getHeight() * (screenWidth / 2) / cs.getWidth());
        } else {
            cs = BitmapUtils.scaleBitmap(cs, cs.getWidth() * (screenWidth / 2) / cs.getHeight(), (screenWidth / 2));
        }
        textSticker.setBitmap(cs);

    }


    /**
     * Same sizing as addStickerFromPath for a bitmap already in memory; onResume uses it for
     * PhotoEditorApp.previewBitmap.
     */
    public final void addStickerBitmap(Bitmap bitmap) {
        StickerView textSticker = new StickerView(this);
        RelativeLayout.LayoutParams relparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relparams.addRule(RelativeLayout.ALIGN_BOTTOM, com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_imgitem_color);
        relparams.addRule(RelativeLayout.ALIGN_TOP, com.lorlalin.paste.photo.editor.photo.collage.R.id.pcpe_imgitem_color);
        mainBottomLayout.addView(textSticker, relparams);

        if (bitmap.getWidth() >= bitmap.getHeight()) {
            bitmap = BitmapUtils.scaleBitmap(bitmap, (screenWidth / 2), bitmap.getHeight() * (screenWidth / 2) / bitmap.getWidth());
        } else {
            bitmap = BitmapUtils.scaleBitmap(bitmap, bitmap.getWidth() * (screenWidth / 2) / bitmap.getHeight(), (screenWidth / 2));
        }
        textSticker.setBitmap(bitmap);
    }


    /**
     * Restores clicks on the bottom bar buttons and the sticker layout when onKeyDown leaves an
     * edit mode.
     */
    public final void setBottomBarsClickable() {

        filterButton.setClickable(true);
        textButton.setClickable(true);
        adjustButton.setClickable(true);
        mainBottomLayout.setClickable(true);

    }

    /**
     * Writes the edited image off the main thread, between a progress dialog and the share screen.
     * The result travels in savedPath; the returned string is not read.
     */
    public final class SaveImageTask extends AsyncTask<Void, Void, String> {

        @Override
        protected final String doInBackground(Void... voidArr) {
            try {
                savedPath = saveEditedBitmap(ACT_PHOTO_FRAME_EDIT_PHOTO.this);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }

            return "";
        }


        @SuppressLint(value = {"ShowToast", "UseValueOf"})
        @Override
        protected final void onPostExecute(String str) {
            // The progressDialog field is reused, so this dismisses the dialog that onPreExecute
            // showed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (savedPath.equals("")) {
                Toast.makeText(ACT_PHOTO_FRAME_EDIT_PHOTO.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Asks the media scanner to index the new file, then opens Activity_Share with the
                // path as the intent data. Any exception here is ignored, leaving the user on this
                // screen.
                new MediaScanClient(ACT_PHOTO_FRAME_EDIT_PHOTO.this.getApplicationContext(), new File(savedPath));
                Intent intent = new Intent().setClass(ACT_PHOTO_FRAME_EDIT_PHOTO.this, Activity_Share.class);
                intent.setData(Uri.parse(savedPath));
                startActivity(intent);
            } catch (Exception e2) {
            }

        }

        @Override
        protected final void onPreExecute() {

            // Replaces the field's previous dialog with a new one.
            progressDialog = new ProgressDialog(ACT_PHOTO_FRAME_EDIT_PHOTO.this);
            progressDialog.setMessage("Save Image ...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

        }
    }

    /**
     * Hides the soft keyboard using the content view's window token; "input_method" is the
     * Context.INPUT_METHOD_SERVICE name, and errors are ignored.
     */
    public static void hideKeyboard(ACT_PHOTO_FRAME_EDIT_PHOTO activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
            if (imm != null) {
                imm.hideSoftInputFromWindow(activity.findViewById(android.R.id.content).getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Renders the editor, crops away the border of fully transparent pixels, and writes a JPEG at
     * quality 90 named by the current time in milliseconds. A failed write returns an empty path.
     */
    public static String saveEditedBitmap(ACT_PHOTO_FRAME_EDIT_PHOTO activity) throws InterruptedException {

        // The file name is the current time in milliseconds, so each save makes a new file; mkdirs
        // creates the app folder when it is missing.
        String root = PhotoEditorApp.appFolder.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        new File(root).getParentFile().mkdirs();

        try {
            // The capture is also kept in EditorUtils.lastCapture.
            EditorUtils.lastCapture = activity.captureEditor();
            OutputStream fOutputStream = new FileOutputStream(root);
            Bitmap bitmap = EditorUtils.lastCapture;
            // width and height end as the smallest column and row with content, left and top as
            // the largest. Only pixels equal to 0 count as empty. Content in columns 10 to 109 and
            // rows 20 to 219 gives a crop at (10, 20) of 100x200, since the size is max minus min
            // plus one. With no content the size is not positive and the full image is written.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int left = 0;
            int top = 0;
            // bounds of the non-transparent pixels
            for (int i = 0; i < bitmap.getWidth(); i++) {
                for (int j = 0; j < bitmap.getHeight(); j++) {
                    if (bitmap.getPixel(i, j) != 0) {
                        if (height > j) {
                            height = j;
                        }
                        if (top < j) {
                            top = j;
                        }
                        if (width > i) {
                            width = i;
                        }
                        if (left < i) {
                            left = i;
                        }
                    }
                }
            }
            int width2 = left - width + 1;
            int height2 = top - height + 1;
            Bitmap resultBitmap = bitmap;
            if (width2 > 0 && height2 > 0) {
                resultBitmap = Bitmap.createBitmap(bitmap, width, height, width2, height2);
            }

            // Writes into the stream opened before the crop; a stream error returns an empty path,
            // which SaveImageTask reports.
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOutputStream);
            fOutputStream.flush();
            fOutputStream.close();


        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e2) {
            e2.printStackTrace();
            return "";
        }
        return root;
    }


    /**
     * Media scanner client whose steps run in order: the constructor connects,
     * onMediaScannerConnected scans the file, and onScanCompleted disconnects. The null MIME type
     * lets the scanner go by the file extension.
     */
    public final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
        public final MediaScannerConnection connection;
        public final String filePath;

        @Override
        public final void onMediaScannerConnected() {
            connection.scanFile(filePath, null);
        }

        @Override
        public final void onScanCompleted(String str, Uri uri) {
            connection.disconnect();
        }

        public MediaScanClient(Context context, File file) {
            filePath = file.getAbsolutePath();
            connection = new MediaScannerConnection(context, this);
            connection.connect();
        }
    }


    public RelativeLayout textPanel;

    /**
     * Handles sticker selection only while neither the text panel nor the adjustment bar is
     * showing. Events then go on to super, so StickerViews still get their own touch handling; an
     * exception from super yields false.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (textPanel.getVisibility() == View.GONE && bottomBackBar.getVisibility() == View.GONE) {
            // On ACTION_DOWN the touch is turned into mainBottomLayout coordinates and children
            // are tested from the last one, which is drawn on top, so the topmost sticker under
            // the finger wins. Icon hits count only on a focused sticker, focus being the
            // selection.
            if (motionEvent.getAction() == 0) {
                touchHandled = false;
                int x = (int) motionEvent.getX() - EditorUtils.windowLeft(mainBottomLayout);
                int y = (int) motionEvent.getY() - EditorUtils.windowTop(mainBottomLayout);
                for (int i2 = mainBottomLayout.getChildCount() - 1; i2 >= 0; i2--) {
                    try {
                        if (mainBottomLayout.getChildAt(i2) instanceof StickerView) {
                            StickerView sticker = (StickerView) mainBottomLayout.getChildAt(i2);

                            if (sticker.hitsDeleteIcon(x, y) && sticker.isFocusable()) {
                                touchHandled = true;
                                break;
                            } else if (sticker.hitsFlipIcon(x, y) && sticker.isFocusable()) {
                                touchHandled = true;
                                break;
                            } else if (sticker.hitsEditIcon(x, y) && sticker.isFocusable()) {
                                touchHandled = true;
                                // The edit icon of a text sticker enters text editing as editMode
                                // 1; on a sticker without text it shows the palette in the tool
                                // list through a StickerAdapter whose listener ignores picks.
                                if (!sticker.getText().equals("")) {
                                    this.editMode = 1;
                                    sticker.setEdit(true);
                                    break;
                                } else {
                                    StickerAdapter colorAdapter = new StickerAdapter(this.colorPalette, this, toolRecycler.getHeight());
                                    this.colorAdapter = colorAdapter;
                                    toolRecycler.setAdapter(colorAdapter);
                                    colorAdapter.listener = new NoopColorListener();
                                }
                            } else if (sticker.hitsScaleIcon(x, y) && sticker.isFocusable()) {
                                touchHandled = true;
                                break;
                            } else if (sticker.getContentRect().contains(x, y)) {
                                touchHandled = true;

                                if (!sticker.isFocusable()) {
                                    clearStickerFocus();
                                    sticker.setFocusable(true);
                                    sticker.bringToFront();
                                }
                                // a second tap within 300 ms counts as a double tap
                                if (!this.pendingDoubleTap || System.currentTimeMillis() - this.lastTapTime > 300) {
                                    this.pendingDoubleTap = true;
                                    this.lastTapTime = System.currentTimeMillis();
                                } else {
                                    this.pendingDoubleTap = false;
                                    if (!sticker.getText().equals("")) {
                                        this.editMode = 1;
                                        sticker.setEdit(true);
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.i("Photos to Collage", e.getMessage());
                    }
                }
            }

            // On ACTION_UP with no sticker hit, the selection is cleared, except while the palette
            // from the edit icon is in the tool list and the release falls inside that strip,
            // which spans the screen width.
            if (motionEvent.getAction() == 1) {
                Rect toolArea = new Rect(0, toolRecycler.getTop(), (screenWidth), toolRecycler.getTop() + toolRecycler.getHeight());
                if (!touchHandled) {
                    if (toolRecycler.getAdapter() != colorAdapter) {
                        clearStickerFocus();
                    } else if (!toolArea.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                        clearStickerFocus();
                    }
                }
            }
        }

        try {
            return super.dispatchTouchEvent(motionEvent);
        } catch (Exception e2) {
            return false;
        }
    }

    /**
     * Moves the slider to progress and writes the label: the position minus 6 for exposure (1) and
     * temperature (6), the raw position for the others. The label's left margin puts position 6 at
     * centerX minus thumbSize and shifts by sliderStep per position; with a 1080-pixel screen, a
     * 90-pixel thumb and a 75-pixel step, position 6 gives 450, 12 gives 900 and 0 gives 0.
     */
    public static void updateSliderLabel(ACT_PHOTO_FRAME_EDIT_PHOTO activity, int progress) {
        try {
            activity.intensitySeekBar.setProgress(progress);
            if (activity.activeAdjustment == 1) {
                activity.sliderValueText.setText(String.valueOf(progress - 6));
            } else if (activity.activeAdjustment == 2) {
                activity.sliderValueText.setText(String.valueOf(progress));
            } else if (activity.activeAdjustment == 3) {
                activity.sliderValueText.setText(String.valueOf(progress));
            } else if (activity.activeAdjustment == 4) {
                activity.sliderValueText.setText(String.valueOf(progress));
            } else if (activity.activeAdjustment == 5) {
                activity.sliderValueText.setText(String.valueOf(progress));
            } else if (activity.activeAdjustment == 6) {
                activity.sliderValueText.setText(String.valueOf(progress - 6));
            } else if (activity.activeAdjustment == 7) {
                activity.sliderValueText.setText(String.valueOf(progress));
            }
            ViewGroup.MarginLayoutParams lp = (RelativeLayout.LayoutParams) activity.sliderValueText.getLayoutParams();
            int margin = (activity.centerX - activity.thumbSize) + ((progress - 6) * activity.sliderStep);
            int m = ShareAppListener.dpToPx(activity, 5.0f);
            lp.setMargins(margin, m, 0, 0);
            activity.sliderValueText.setLayoutParams(lp);
        } catch (Exception e) {
        }
    }

    /**
     * Opens a full-screen sticker dialog. With a network it fills the grid asynchronously through
     * LoadStickersTask; without one it lists the files in the local sticker folder at once and
     * shows the no-internet panel when none are found.
     */
    public static void showStickerDialog(ACT_PHOTO_FRAME_EDIT_PHOTO activity) {
        activity.stickerDialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        activity.stickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.stickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.stickerDialog.setContentView(com.lorlalin.paste.photo.editor.photo.collage.R.layout.items_editor_background1);
        activity.stickerDialog.setCancelable(true);
        activity.stickerDialog.setCanceledOnTouchOutside(true);

        activity.guideText = activity.stickerDialog.findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.txtGuide);
        activity.loadingText = activity.stickerDialog.findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.txt_Loading);
        activity.stickerDialog.findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.img_close).setOnClickListener(new DismissClickListener(activity));
        activity.loadingText.setVisibility(View.VISIBLE);
        activity.stickerGrid = activity.stickerDialog.findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.gridViewDialog);

        try {
            activity.stickerDialog.findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.txt_Reffresh).setOnClickListener(new RetryClickListener(activity));
        } catch (Exception ignored) {
        }

        if (PhotoEditorApp.isNetworkAvailable(activity.getApplicationContext())) {
            activity.new LoadStickersTask().execute(new String[0]);
        } else {
            try {
                x_2.stickerPaths = new ArrayList();
                // If the folder is missing, listFiles returns null and the loop throws; the
                // exception is caught and the empty list leads to the no-internet panel.
                for (File file : new File(PhotoEditorApp.getStickerDir(activity) + "/").listFiles()) {
                    x_2.stickerPaths.add(file.getAbsolutePath());
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            try {
                if (x_2.stickerPaths.size() == 0) {
                    activity.stickerDialog.findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.rel_nointernet).setVisibility(View.VISIBLE);
                } else {
                    activity.stickerDialog.findViewById(com.lorlalin.paste.photo.editor.photo.collage.R.id.rel_nointernet).setVisibility(View.GONE);
                }
                PhotoFrameStickerAdapter stickeradapter = new PhotoFrameStickerAdapter(activity, x_2.stickerPaths, activity);
                activity.stickerGrid.setAdapter(stickeradapter);
                activity.loadingText.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }

        }

        // The title is set before show in both branches.
        activity.guideText.setText("Stickers");
        activity.stickerDialog.show();
    }



    /**
     * Unfocuses each StickerView in mainBottomLayout, removing the selection that
     * dispatchTouchEvent needs before a sticker's icons respond.
     */
    public static void clearStickerFocus() {
        for (int i = 0; i < mainBottomLayout.getChildCount(); i++) {
            try {
                if (mainBottomLayout.getChildAt(i) instanceof StickerView) {
                    ((StickerView) mainBottomLayout.getChildAt(i)).setFocusable(false);
                }
            } catch (Exception e) {
                Log.i("Photos to Collage", e.getMessage());
            }
        }
    }

    /**
     * Hex color strings for Color.parseColor, shared by the text color, shadow color and sticker
     * palettes.
     */
    public final String[] colorPalette = new String[]{"#ffffff", "#d4d4d4", "#828282", "#515A5A", "#444444", "#000000", "#873600", "#9C640C",
            "#9A7D0A", "#1D8348", "#0E6655", "#1A5276", "#2980B9", "#5B2C6F", "#F08080", "#7B241C", "#CB4335",
            "#e60012", "#499157", "#f44444", "#d38f23", "#0099cc", "#f9d1fa", "#c3e2cc",
            "#50e3c2", "#f24c4c", "#ffa0f5", "#3ebde0", "#f8d9f7", "#e3ac55", "#00cc9e",
            "#cc5200", "#8b00cc", "#cc008b", "#a3cc00"};

    public final int[] stickerItems = new int[0];

    public final class TextSyncWatcher implements TextWatcher {

        @Override
        public final void afterTextChanged(Editable editable) {
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        /**
         * Copies the whole text on each change, so autofitText matches the field.
         */
        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            ACT_PHOTO_FRAME_EDIT_PHOTO.this.autofitText.setText(charSequence.toString());
        }
    }

    /**
     * Swaps the font or color list back for the text field, focuses it and requests the keyboard
     * with flag 1, InputMethodManager.SHOW_IMPLICIT.
     */
    public final class ShowKeyboardListener implements View.OnClickListener {

        @Override
        public final void onClick(View view) {
            colorRecycler.setVisibility(View.GONE);
            textInput.setVisibility(View.VISIBLE);
            textInput.requestFocus();
            ((InputMethodManager) ACT_PHOTO_FRAME_EDIT_PHOTO.this.getSystemService("input_method")).showSoftInput(textInput, 1);
        }
    }

    /**
     * Starts Activity_Text from this activity; a failure to start it is ignored.
     */
    public final class OpenTextEditorListener implements View.OnClickListener {

        @Override
        public final void onClick(View view) {
            Context context = ACT_PHOTO_FRAME_EDIT_PHOTO.this;

            try {
                context.startActivity(new Intent(context, Activity_Text.class));
            } catch (Exception e) {
            }

        }
    }

    /**
     * Opens the sticker dialog; any exception while building it is ignored.
     */
    public final class StickerDialogListener implements View.OnClickListener {

        @Override
        public final void onClick(View view) {

            try {
                {
                    showStickerDialog(ACT_PHOTO_FRAME_EDIT_PHOTO.this);
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Toggles the tool list. On opening, the preview is drawn at its view size into a new bitmap
     * that becomes sourceBitmap, so later filtering starts from what is on screen, and no
     * adjustment stays active. A preview with zero size makes createBitmap throw, and the catch
     * leaves the list visible without a snapshot.
     */
    public final class FilterToggleListener implements View.OnClickListener {

        @Override
        public final void onClick(View view) {
            try {

                if (toolRecycler.isShown()) {
                    toolRecycler.setVisibility(View.GONE);
                } else {
                    toolRecycler.setVisibility(View.VISIBLE);
                    final Bitmap capturedBitmap = Bitmap.createBitmap(previewImage.getWidth(), previewImage.getHeight(), Bitmap.Config.ARGB_8888);
                    previewImage.draw(new Canvas(capturedBitmap));
                    sourceBitmap = capturedBitmap;
                    activeAdjustment = 0;
                    toolRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(ACT_PHOTO_FRAME_EDIT_PHOTO.this));
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Hides the tool list, runs BitmapUtils.adjustBitmap on loadedBitmap and shows the result in
     * each PhotoLayerView in stickerContainer. Each click works on the previous result, so
     * repeated clicks build on each other.
     */
    public final class ImageRefreshListener implements View.OnClickListener {

        @Override
        public final void onClick(View view) {

            try {
                toolRecycler.setVisibility(View.GONE);
                loadedBitmap = BitmapUtils.adjustBitmap(loadedBitmap);
                for (int i = 0; i < stickerContainer.getChildCount(); i++) {
                    try {
                        if (stickerContainer.getChildAt(i) instanceof PhotoLayerView) {
                            ((PhotoLayerView) stickerContainer.getChildAt(i)).setImage(loadedBitmap);
                        }
                    } catch (Exception e) {
                        Log.i("Photos to Collage", e.getMessage());
                    }
                }
            } catch (Exception ignored) {
            }


        }
    }

    /**
     * Applies a palette pick, a font, or both; an empty string skips that part. The color goes to
     * shadowColor while textColorMode is true and to the text otherwise; a string Color.parseColor
     * cannot read throws IllegalArgumentException to the caller.
     */
    public final void applyTextStyle(String color, String str2) {
        if (!color.equals("")) {
            if (textColorMode) {
                shadowColor = Color.parseColor(color);
            } else {
                autofitText.setTextColor(Color.parseColor(color));
            }

        }
        if (!str2.equals("")) {
            autofitText.setTypeface(Typeface.createFromAsset(getAssets(), str2));
        }
    }

    /**
     * Draws editorLayout at its current size into a new ARGB bitmap, taking in whatever views that
     * layout contains.
     */
    public final Bitmap captureEditor() {
        Bitmap createBitmap = Bitmap.createBitmap(editorLayout.getWidth(), editorLayout.getHeight(), Bitmap.Config.ARGB_8888);
        editorLayout.draw(new Canvas(createBitmap));
        return createBitmap;
    }


    /**
     * Builds one GPUImage filter group from the stored levels, skipping each adjustment at its
     * neutral value, and shows the result of running it on sourceBitmap. The group order is gamma,
     * contrast, sharpen, highlight and shadow, white balance, then vignette. Any exception leaves
     * the preview unchanged.
     */
    public final void applyFilters() {
        String str = thumbName;
        try {
            {
                Boolean applied = Boolean.FALSE;
                GPUImageFilterGroup gpuFilterGroup = new GPUImageFilterGroup();
                int i = exposureLevel;
                if (i != defaultExposure) {
                    applied = true;
                    // Gamma is 1 - (level - 6) * 0.1: exposure 8 gives 0.8 and 4 gives 1.2, so
                    // raising exposure lowers gamma below 1, which brightens.
                    float limitBrightness = 2.0f - (((i - 6) * 0.1f) + 1.0f);
                    GPUImageGammaFilter gpuBrightnessFilter = new GPUImageGammaFilter();
                    gpuBrightnessFilter.setGamma(limitBrightness);
                    gpuFilterGroup.addFilter(gpuBrightnessFilter);
                }
                int i2 = contrastLevel;
                if (i2 != 0) {
                    applied = true;
                    // Contrast is 1 + level * 0.1, so level 5 gives 1.5; sharpness below is level
                    // * 0.1.
                    float f = (i2 * 0.1f) + 1.0f;
                    GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter();
                    contrastFilter.setContrast(f);
                    gpuFilterGroup.addFilter(contrastFilter);
                }
                int i3 = sharpenLevel;
                if (i3 != 0) {
                    applied = true;
                    float f2 = i3 * 0.1f;
                    GPUImageSharpenFilter gpuSharpenFilter = new GPUImageSharpenFilter();
                    gpuSharpenFilter.setSharpness(f2);
                    gpuFilterGroup.addFilter(gpuSharpenFilter);
                }
                if (!(highlightLevel == 0 && shadowLevel == 0)) {
                    applied = true;
                    // Highlights start at 1 and drop 0.08 per level, shadows rise 0.08 per level
                    // from 0, so level 5 gives 0.6 and 0.4. One filter carries both and is added
                    // if either level is nonzero.
                    float f3 = 1.0f - (highlightLevel * 0.08f);
                    float f4 = shadowLevel * 0.08f;
                    GPUImageHighlightShadowFilter shadowHighlightFilter = new GPUImageHighlightShadowFilter();
                    shadowHighlightFilter.setHighlights(f3);
                    shadowHighlightFilter.setShadows(f4);
                    gpuFilterGroup.addFilter(shadowHighlightFilter);
                }
                int i4 = temperatureLevel;
                if (i4 != defaultTemperature) {
                    applied = true;
                    // Uses 200 per step below 6 and 400 per step above, around 5000: level 3 gives
                    // 4400, 9 gives 6200, 0 gives 3800 and 12 gives 7400.
                    float popularTemprature = (float) ((i4 - 6) * (i4 < 6 ? 200 : 400) + 5000);
                    GPUImageWhiteBalanceFilter temperatureFilter = new GPUImageWhiteBalanceFilter();
                    temperatureFilter.setTemperature(popularTemprature);
                    gpuFilterGroup.addFilter(temperatureFilter);
                }
                if (vintageLevel != 0) {
                    applied = true;
                    PointF vignetteCenter = new PointF();
                    vignetteCenter.x = 0.5f;
                    vignetteCenter.y = 0.5f;
                    // Black vignette centered in the image, fading in from GPUImage's default start
                    // 0.3 to an end of 0.88 at level 12.
                    gpuFilterGroup.addFilter(new GPUImageVignetteFilter(vignetteCenter, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 1.0f - (vintageLevel * 0.01f)));
                }
                if (!str.contains(thumbName)) {
                    applied = true;
                    str = str.replace("thumb_", "");
                    GPUImageTwoInputFilter texId = new GPUImageLookupFilter();
                    texId.setBitmap(BitmapLoader.loadScaledAssetBitmap(this, new int[]{512, 512}, str.replace("jpg", "png")));
                    gpuFilterGroup.addFilter(texId);
                }
                if (applied) {
                    gpuImage = new GPUImage(getApplicationContext());
                    gpuImage.setFilter(gpuFilterGroup);
                    Bitmap croppedBitmap = gpuImage.getBitmapWithFilterApplied(sourceBitmap);
                    previewImage.setImageBitmap(croppedBitmap);
                    return;
                }
                // With nothing to apply, a plain GPUImageFilter passes sourceBitmap through, so
                // resetting every level shows the unfiltered snapshot again.
                gpuImage = new GPUImage(getApplicationContext());
                gpuImage.setFilter(new GPUImageFilter());
                Bitmap croppedBitmap = gpuImage.getBitmapWithFilterApplied(sourceBitmap);
                previewImage.setImageBitmap(croppedBitmap);


            }

        } catch (Exception e) {
        }
    }


    // *** enable picking photo from gallery
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1020 is the gallery request from the bottom bar.
        if (resultCode == RESULT_OK && requestCode == 1020) {
            // The picked file's path goes through BitmapUtils.getPathFromUri into
            // PhotoEditorApp.currentPath; the photo is then reloaded into the existing
            // PhotoLayerView children rather than a new layer. Cancelled or other results are
            // ignored.
            String imgUrlImage = intent.getStringExtra("imgUrl");
            Uri imageUri = Uri.fromFile(new File(imgUrlImage));
            if (imageUri != null) {
                PhotoEditorApp.currentPath = BitmapUtils.getPathFromUri(this, imageUri);

                progressDialog = new ProgressDialog(ACT_PHOTO_FRAME_EDIT_PHOTO.this);
                progressDialog.setMessage("Please wait ...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                RequestBuilder<Bitmap> image = Glide.with(getApplicationContext()).asBitmap().load(PhotoEditorApp.currentPath);
                image.into(new ResultListener<Bitmap>() {
                    @Override
                    public final void onResult(Object obj) {
                        Bitmap resource = (Bitmap) obj;
                        loadedBitmap = resource;

                        try {
                            for (int i = 0; i < stickerContainer.getChildCount(); i++) {
                                try {
                                    if (stickerContainer.getChildAt(i) instanceof PhotoLayerView) {
                                        PhotoLayerView layerView = (PhotoLayerView) stickerContainer.getChildAt(i);
                                        layerView.setImage(loadedBitmap);
                                    }
                                } catch (Exception e) {
                                    Log.i("Photos to Collage", e.getMessage());
                                }
                            }
                        } catch (Exception e) {
                        }

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
            }

        }
    }


    /**
     * Asks before leaving; the dialog cannot be cancelled, and the yes button's
     * FinishClickListener is given this activity. super is not called, so pressing back by itself
     * does not leave.
     */
    @Override
    public final void onBackPressed() {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Back Screen");
            alertDialogBuilder.setMessage("your work will be lost. Do you want to go back screen?").setCancelable(false).setPositiveButton(com.lorlalin.paste.photo.editor.photo.collage.R.string.yes, new FinishClickListener(this)
            ).setNegativeButton(com.lorlalin.paste.photo.editor.photo.collage.R.string.no, new CancelClickListener());
            alertDialogBuilder.create().show();
        } catch (Exception e) {
        }
    }


    /**
     * For request 102, a grant in the first result (0 is PERMISSION_GRANTED) starts SaveImageTask
     * directly, without the interstitial step; a denial does nothing. Other codes go to super.
     */
    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (i != 102) {
            super.onRequestPermissionsResult(i, strArr, iArr);
        } else if (iArr[0] == 0) {
            new SaveImageTask().execute(new Void[0]);
        }

    }



    /**
     * Adds PhotoEditorApp.previewBitmap as a sticker when isFirstRun is set; the flag is cleared
     * only after the add succeeds, so a failure retries on the next resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (PhotoEditorApp.isFirstRun) {
                addStickerBitmap(PhotoEditorApp.previewBitmap);
                PhotoEditorApp.isFirstRun = false;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // A visible tool list is hidden first and the key consumed, whatever the key. Other keys,
        // and editMode values outside 0 to 3, reach super.
        if (!(toolRecycler == null || !toolRecycler.isShown())) {
            toolRecycler.setVisibility(View.GONE);
            return true;
        } else if (i == 4) {
            // Outside any edit mode it returns false so the dialog decides about leaving; in an
            // edit mode the key leaves that mode and is consumed. It is not passed to super.
            if (editMode == 0) {
                onBackPressed();
                return false;
            } else if (editMode == 1) {
                // Ends editing on each sticker, not only the one being edited, then hides the text
                // panel.
                for (int i2 = 0; i2 < mainBottomLayout.getChildCount(); i2++) {
                    try {
                        if (mainBottomLayout.getChildAt(i2) instanceof StickerView) {
                            ((StickerView) mainBottomLayout.getChildAt(i2)).setEdit(false);
                        }
                    } catch (Exception e) {
                        Log.i("Photos to Collage", e.getMessage());
                    }
                }
                this.editMode = 0;
                this.textPanel.setVisibility(View.GONE);
                setBottomBarsClickable();
                return true;
            } else if (editMode == 2) {
                this.editMode = 0;
                setBottomBarsClickable();
                return true;
            } else if (editMode == 3) {
                // Leaving the adjustment mode puts every level back to neutral and reapplies,
                // which shows sourceBitmap unfiltered, then restores the bottom bar and hides the
                // slider.
                this.exposureLevel = this.defaultExposure;
                this.contrastLevel = 0;
                this.highlightLevel = 0;
                this.shadowLevel = 0;
                this.sharpenLevel = 0;
                this.temperatureLevel = this.defaultTemperature;
                this.vintageLevel = 0;
                applyFilters();
                this.editMode = 0;
                this.activeAdjustment = 0;

                bottomBar.setVisibility(View.VISIBLE);
                bottomBackBar.setVisibility(View.GONE);

                this.sliderLayout.setVisibility(View.GONE);

                setBottomBarsClickable();
                return true;
            }
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public final void onDestroy() {
        // Dismisses a showing dialog before destruction so its window is not left attached to a
        // finished activity.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        System.gc();
        super.onDestroy();
    }

}
