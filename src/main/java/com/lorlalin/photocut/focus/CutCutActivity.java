/*
 * Runs a cut-out editor. A load task starts on its own thread while a processing dialog shows, and
 * loadImage then copies originalBitmap into an editable workingBitmap and reads maskBitmap's
 * pixels. One-finger strokes, mapped from screen to bitmap coordinates through the view's zoom,
 * translation and a vertical finger offset, either erase pixels to transparent or paint them back
 * from the mask through a shader. Each stroke that reaches inside the image pushes a copy of
 * workingBitmap onto a capped undo stack and empties the redo stack. Pixels whose alpha is exactly
 * 150 act as a marker: restoreMaskedPixels writes them, and clearMarkedPixels and
 * buildResultBitmap turn them transparent. Results leave either through ApplyCutTask, which stores
 * a possibly cropped bitmap in GlobalAppData and finishes with RESULT_OK, or through
 * SaveImageTask, which writes a PNG, has it scanned into the media store and opens the share
 * screen.
 */
package com.lorlalin.photocut.focus;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.focus.handlers.CancelDialog;
import app.focus.handlers.CanvasTouchListener;
import app.focus.handlers.ImageLoadTask;
import app.focus.handlers.ProcessClickListener;
import app.focus.handlers.ProcessingDialog;
import app.focus.handlers.RedoClickListener;
import app.focus.handlers.SizeSeekBarListener;
import app.focus.handlers.TabFourClickListener;
import app.focus.handlers.TabOneClickListener;
import app.focus.handlers.TabThreeClickListener;
import app.focus.handlers.TabTwoClickListener;
import app.focus.handlers.UndoClickListener;
import app.focus.handlers.WidthSeekBarListener;
import app.ui.ads.PhotoEditorApp;
import base.BaseAppCompatActivity;

import com.lorlalin.paste.photo.editor.photo.collage.Activity_Share;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.bramerel.gallery.pro.GlobalAppData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Stack;
import java.util.Vector;

public class CutCutActivity extends BaseAppCompatActivity {
    /**
     * As currentMode, modeNone makes the touch listener consume every event without acting. As
     * touchMode, it means no stroke is in progress, either after a second finger lands or after a
     * lift.
     */
    public static final int modeNone = 0;
    public FrameLayout adContainer;
    public MLImageSegmentationAnalyzer segmentationAnalyzer;
    public View backButton;
    public View saveButton;
    public View transparentBg;
    public Canvas drawCanvas;
    public ProcessingDialog loadingDialog;
    public Path touchPath;
    public int imageHeight;
    public RelativeLayout mainLayout;
    public int imageWidth;
    /**
     * The tool in use. onCreate sets it to modeThreshold and resetEditorState sets it to
     * modeErase. The touch listener copies it into touchMode on ACTION_DOWN and reads it again on
     * each move to choose erase or restore paint.
     */
    public int currentMode;
    public Point screenSize;
    /**
     * ARGB pixels of maskBitmap, stored row by row by loadImage. restoreMaskedPixels indexes this
     * array with the working bitmap's width, so the mask must have the same size as workingBitmap.
     */
    public int[] clearPixelsArray;
    public SeekBar offsetSeekBar;
    /**
     * Stroke width in bitmap pixels. It is fixed at ACTION_DOWN as brushDiameter divided by the
     * current zoom and kept for the whole stroke.
     */
    public int strokeWidth;
    public View recyclerContainer;
    public ImageView eraseIcon;
    /**
     * Mutable ARGB_8888 copy of the original. drawCanvas draws into it and touchImageView shows
     * it. Strokes, marker passes and undo snapshots all work on this bitmap.
     */
    public Bitmap workingBitmap;
    public ImageView restoreIcon;
    public BrushImageView brushView;
    public ImageView zoomIcon;
    public TextView saveText;
    public ImageView backgroundIcon;
    public TextView brushSizeLabel;
    public TextView eraseLabel;
    /**
     * Last ACTION_MOVE position in view coordinates, before touchOffset is subtracted.
     */
    public float touchX;
    public TextView restoreLabel;
    public float touchY;
    public TextView zoomLabel;
    public CancelDialog exitDialog;
    public TextView backgroundLabel;
    /**
     * Cleared at ACTION_DOWN. It becomes true once an erase or restore move maps strictly inside
     * the bitmap, and only then does ACTION_UP record an undo snapshot.
     */
    public boolean touchInsideImage;
    public String savedPath;
    /**
     * Colour source for restore strokes through a repeating BitmapShader, and the source of
     * clearPixelsArray. releaseBitmaps recycles it.
     */
    public Bitmap maskBitmap;
    public ProgressDialog progressDialog;
    public String imagePath;
    public Bitmap originalBitmap;
    public SeekBar brushSeekBar;
    public View showOriginalButton;
    public TouchImageView touchImageView;
    public TextView redoCount;
    public TextView undoCount;
    public View undoButton;
    public View redoButton;
    public int columnCount;
    public int rowCount;
    public Paint borderPaint;
    public Dialog cutDialog;
    public AdView adView;
    public FrameLayout adViewContainer;
    public Boolean enabled = false;
    public int defaultWidth = 640;
    public int defaultHeight = 960;
    /**
     * modeThreshold is the starting tool, and touchMode briefly takes it at ACTION_UP. Strokes
     * paint only while currentMode is modeErase or modeRestore. modeZoom moves the cursor without
     * painting.
     */
    public final int modeThreshold = 5;
    /**
     * Seek value for the brush. onCreate scales the initial 10 by density, so it becomes 20 on a
     * density 2 screen. setBrushSize updates it only outside zoom mode.
     */
    public int brushSize = 10;
    public final int modeErase = 1;
    public final int modeZoom = 4;
    public final int maxSeekValue = 100;
    public final int minSeekValue = 30;
    public int touchMode = 1;
    public final int modeBackground = 6;
    public final int modeRestore = 3;
    /**
     * Copies of workingBitmap, one per recorded stroke, with the newest on top. When maxUndo is
     * reached, the oldest entry (index 0, the bottom of the Stack) is dropped. releaseBitmaps
     * recycles every entry.
     */
    public Stack<Bitmap> undoStack = new Stack<>();
    /**
     * Emptied, with each bitmap recycled, whenever a new stroke is recorded.
     */
    public Stack<Bitmap> redoStack = new Stack<>();
    /**
     * Diameter bounds in screen pixels. setBrushSize maps a seek value linearly up from brushMin,
     * or up from zoomBrushMin in zoom mode, with the span scaled by (max − min) / max.
     */
    public final float brushMax = 180.0F;
    public final float zoomBrushMax = 140.0F;
    public final float brushMin = 50.0F;
    public final float zoomBrushMin = 60.0F;
    /**
     * Alpha value that tags restore-preview pixels. It is compared with the top byte of each ARGB
     * int.
     */
    public final short markAlpha = 150;
    /**
     * Current cursor and stroke diameter in screen pixels. The brush view's radius is always set
     * to half of it.
     */
    public float brushDiameter = 50.0F;
    /**
     * strokeWidths receives each recorded stroke's width. paths and pathSizes are emptied at
     * stroke start and in loadImage.
     */
    public final Vector<Integer> strokeWidths = new Vector<>();
    public float density = 1.0F;
    /**
     * Vertical gap in pixels between the finger and the brush point. It is subtracted from touch Y
     * before mapping into the bitmap and is passed to the brush view as offset. onCreate puts the
     * offset seek bar at the same 80.
     */
    public int touchOffset = 80;
    public final Vector<Integer> pathSizes = new Vector<>();
    public final ArrayList<Path> paths = new ArrayList<>();
    /**
     * With 30 snapshots stored, the 31st recorded stroke first removes the oldest, so the count
     * stays at 30.
     */
    public final int maxUndo = 30;

    /**
     * Writes the cut-out as a PNG named by the current time under the app folder. On a stream
     * error the exception is printed and an empty path is returned.
     */
    public static String saveImage(CutCutActivity activity) throws InterruptedException {
        // A millisecond timestamp name keeps successive saves apart unless two of them land in the
        // same millisecond.
        String filename = PhotoEditorApp.appFolder.getAbsolutePath() + "/" + System.currentTimeMillis() + ".png";
        // The mkdirs result is not checked. If the folder cannot be made, the FileOutputStream
        // below throws FileNotFoundException and the empty path is returned.
        new File(filename).getParentFile().mkdirs();
        try {
            OutputStream outStream = new FileOutputStream(filename);
            // In restore mode this is a copy without the alpha-150 preview pixels; otherwise it is
            // the working bitmap itself. PNG is lossless and keeps the alpha channel, so erased
            // areas stay transparent and the quality value of 100 has no effect.
            Bitmap bitmap = activity.buildResultBitmap();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            outStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            filename = "";
        } catch (IOException e2) {
            e2.printStackTrace();
            filename = "";
        }
        return filename;
    }

    /**
     * Switches the editor back to the erase tool. The erase tab gets the accent colour and the
     * other three tabs get black1, the colour picker is hidden, the brush mode and size are
     * reapplied, preview pixels are cleared and the show-original button is hidden. An exception
     * anywhere, for example from a view that is not yet bound, is swallowed and skips the
     * remaining steps.
     */
    public static void resetEditorState(CutCutActivity activity) {
        try {
            activity.eraseIcon.setColorFilter(activity.getResources().getColor(R.color.colorAccent));
            activity.eraseLabel.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            activity.restoreIcon.setColorFilter(activity.getResources().getColor(R.color.black1));
            activity.restoreLabel.setTextColor(activity.getResources().getColor(R.color.black1));
            activity.zoomIcon.setColorFilter(activity.getResources().getColor(R.color.black1));
            activity.zoomLabel.setTextColor(activity.getResources().getColor(R.color.black1));
            activity.backgroundIcon.setColorFilter(activity.getResources().getColor(R.color.black1));
            activity.backgroundLabel.setTextColor(activity.getResources().getColor(R.color.black1));
            activity.recyclerContainer.setVisibility(View.GONE);
            activity.currentMode = activity.modeErase;
            activity.brushView.setMODE(activity.currentMode);
            activity.brushSizeLabel.setText("Brush size");
            // This runs after currentMode becomes modeErase, so the non-zoom formula with density
            // applies and brushSize is stored again.
            activity.setBrushSize(activity.brushSize);
            activity.brushSeekBar.setProgress(activity.brushSize);
            // Drops any alpha-150 restore preview from workingBitmap in place, so erase starts
            // from the plain cut-out.
            activity.clearMarkedPixels();
            activity.showOriginalButton.setVisibility(View.INVISIBLE);
        } catch (Exception e) {

        }
    }

    // Makes every pixel carrying the marker alpha fully transparent.
    public final void clearMarkedPixels() {
        // The size is cached in fields, and the bitmap is walked as a single int array where index
        // = y * width + x.
        CutCutActivity.this.imageWidth = CutCutActivity.this.workingBitmap.getWidth();
        CutCutActivity.this.imageHeight = CutCutActivity.this.workingBitmap.getHeight();
        int width = CutCutActivity.this.workingBitmap.getWidth();
        int[] iArr = new int[(CutCutActivity.this.workingBitmap.getHeight() * width)];
        Bitmap bitmap = CutCutActivity.this.workingBitmap;
        bitmap.getPixels(iArr, 0, bitmap.getWidth(), 0, 0, CutCutActivity.this.workingBitmap.getWidth(), CutCutActivity.this.workingBitmap.getHeight());
        CutCutActivity.this.columnCount = CutCutActivity.this.imageWidth;
        CutCutActivity.this.rowCount = CutCutActivity.this.imageHeight;
        for (int y = 0; y < CutCutActivity.this.rowCount; y++) {
            for (int x = 0; x < CutCutActivity.this.columnCount; x++) {
                int index = (CutCutActivity.this.imageWidth * y) + x;
                // The mask with 255 is needed because >> sign-extends. For example, 0x96FF0000 has
                // alpha 0x96 = 150 and is set to 0, which is fully transparent.
                if (((iArr[index] >> 24) & 255) == CutCutActivity.this.markAlpha) {
                    iArr[index] = 0;
                }
            }
        }
        // getPixels fills a separate array, so the edited array must be written back and the view
        // invalidated before the change shows.
        CutCutActivity.this.workingBitmap.setPixels(iArr, 0, CutCutActivity.this.imageWidth, 0, 0, CutCutActivity.this.imageWidth, CutCutActivity.this.imageHeight);
        CutCutActivity.this.touchImageView.invalidate();
    }

    /**
     * Mirrors the stack sizes into the buttons. A non-empty stack enables its button at full alpha
     * and shows its count; an empty one disables it at alpha 0.3 with blank text. For example, 3
     * undo snapshots and none to redo show "3" on undo and nothing on redo. It changes views, so
     * it must run on the UI thread.
     */
    public final void updateUndoRedoButtons() {
        if (CutCutActivity.this.undoStack.size() > 0) {
            CutCutActivity.this.undoButton.setEnabled(true);
            CutCutActivity.this.undoButton.setAlpha(1.0f);
        } else {
            CutCutActivity.this.undoButton.setEnabled(false);
            CutCutActivity.this.undoButton.setAlpha(0.3f);
        }
        TextView undoCountText = CutCutActivity.this.undoCount;
        int undoStackSize = CutCutActivity.this.undoStack.size();
        // The undo branch uses a ternary and never assigns str, so str is still empty for the redo
        // label unless the redo stack has entries.
        String str = "";
        undoCountText.setText(undoStackSize > 0 ? String.valueOf(undoStackSize) : str);
        if (CutCutActivity.this.redoStack.size() > 0) {
            CutCutActivity.this.redoButton.setEnabled(true);
            CutCutActivity.this.redoButton.setAlpha(1.0f);
        } else {
            CutCutActivity.this.redoButton.setEnabled(false);
            CutCutActivity.this.redoButton.setAlpha(0.3f);
        }
        TextView redoCountText = CutCutActivity.this.redoCount;
        int i = CutCutActivity.this.redoStack.size();
        if (i > 0) {
            str = String.valueOf(i);
        }
        redoCountText.setText(str);
    }

    // Refills fully transparent pixels with the source colour at the marker alpha.
    public final void restoreMaskedPixels() {
        int alpha;

        CutCutActivity.this.imageWidth = CutCutActivity.this.workingBitmap.getWidth();
        CutCutActivity.this.imageHeight = CutCutActivity.this.workingBitmap.getHeight();

        int width = CutCutActivity.this.workingBitmap.getWidth();
        int[] iArr = new int[(CutCutActivity.this.workingBitmap.getHeight() * width)];
        Bitmap bitmap = CutCutActivity.this.workingBitmap;
        bitmap.getPixels(iArr, 0, bitmap.getWidth(), 0, 0, CutCutActivity.this.workingBitmap.getWidth(), CutCutActivity.this.workingBitmap.getHeight());
        CutCutActivity.this.columnCount = CutCutActivity.this.imageWidth;
        CutCutActivity.this.rowCount = CutCutActivity.this.imageHeight;

        for (int y = 0; y < CutCutActivity.this.rowCount; y++) {
            for (int x = 0; x < CutCutActivity.this.columnCount; x++) {
                int index = (CutCutActivity.this.imageWidth * y) + x;
                // Only fully transparent pixels are refilled; visible pixels keep their current
                // colour.
                alpha = (iArr[index] >> 24) & 255;
                int pixel = CutCutActivity.this.clearPixelsArray[index];
                int RedValue = (pixel >> 16) & 255;
                int greencolor = (pixel >> 8) & 255;
                int bluevalue = pixel & 255;
                if (alpha == 0) {
                    // The mask pixel's RGB is kept and its own alpha is replaced by markAlpha. For
                    // example, mask (a, 10, 20, 30) on a cleared pixel gives (150, 10, 20, 30),
                    // which clearMarkedPixels or buildResultBitmap can strip again later.
                    iArr[index] = bluevalue | (RedValue << 16) | (greencolor << 8) | (CutCutActivity.this.markAlpha << 24);
                }
            }

        }
        CutCutActivity.this.workingBitmap.setPixels(iArr, 0, CutCutActivity.this.imageWidth, 0, 0, CutCutActivity.this.imageWidth, CutCutActivity.this.imageHeight);
        CutCutActivity.this.touchImageView.invalidate();
    }

    /**
     * Recycles the original, the mask and every undo and redo snapshot, then nulls both stacks.
     * Because the stacks become null, it must run only after editing ends, as in onDestroy.
     * Exceptions are printed and swallowed.
     */
    public final void releaseBitmaps() {
        Bitmap maskBitmapBitmap;
        try {
            if (originalBitmap != null) {
                    originalBitmap.recycle();
                originalBitmap = null;
            }
            if (maskBitmap != null) {
                maskBitmapBitmap = this.maskBitmap;
                maskBitmapBitmap.recycle();
                maskBitmap = null;
            }

                    while (!undoStack.empty()) {
                        undoStack.pop().recycle();
                    }

                    while (!redoStack.empty()) {
                        redoStack.pop().recycle();
                    }
                    undoStack = null;
                    redoStack = null;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // In restore mode the marked pixels are dropped from a copy of the working bitmap.
    public final Bitmap buildResultBitmap() {
        // Outside restore mode, callers receive the same bitmap the view displays, not a copy.
        if (this.currentMode != this.modeRestore) {
            return this.workingBitmap;
        }
        this.imageWidth = this.workingBitmap.getWidth();
        this.imageHeight = this.workingBitmap.getHeight();
        int width = this.workingBitmap.getWidth();
        int[] iArr = new int[(this.workingBitmap.getHeight() * width)];
        Bitmap bitmap = this.workingBitmap;
        bitmap.getPixels(iArr, 0, bitmap.getWidth(), 0, 0, this.workingBitmap.getWidth(), this.workingBitmap.getHeight());
        this.columnCount = this.imageWidth;
        this.rowCount = this.imageHeight;
        for (int y = 0; y < this.rowCount; y++) {
            for (int x = 0; x < this.columnCount; x++) {
                int index = (this.imageWidth * y) + x;
                if (((iArr[index] >> 24) & 255) == this.markAlpha) {
                    iArr[index] = 0;
                }
            }
        }
        // workingBitmap keeps its preview pixels; only this new ARGB_8888 bitmap has them cleared.
        Bitmap result = Bitmap.createBitmap(this.workingBitmap.getWidth(), this.workingBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        result.setPixels(iArr, 0, this.imageWidth, 0, 0, this.imageWidth, this.imageHeight);
        return result;
    }

    /**
     * Requires originalBitmap and maskBitmap to be set already and to have the same size. It
     * changes views, so it must run on the UI thread. It binds drawCanvas to a fresh working
     * bitmap, shows that bitmap, reads the mask into clearPixelsArray, resets the stroke lists and
     * dismisses the loading dialog opened in onCreate.
     */
    public final void loadImage() {
        Log.d("Imagetest", "orginalWidth : "+originalBitmap.getWidth()+" orginalHeight  "+originalBitmap.getHeight());

        this.drawCanvas = null;
        // Drawing the original into a new ARGB_8888 bitmap gives a mutable copy with an alpha
        // channel, whatever the original's config, so strokes can write transparency.
        this.workingBitmap = Bitmap.createBitmap(this.originalBitmap.getWidth(), this.originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(this.workingBitmap);
        this.drawCanvas = canvas;
        canvas.drawBitmap(this.originalBitmap, 0.0f, 0.0f, null);
        this.touchImageView.setImageBitmap(this.workingBitmap);
        this.touchImageView.setZoom(0.9f, 0.5f, 0.5f);

        int width = this.maskBitmap.getWidth();
        this.clearPixelsArray = new int[(this.maskBitmap.getHeight() * width)];
        Bitmap bitmap = this.maskBitmap;
        bitmap.getPixels(this.clearPixelsArray, 0, bitmap.getWidth(), 0, 0, this.maskBitmap.getWidth(), this.maskBitmap.getHeight());
        this.strokeWidths.clear();
        this.paths.clear();
        this.pathSizes.clear();
        this.touchImageView.setPan(false);
        this.brushView.invalidate();
        this.loadingDialog.dismiss();
    }

    /**
     * Maps seek value i to brushDiameter. Outside zoom mode the formula is min + (max − min) / max
     * · i · density: i = 20 at density 2 gives 50 + 130/180 · 40 ≈ 78.9, and radius ≈ 39.4. In
     * zoom mode density is not applied and brushSize is left unchanged: i = 20 gives 60 + 80/140 ·
     * 20 ≈ 71.4.
     */
    public final void setBrushSize(int i) {
        if (CutCutActivity.this.currentMode == CutCutActivity.this.modeZoom) {
            float max = this.zoomBrushMax;
            float min = this.zoomBrushMin;
            this.brushDiameter = min + (((max - min) / max) * ((float) i));
        } else {
            float max = this.brushMax;
            float min = this.brushMin;
            this.brushDiameter = (((max - min) / max) * ((float) i) * this.density) + min;
            this.brushSize = i;
        }
        BrushImageView brush = CutCutActivity.this.brushView;
        brush.radius = this.brushDiameter / 2.0f;
        brush.invalidate();
    }

    /**
     * Moves the brush overlay to (x, y) in view coordinates with the current offset and radius,
     * then redraws it. It is called on each touch down and move, and once from onCreate at the
     * screen centre.
     */
    public final void updateBrushCursor(float x, float y) {
        BrushImageView brush = CutCutActivity.this.brushView;
        brush.offset = CutCutActivity.this.touchOffset;
        brush.centerX = x;
        brush.centerY = y;
        brush.radius = CutCutActivity.this.brushDiameter / 2.0f;
        brush.invalidate();
    }

    /**
     * Binds the layout, the ads, the back handling, the seek bars, the tabs and the touch
     * listener, and starts in threshold mode. density must be read before brushSize is scaled and
     * passed to setBrushSize. The loading dialog is shown before the load thread starts, and
     * loadImage dismisses it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cutcut);
        try {
            if (PhotoEditorApp.isNetworkAvailable(this)) {
                this.adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.banner_1));

                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float displayDensity = outMetrics.density;

                // Before layout the container usually reports width 0, so the screen width is used
                // instead. For example, 1080 px at density 2.75 gives a 392 dp adaptive banner.
                float adWidthPixels = (float) adViewContainer.getWidth();

                if (adWidthPixels == 0) {
                    adWidthPixels = (float) outMetrics.widthPixels;
                }

                int adWidth = (int) (adWidthPixels / displayDensity);

                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                adView.setAdSize(adSize);

                Bundle extras = new Bundle();
                // Network extra for AdMob that asks for a collapsible banner anchored at the top.
                extras.putString("collapsible", "top");

                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

                adView.loadAd(adRequest);
                adViewContainer.addView(adView);
            } else {
                // Without a network, the banner area's layout height is set to zero.
                findViewById(R.id.relBannerAds).getLayoutParams().height = 0;
            }
        } catch (Exception e) {
            // Any ad setup exception is rethrown unchecked, which ends onCreate and with it the
            // activity.
            throw new RuntimeException(e);
        }
        this.mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        this.imagePath = getIntent().getStringExtra("path");
        this.saveText = (TextView) findViewById(R.id.txt_save);
        // API 33 and up receive back events through OnBackInvokedDispatcher; older versions use
        // the androidx dispatcher. Both paths, and the on-screen back button below, open a new
        // CancelDialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, new OnBackInvokedCallback() {
                @Override
                public final void onBackInvoked() {
                    try {
                        exitDialog = new CancelDialog(CutCutActivity.this, CutCutActivity.this);
                        exitDialog.show();
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
                @Override
                public final void handleOnBackPressed() {
                    try {
                        exitDialog = new CancelDialog(CutCutActivity.this, CutCutActivity.this);
                        exitDialog.show();
                    } catch (Exception e) {
                    }
                }
            });
        }
        this.redoButton = findViewById(R.id.btn_redo);
        this.undoButton = findViewById(R.id.btn_undo);
        this.redoCount = (TextView) findViewById(R.id.tv_redo);
        this.undoCount = (TextView) findViewById(R.id.tv_undo);
        this.saveButton = findViewById(R.id.btn_save);
        this.showOriginalButton = findViewById(R.id.show_original_btn);
        this.adContainer = (FrameLayout) findViewById(R.id.ad_container);
        this.density = getResources().getDisplayMetrics().density;
        // The same scaled value later sets both the brush diameter and the seek bar position; for
        // example, 10 becomes 20 at density 2.
        this.brushSize = (int) (this.brushSize * this.density);
        this.recyclerContainer = findViewById(R.id.recycler_container);
        this.transparentBg = findViewById(R.id.transparent_bg);
        this.transparentBg.setOnClickListener(new TransparentClickListener());
        this.backButton = findViewById(R.id.back_button);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    exitDialog = new CancelDialog(CutCutActivity.this, CutCutActivity.this);
                    exitDialog.show();
                } catch (Exception e) {
                }
            }
        });
        this.touchPath = new Path();
        Display screenDisplay = getWindowManager().getDefaultDisplay();
        this.screenSize = new Point();
        screenDisplay.getSize(this.screenSize);
        this.loadingDialog = new ProcessingDialog(this);
        this.loadingDialog.show();
        this.touchImageView = (TouchImageView) findViewById(R.id.touchImageview);
        this.brushView = (BrushImageView) findViewById(R.id.brushView);
        this.touchImageView.setOnTouchListener(new DrawTouchListener());
        this.brushSizeLabel = (TextView) findViewById(R.id.brushsize_or_threshold);
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        int displayHeight = getResources().getDisplayMetrics().heightPixels;
        this.undoButton.setOnClickListener(new UndoClickListener(this));
        this.redoButton.setOnClickListener(new RedoClickListener(this));
        this.saveButton.setOnClickListener(new ProcessClickListener(this));
        this.touchImageView.setOnTouchListener(new DrawTouchListener());
        this.brushSeekBar = (SeekBar) findViewById(R.id.seekbar);
        this.brushSeekBar.setOnSeekBarChangeListener(new SizeSeekBarListener(this));
        this.offsetSeekBar = (SeekBar) findViewById(R.id.seekbarOffset);
        this.offsetSeekBar.setOnSeekBarChangeListener(new WidthSeekBarListener(this));
        this.showOriginalButton.setOnTouchListener(new CanvasTouchListener(this));
        // The offset bar starts at 80, the same value as touchOffset's initial value.
        this.offsetSeekBar.setProgress(80);
        setBrushSize(this.brushSize);
        this.brushSeekBar.setProgress(this.brushSize);
        this.brushSizeLabel.setText("Threshold \n color");
        // In threshold mode, single-finger moves only move the cursor until another tool is
        // chosen.
        this.brushView.setMODE(this.modeThreshold);
        this.currentMode = this.modeThreshold;
        // Loading starts only after the views and listeners above are bound; the tab views are
        // bound after it.
        new Thread(new ImageLoadTask(this)).start();
        updateBrushCursor((float) (this.screenSize.x / 2), (float) (this.screenSize.y / 2));
        BackgroundAdapter backgroundAdapter = new BackgroundAdapter(this);
        RecyclerView colorPickerView = (RecyclerView) findViewById(R.id.recycler_view_color_picker);
        colorPickerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorPickerView.setItemAnimator(new DefaultItemAnimator());
        colorPickerView.setAdapter(backgroundAdapter);
        backgroundAdapter.listener = new ActivityHolder(this);
        this.eraseIcon = (ImageView) findViewById(R.id.imageView_Erase);
        this.eraseLabel = (TextView) findViewById(R.id.tvTitle_Erase);
        this.restoreIcon = (ImageView) findViewById(R.id.imageView_Restore);
        this.restoreLabel = (TextView) findViewById(R.id.tvTitle_Restore);
        this.zoomIcon = (ImageView) findViewById(R.id.imageView_Zoom);
        this.zoomLabel = (TextView) findViewById(R.id.tvTitle_Zoom);
        this.backgroundIcon = (ImageView) findViewById(R.id.imageView_Background);
        this.backgroundLabel = (TextView) findViewById(R.id.tvTitle_Background);
        findViewById(R.id.lin_Erase).setOnClickListener(new TabOneClickListener(this));
        findViewById(R.id.lin_Restore).setOnClickListener(new TabTwoClickListener(this));
        findViewById(R.id.lin_Zoom).setOnClickListener(new TabThreeClickListener(this));
        findViewById(R.id.lin_Background).setOnClickListener(new TabFourClickListener(this));
        if (GlobalAppData.falseFlag.booleanValue()) {
            this.saveText.setText("Save");
        } else {
            this.saveText.setText("Done");
        }
        // MULTIPLY multiplies source and destination colours, so a red line tints light pixels and
        // stays dark over dark ones.
        this.borderPaint = new Paint();
        this.borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        this.borderPaint.setColor(Color.RED);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStrokeJoin(Paint.Join.ROUND);
        this.borderPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Bitmaps are freed after super.onDestroy. The two steps catch exceptions separately, so a
     * failure in one does not stop the other.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            releaseBitmaps();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The ad is paused before super.onPause and resumed after super.onResume.
     */
    @Override
    public final void onPause() {
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only the default view state is saved; bitmaps, undo history and the current tool are not
     * written to the bundle.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Turns touches on the image into strokes on workingBitmap. A single-finger down starts
     * touchPath at the mapped point. Each move extends the path and redraws all of it with erase
     * or restore paint. A lift records an undo snapshot if the stroke reached inside the image.
     */
    public final class DrawTouchListener implements View.OnTouchListener {

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            // With modeNone as the tool, every touch is consumed and ignored.
            if (CutCutActivity.this.currentMode == modeNone) {

                return true;
            }
            int action = event.getAction();
            // While more than one pointer is down, events go to touchImageView and touchMode
            // becomes modeNone. Later single-finger moves then do not paint until the next
            // ACTION_DOWN.
            if (event.getPointerCount() != 1) {
                CutCutActivity.this.touchImageView.onTouchEvent(event);
                CutCutActivity.this.touchMode = CutCutActivity.modeNone;
                CutCutActivity.this.brushView.setMODE(CutCutActivity.this.touchMode);
            } else if (action == MotionEvent.ACTION_DOWN) {
                CutCutActivity.this.touchInsideImage = false;
                CutCutActivity.this.touchImageView.onTouchEvent(event);
                CutCutActivity.this.touchMode = CutCutActivity.this.currentMode;

                float x = event.getX();
                float y = event.getY();

                float currentZoom = CutCutActivity.this.touchImageView.getCurrentZoom();
                // Screen to bitmap mapping: subtract touchOffset from y, subtract the view
                // translation, then divide by zoom. For example, x 500, y 600, offset 80,
                // translation (100, 40) and zoom 2 give bitmap point (200, 240).
                float offsetY = y - CutCutActivity.this.touchOffset;
                if (CutCutActivity.this.paths.size() > 0) {
                    CutCutActivity.this.paths.clear();
                    CutCutActivity.this.pathSizes.clear();
                }
                PointF transForm = CutCutActivity.this.touchImageView.getTransForm();
                double zoom = currentZoom;
                // The int casts truncate toward zero. If the previous stroke never reached the
                // image, touchPath was not replaced, so this moveTo opens a new contour on that
                // same path.
                CutCutActivity.this.touchPath.moveTo((int) (float) ((x - transForm.x) / zoom), (int) (float) ((offsetY - transForm.y) / zoom));
                // Dividing by zoom keeps the on-screen width equal to brushDiameter; for example,
                // diameter 78.9 at zoom 2 gives 39 bitmap pixels.
                CutCutActivity.this.strokeWidth = (int) (CutCutActivity.this.brushDiameter / currentZoom);
                CutCutActivity.this.updateBrushCursor(event.getX(), event.getY());
            } else if (action == MotionEvent.ACTION_MOVE) {
                CutCutActivity.this.touchX = event.getX();
                CutCutActivity.this.touchY = event.getY();

                CutCutActivity.this.updateBrushCursor(CutCutActivity.this.touchX, CutCutActivity.this.touchY);
                if (CutCutActivity.this.touchMode == CutCutActivity.this.modeErase || CutCutActivity.this.touchMode == CutCutActivity.this.modeRestore || CutCutActivity.this.touchMode == CutCutActivity.this.modeZoom) {

                    Bitmap bitmap = CutCutActivity.this.workingBitmap;
                    float x = CutCutActivity.this.touchX;
                    float y = CutCutActivity.this.touchY;
                    float currentZoom = CutCutActivity.this.touchImageView.getCurrentZoom();
                    float offsetY = y - CutCutActivity.this.touchOffset;
                    PointF transForm = CutCutActivity.this.touchImageView.getTransForm();
                    double zoom = currentZoom;
                    int imageX = (int) (float) ((x - transForm.x) / zoom);
                    int imageY = (int) (float) ((offsetY - transForm.y) / zoom);

                    // The test is strict, so points in row 0 or column 0 do not count as inside.
                    if (CutCutActivity.this.touchMode != CutCutActivity.this.modeZoom && !CutCutActivity.this.touchInsideImage && imageX > 0 && imageX < bitmap.getWidth() && imageY > 0 && imageY < bitmap.getHeight()) {
                        CutCutActivity.this.touchInsideImage = true;
                    }

                    // In zoom mode the finger only positions the cursor and adds nothing to the
                    // path.
                    if (CutCutActivity.this.touchMode != CutCutActivity.this.modeZoom) {

                        CutCutActivity.this.touchPath.lineTo(imageX, imageY);
                    }

                    if (CutCutActivity.this.touchMode != CutCutActivity.this.modeZoom) {

                        // The paint is chosen by currentMode, while the branch above tested
                        // touchMode.
                        if (CutCutActivity.this.currentMode == CutCutActivity.this.modeErase) {

                            Paint erasePaint = new Paint();
                            erasePaint.setStrokeWidth(CutCutActivity.this.strokeWidth);
                            erasePaint.setColor(Color.TRANSPARENT);
                            erasePaint.setStyle(Paint.Style.STROKE);
                            erasePaint.setAntiAlias(true);
                            erasePaint.setStrokeJoin(Paint.Join.ROUND);
                            erasePaint.setStrokeCap(Paint.Cap.ROUND);
                            erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                            // The whole path so far is redrawn on each move. SRC writes the
                            // transparent colour directly instead of blending it, which is what
                            // sets pixel alpha to zero.
                            CutCutActivity.this.drawCanvas.drawPath(CutCutActivity.this.touchPath, erasePaint);
                        } else if (CutCutActivity.this.currentMode == CutCutActivity.this.modeRestore) {

                            Paint restorePaint = new Paint();
                            restorePaint.setStrokeWidth(CutCutActivity.this.strokeWidth);
                            restorePaint.setColor(Color.WHITE);
                            restorePaint.setStyle(Paint.Style.STROKE);
                            restorePaint.setAntiAlias(true);
                            restorePaint.setStrokeJoin(Paint.Join.ROUND);
                            restorePaint.setStrokeCap(Paint.Cap.ROUND);
                            // The white paint takes its colours from maskBitmap at the same bitmap
                            // coordinates through the shader. REPEAT matters only outside the
                            // mask's bounds.
                            restorePaint.setShader(new BitmapShader(CutCutActivity.this.maskBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                            CutCutActivity.this.drawCanvas.drawPath(CutCutActivity.this.touchPath, restorePaint);
                        }
                    }
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                CutCutActivity.this.touchMode = CutCutActivity.this.modeThreshold;
                if (CutCutActivity.this.touchInsideImage) {

                    // Stack extends Vector, so remove(0) takes the bottom element, which is the
                    // oldest snapshot.
                    if (CutCutActivity.this.undoStack.size() >= CutCutActivity.this.maxUndo) {
                        CutCutActivity.this.undoStack.remove(0);
                    }
                    CutCutActivity.this.strokeWidths.add(CutCutActivity.this.strokeWidth);

                    // A fresh Path stops the next stroke from redrawing this one.
                    CutCutActivity.this.touchPath = new Path();

                    // The snapshot is taken after the stroke, so the top of the stack matches what
                    // is on screen. copy with true gives a mutable bitmap with the same config.
                    CutCutActivity.this.undoStack.push(CutCutActivity.this.workingBitmap.copy(CutCutActivity.this.workingBitmap.getConfig(), true));

                    // A new edit invalidates redo history, and the popped snapshots are recycled
                    // as they are removed.
                    while (!CutCutActivity.this.redoStack.empty()) {
                        CutCutActivity.this.redoStack.pop().recycle();
                    }
                    CutCutActivity.this.updateUndoRedoButtons();

                }

                // Restores the brush view's mode after a multi-touch or stroke changed it.
                CutCutActivity.this.brushView.setMODE(CutCutActivity.this.currentMode);
                CutCutActivity.this.touchMode = CutCutActivity.modeNone;
            }
            return true;
        }
    }

    /**
     * Hands the result to the calling screen. The background step stores buildResultBitmap,
     * cropped to its non-zero pixels when GlobalAppData.trueFlag is true, into
     * GlobalAppData.sharedBitmap. onPostExecute then dismisses the non-cancelable dialog and
     * finishes with RESULT_OK.
     */
    public final class ApplyCutTask extends AsyncTask<String, Void, String> {

        /**
         * Every path returns this same string, and onPostExecute does not read it.
         */
        public final String errorMessage;

        public ApplyCutTask() {
            errorMessage = "Exception Caught";
        }

        @Override
        public final String doInBackground(String... strings) {
            boolean cropToContent;
            try {
                // If unboxing the flag throws, the task returns before touching sharedBitmap.
                cropToContent = GlobalAppData.trueFlag.booleanValue();
            } catch (Exception e) {
                return errorMessage;
            }
            try {
                if (cropToContent) {
                    Bitmap cropEdit = buildResultBitmap();
                    int left = cropEdit.getWidth();
                    int top = cropEdit.getHeight();
                    int right = 0;
                    int bottom = 0;
                    // Scans column by column with getPixel. Any non-zero ARGB value counts as
                    // content, including a pixel with alpha 0 but non-zero colour bits.
                    for (int i = 0; i < cropEdit.getWidth(); i++) {
                        for (int j = 0; j < cropEdit.getHeight(); j++) {
                            if (cropEdit.getPixel(i, j) != 0) {
                                if (top > j) {
                                    top = j;
                                }
                                if (bottom < j) {
                                    bottom = j;
                                }
                                if (left > i) {
                                    left = i;
                                }
                                if (right < i) {
                                    right = i;
                                }
                            }
                        }
                    }
                    // Example: content in columns 10 to 50 gives left 10 and w 41. With no content
                    // left stays at the full width and right at 0, so w is not positive.
                    int w = right - left + 1;
                    int h = bottom - top + 1;
                    // With an empty box the uncropped bitmap is used.
                    GlobalAppData.sharedBitmap = w > 0 && h > 0 ? Bitmap.createBitmap(cropEdit, left, top, w, h) : cropEdit;
                } else {
                    GlobalAppData.sharedBitmap = buildResultBitmap();
                }
            } catch (Exception e) {
            }
            return errorMessage;
        }

        @Override
        public final void onPostExecute(String result) {
            // Finishing depends only on sharedBitmap being non-null. When it is null, the dialog
            // stays up and the activity remains open.
            if (GlobalAppData.sharedBitmap != null) {
                Dialog dialog = cutDialog;
                if (dialog != null && dialog.isShowing()) {
                    cutDialog.dismiss();
                }
                Intent resultIntent = new Intent();
                // The extra is a fixed marker; the image itself travels through
                // GlobalAppData.sharedBitmap.
                resultIntent.putExtra("data", "data");
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        }

        @Override
        public final void onPreExecute() {
            CutCutActivity activity = CutCutActivity.this;
            // The dialog is shown before the background work starts and cannot be dismissed by the
            // user; onPostExecute closes it.
            cutDialog = new Dialog(activity, R.style.AlertDialogDanger);
            // ColorDrawable(0) gives the dialog a transparent window background.
            cutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            cutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            cutDialog.setCancelable(false);
            cutDialog.setCanceledOnTouchOutside(false);
            cutDialog.setContentView(R.layout.cutcut_progressview);
            ((TextView) cutDialog.findViewById(R.id.title)).setText("Apply Cut Photo");
            cutDialog.show();
        }
    }

    /**
     * Writes the PNG off the UI thread behind a progress dialog. On failure, shown by an empty
     * path, it shows a toast. On success it scans the file into the media store, clears falseFlag,
     * opens Activity_Share with the path as its data and finishes this activity.
     */
    public final class SaveImageTask extends AsyncTask<Void, Void, Void> {
        @Override
        public final Void doInBackground(Void... voids) {
            try {
                // If the InterruptedException is caught, savedPath keeps its previous value.
                savedPath = saveImage(CutCutActivity.this);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            Dialog dialog = progressDialog;
            if (dialog != null && dialog.isShowing()) {
                progressDialog.dismiss();
            }
            // An empty string is how saveImage reports a failed write.
            if (savedPath.equals("")) {
                Toast.makeText(CutCutActivity.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    Context applicationContext = getApplicationContext();
                    File file = new File(savedPath);
                    // The client connects in its own constructor and disconnects after the scan,
                    // so no reference to it is kept here.
                    new FileScanClient(applicationContext, file);
                    GlobalAppData.falseFlag = Boolean.FALSE;
                    Intent i = new Intent().setClass(CutCutActivity.this, Activity_Share.class);
                    // Uri.parse on a plain file path gives a URI with no scheme, only the path.
                    i.setData(Uri.parse(savedPath));
                    startActivity(i);
                    finish();
                } catch (Exception ex) {
                }
            }
            super.onPostExecute(result);
        }

        @Override
        public final void onPreExecute() {
            CutCutActivity activity = CutCutActivity.this;
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setMessage("Please wait ...");
            activity.progressDialog.setCanceledOnTouchOutside(false);
            activity.progressDialog.show();
            super.onPreExecute();
        }
    }

    /**
     * Adds one file to the media store. The constructor connects, onMediaScannerConnected requests
     * the scan with a null MIME type so the scanner infers the type from the extension, and
     * onScanCompleted disconnects.
     */
    public static final class FileScanClient implements MediaScannerConnection.MediaScannerConnectionClient {

        public final String mFilePath;
        public final MediaScannerConnection mScanner;

        public FileScanClient(Context theContext, File f) {
            this.mFilePath = f.getAbsolutePath();
            this.mScanner = new MediaScannerConnection(theContext, this);
            this.mScanner.connect();
        }

        @Override
        public final void onMediaScannerConnected() {
            this.mScanner.scanFile(this.mFilePath, null);
        }

        @Override
        public final void onScanCompleted(String path, Uri uri) {
            this.mScanner.disconnect();
        }
    }

}
