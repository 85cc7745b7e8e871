/*
 * Shows one category's effect items in a swipeable pager with a row of dot indicators, and on the
 * action button makes sure the item's assets exist before a photo is picked and segmented.
 * openPhoto checks whether the item's zip is already extracted under PhotoEditorApp.selectedPath.
 * If it is not, ZipDownloadTask downloads and unzips it and then carries on the same way. With
 * assets in place, the activity either returns the folder path to its caller when
 * PhotoEditorApp.adEnabled is set, or opens PhotoSelectionActivity for a result. onActivityResult
 * decodes the chosen photo and runs image segmentation, and starts ActivityInvisible only when the
 * mask contains a byte equal to 1.
 */
package com.landaria.view.viewpager.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.DownloadHelpers;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import imaging.BitmapDecoder;

import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.bramerel.gallery.pro.GlobalAppData;
import com.bramerel.gallery.pro.PhotoSelectionActivity;

import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.Task;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import gallery.ItemData;
import gallery.PagerAdapter;

import app.ui.ads.PhotoEditorApp;

public class Activity_Viewpager extends Activity {
    /**
     * Set from the file path PhotoSelectionActivity returns and saved in onSaveInstanceState;
     * being static, it keeps its last value across instances.
     */
    public static Uri imageUri;
    /**
     * Holds the foreground of the latest successful segmentation. It is stored whether or not
     * ActivityInvisible is then started.
     */
    public static Bitmap cutBitmap;
    public static String categoryName;
    public static int screenWidth;
    /**
     * Set by the segmentation success callback when a mask byte equals 1, and reset to false
     * before ActivityInvisible starts so the next analysis begins from false.
     */
    public Boolean humanDetected;
    /**
     * Created and shown in openPhoto just before ZipDownloadTask starts; onPostExecute dismisses
     * it, so the task relies on it existing.
     */
    public ProgressDialog loadingDialog;
    /**
     * Full path of the downloaded zip. It is written by ZipDownloadTask on its background thread
     * and read in onPostExecute to unzip, delete and build the result path.
     */
    public StringBuilder pathBuilder;
    public AppCompatImageView previewPane;
    public Bitmap sourceBitmap;
    public MLImageSegmentationAnalyzer segmentationAnalyzer;
    public String selectedPath;
    /**
     * pathLink and positionCategory are stored by openPhoto and forwarded to ActivityInvisible as
     * extras.
     */
    public String pathLink;
    public int positionCategory;
    /**
     * Follows the visible pager page and is forwarded as Selected_position.
     */
    public int currentPosition;
    public int startPosition;
    /**
     * Used both to launch PhotoSelectionActivity and to match its result in onActivityResult.
     */
    public final int requestCode = 2021;
    public LinearLayout dotLayout;
    public String catId;
    public int type;
    public TextView[] dots;
    /**
     * ItemData entries copied from PhotoEditorApp.effectMap for catId; each index matches a pager
     * page and a dot.
     */
    public ArrayList items;
    public ViewPager viewPager;
    public Dialog cutDialog;
    /**
     * maxHeight and maxWidth stay null until the first photo result, then keep the first measured
     * size of the preview's parent.
     */
    public Integer maxHeight;
    public Integer maxWidth;

    public Activity_Viewpager() {
        // Starts false, so the first analysis sets it only on a matching mask byte.
        this.humanDetected = false;
    }

    /**
     * Chooses one of three paths: download when the extracted folder has no bg.webp, return the
     * folder to the caller, or pick a photo. Requires PhotoEditorApp.selectedPath to be set; the
     * access button sets it just before calling.
     */
    public void openPhoto(String str, int i) {
        this.pathLink = str;
        this.positionCategory = i;
        File file = new File(PhotoEditorApp.selectedPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        StringBuilder builder = new StringBuilder();
        builder.append(PhotoEditorApp.selectedPath);
        builder.append(File.separator);
        builder.append(PhotoEditorApp.getFileNameFromPath(this.pathLink));
        String sb = builder.toString();
        // Example: with selectedPath /t and a derived name a.zip, this checks /t/a/bg.webp.
        // replace removes every ".zip" in the full path, not only a trailing one.
        if (!new File(sb.replace(".zip", "") + "/bg.webp").exists()) {
            // Without a network, only a warning toast is shown.
            if (PhotoEditorApp.isNetworkAvailable(this)) {
                ProgressDialog progressDialog = new ProgressDialog(this);
                this.loadingDialog = progressDialog;
                progressDialog.setMessage("Please Wait....");
                this.loadingDialog.setCancelable(false);
                this.loadingDialog.show();
                // Further work moves to ZipDownloadTask.onPostExecute, which repeats the two
                // branches below after unzipping.
                new ZipDownloadTask().execute(new String[]{this.pathLink});
                return;
            }
            Toast.makeText(this, getResources().getString(R.string.internet_warning), Toast.LENGTH_SHORT).show();
        } else if (PhotoEditorApp.adEnabled.booleanValue()) {
            Intent intent = new Intent();
            intent.putExtra("path", builder.toString().replace(".zip", ""));
            // The caller receives the folder path without ".zip".
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Without the flag, PhotoSelectionActivity is started; its result comes back to
            // onActivityResult, matched by requestCode.
            startActivityForResult(new Intent(new Intent(this, PhotoSelectionActivity.class)), this.requestCode);
        }
    }

    /**
     * Rebuilds every dot on each call: it clears dotLayout, adds one TextView per item showing the
     * same HTML entity in black1, then recolors only index i with colorAccent. i must be a valid
     * index into items, or the final array access throws.
     */
    public void updateDots(int i) {
        this.dots = new TextView[this.items.size()];
        this.dotLayout.removeAllViews();
        int i2 = 0;
        while (true) {
            TextView[] textViewArr = this.dots;
            if (i2 < textViewArr.length) {
                textViewArr[i2] = new TextView(this);
                this.dots[i2].setText(Html.fromHtml("&#9673;"));
                this.dots[i2].setTextSize(20.0f);
                this.dots[i2].setTextColor(getResources().getColor(R.color.black1));
                this.dots[i2].setPadding(3, 0, 3, 0);
                this.dotLayout.addView(this.dots[i2]);
                i2++;
            } else {
                this.dots[i].setTextColor(getResources().getColor(R.color.colorAccent));
                return;
            }
        }
    }

    /**
     * Acts only on results for requestCode with RESULT_OK and a non-null intent. A non-cancelable
     * dialog stays up until a segmentation callback or the no-bitmap branch dismisses it.
     */
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        int i3 = 0;
        if (i == this.requestCode && i2 == RESULT_OK && intent != null) {
            Dialog dialog = new Dialog(this, R.style.AlertDialogDanger);
            this.cutDialog = dialog;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.cutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            this.cutDialog.setCancelable(false);
            this.cutDialog.setCanceledOnTouchOutside(false);
            this.cutDialog.setContentView(R.layout.cutcut_progressview);
            this.cutDialog.show();
            // imgUrl is treated as a local file path and wrapped in a file Uri.
            this.selectedPath = intent.getStringExtra("imgUrl");
            Uri fromFile = Uri.fromFile(new File(this.selectedPath));
            imageUri = fromFile;
            if (fromFile != null) {
                // The parent's size is read only on the first result and then reused.
                if (this.maxWidth == null) {
                    this.maxWidth = Integer.valueOf(((View) this.previewPane.getParent()).getWidth());
                }
                Integer num = this.maxWidth;
                if (this.maxHeight == null) {
                    this.maxHeight = Integer.valueOf(((View) this.previewPane.getParent()).getHeight());
                }
                Integer num2 = this.maxHeight;
                StringBuilder sb = new StringBuilder();
                sb.append("height ");
                sb.append(num2);
                sb.append(", width ");
                sb.append(num);
                Log.i("CaptureImage", sb.toString());
                Pair pair = new Pair(num, num2);
                // The decode asks for twice the parent's size. Example: a 540x720 parent requests
                // 1080x1440 from BitmapDecoder.decodeSampledBitmap.
                this.sourceBitmap = BitmapDecoder.decodeSampledBitmap(this, imageUri, (Integer) pair.first * 2, (Integer) pair.second * 2);
                if (this.sourceBitmap != null) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("width ");
                    sb2.append(this.sourceBitmap.getWidth());
                    sb2.append(", height ");
                    sb2.append(this.sourceBitmap.getHeight());
                    Log.i("CaptureImage", sb2.toString());
                }
                this.previewPane.setImageBitmap(this.sourceBitmap);
            }
            MLAnalyzerFactory instance = MLAnalyzerFactory.getInstance();
            // A new analyzer is built on every result, with analyzer type 0 and exact mode on.
            this.segmentationAnalyzer = instance.getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory().setAnalyzerType(0).setExact(true).create());
            // i3 acts as a flag and is 1 only when decoding produced a bitmap.
            if (this.sourceBitmap != null) {
                i3 = 1;
            }
            if (i3 != 0) {
                // The analysis runs asynchronously. The method returns right after the listeners
                // are registered, and whichever callback runs dismisses the dialog.
                Task asyncAnalyseFrame = this.segmentationAnalyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(this.sourceBitmap).create());
                asyncAnalyseFrame.addOnSuccessListener(new OnSuccessListener(){

                    public void onSuccess(Object obj) {
                        MLImageSegmentation mLImageSegmentation = (MLImageSegmentation)obj;
                        byte[] byArray = mLImageSegmentation.getMasks();
                        int n = 0;
                        // Stops at the first byte equal to 1, since one match is enough to set the
                        // flag.
                        while (n < byArray.length) {
                            if (byArray[n] == 1) {
                                Activity_Viewpager.this.humanDetected = true;
                                break;
                            }
                            ++n;
                        }
                        if (Activity_Viewpager.this.cutDialog.isShowing()) {
                            Activity_Viewpager.this.cutDialog.dismiss();
                        }
                        cutBitmap = mLImageSegmentation.getForeground();
                        if (Activity_Viewpager.this.humanDetected.booleanValue()) {
                            Activity_Viewpager.this.humanDetected = false;
                            // The extras carry the zip URL, the photo path, the category position,
                            // the current page and the launch type.
                            Intent intent = new Intent(Activity_Viewpager.this.getApplicationContext(), ActivityInvisible.class);
                            intent.putExtra("pathlink", Activity_Viewpager.this.pathLink);
                            intent.putExtra("Selected_Path", Activity_Viewpager.this.selectedPath);
                            intent.putExtra("Position_Category", Activity_Viewpager.this.positionCategory);
                            intent.putExtra("Selected_position", Activity_Viewpager.this.currentPosition);
                            intent.putExtra("type", Activity_Viewpager.this.type);
                            Activity_Viewpager.this.startActivity(intent);
                            return;
                        }
                        Toast.makeText(Activity_Viewpager.this.getApplicationContext(), "Detect only  human object, So please select a photo of a human. ", Toast.LENGTH_SHORT).show();
                    }
                });
                asyncAnalyseFrame.addOnFailureListener(new OnFailureListener(){

                    public void onFailure(Exception exception) {
                        if (Activity_Viewpager.this.cutDialog.isShowing()) {
                            Activity_Viewpager.this.cutDialog.dismiss();
                        }
                        Toast.makeText(Activity_Viewpager.this.getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }
            // Reached when decoding gave no bitmap. No analysis runs, so the dialog must be
            // dismissed here.
            if (this.cutDialog.isShowing()) {
                this.cutDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), R.string.please_select_picture, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads Cat_ID, cat_name, position (default 0) and type (default 2) from the launching intent,
     * then builds the pager from the category's items.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_viewpager);
        GlobalAppData.setupAdBanner(this, (RelativeLayout) findViewById(R.id.relAds), (ImageView) findViewById(R.id.appinstall_app_icon), (Button) findViewById(R.id.appinstall_call_to_action), (TextView) findViewById(R.id.appinstall_headline), (ProgressBar) findViewById(R.id.pb));
        this.previewPane = (AppCompatImageView) findViewById(R.id.previewPane);
        Intent intent = getIntent();
        intent.getBooleanExtra("IsPro", false);
        this.catId = intent.getStringExtra("Cat_ID");
        categoryName = intent.getStringExtra("cat_name");
        this.startPosition = intent.getIntExtra("position", 0);
        this.type = intent.getIntExtra("type", 2);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Static width in pixels, used to size the pager below.
        screenWidth = displayMetrics.widthPixels;
        ((AppCompatTextView) findViewById(R.id.text_categoryname)).setText(categoryName);
        this.items = new ArrayList();
        int i = 0;
        // Copies each ItemData for catId into items; a missing key gives zero items. The else
        // branch ends the loop and finishes setup.
        while (true) {
            ArrayList<ItemData> arrayList = PhotoEditorApp.effectMap.get(this.catId);
            if (i < (arrayList != null ? arrayList.size() : 0)) {
                ArrayList<ItemData> arrayList2 = PhotoEditorApp.effectMap.get(this.catId);
                if (arrayList2 == null) {
                    arrayList2 = new ArrayList<>();
                }
                this.items.add(arrayList2.get(i));
                i++;
            } else {
                ViewPager viewPager2 = (ViewPager) findViewById(R.id.viewpager);
                this.viewPager = viewPager2;
                // Pager height is the remaining width times 1440/1080, after subtracting the
                // _28sdp dimension. Example: screenWidth 1080 and a dimension of 84 px give
                // (1080-84)*1440/1080 = 1328.
                viewPager2.getLayoutParams().height = ((screenWidth - ((int) getResources().getDimension(R.dimen._28sdp))) * 1440) / 1080;
                this.dotLayout = (LinearLayout) findViewById(R.id.layout_dot);
                PagerAdapter pagerAdapter = new PagerAdapter(this, this.items);
                this.viewPager.setAdapter(pagerAdapter);
                this.viewPager.setCurrentItem(this.startPosition);
                // Set here so currentPosition holds the launch page before any page change is
                // reported.
                this.currentPosition = this.startPosition;
                this.viewPager.setPageMargin(20);
                updateDots(this.startPosition);
                this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    public void onPageScrollStateChanged(int i) {
                    }

                    // Keeps currentPosition and the highlighted dot in step with the visible page.
                    public void onPageSelected(int i) {
                        Activity_Viewpager viewpager = Activity_Viewpager.this;
                        viewpager.currentPosition = i;
                        viewpager.updateDots(i);
                    }

                    public void onPageScrolled(int i, float f, int i2) {
                    }
                });
                findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
                findViewById(R.id.get_access_btn).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        try {
                            // The item comes from the current page. Any exception here or inside
                            // openPhoto is caught, and the click then does nothing more.
                            ItemData item = (ItemData) items.get(viewPager.getCurrentItem());
                            try {
                                // selectedPath must be set before openPhoto reads it. If this step
                                // fails, the error is ignored and openPhoto runs with the previous
                                // value.
                                PhotoEditorApp.selectedPath = PhotoEditorApp.tempFile.getAbsolutePath().toString();
                                File file = new File(PhotoEditorApp.selectedPath);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                            } catch (Exception e) {
                            }
                            openPhoto(item.extra, item.itemCount);
                        } catch (Exception e) {
                        }
                    }
                });
                return;
            }
        }
    }

    /**
     * Sets up the ad banner again each time the activity returns from being stopped.
     */
    public void onRestart() {
        super.onRestart();
        GlobalAppData.setupAdBanner(this, (RelativeLayout) findViewById(R.id.relAds), (ImageView) findViewById(R.id.appinstall_app_icon), (Button) findViewById(R.id.appinstall_call_to_action), (TextView) findViewById(R.id.appinstall_headline), (ProgressBar) findViewById(R.id.pb));
    }

    /**
     * Always saves imageUri; the maximum sizes are saved only once they have been measured.
     */
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelable("KEY_CUTCUT_URI", imageUri);
        Integer num = this.maxWidth;
        if (num != null) {
            bundle.putInt("KEY_CUTCUT_MAX_WIDTH", num);
        }
        Integer num2 = this.maxHeight;
        if (num2 != null) {
            bundle.putInt("KEY_CUTCUT_MAX_HEIGHT", num2);
        }
    }

    /**
     * Closes with finish instead of the default back handling.
     */
    public void onBackPressed() {
        try {
            finish();
        } catch (Exception e) {
        }
    }

    /**
     * Downloads the zip at the single URL it is given into PhotoEditorApp.selectedPath. Then, on
     * the UI thread, it unzips the file and carries on as openPhoto does after extraction.
     */
    public class ZipDownloadTask extends AsyncTask {

        @Override
        public Object doInBackground(Object... objArr) {
            String[] strArr = (String[]) objArr;
            try {
                this.url = new URL(strArr[0]);
                this.url.openConnection().connect();
                // Reads through a buffered stream of 8192 bytes and copies in 1024-byte chunks
                // below.
                InputStream bufferedInputStream = new BufferedInputStream(this.url.openStream(), 8192);
                File file = new File(PhotoEditorApp.selectedPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Rebuilt for each download, so onPostExecute sees this download's file.
                Activity_Viewpager.this.pathBuilder = new StringBuilder();
                Activity_Viewpager.this.pathBuilder.append(PhotoEditorApp.selectedPath);
                Activity_Viewpager.this.pathBuilder.append(File.separator);
                Activity_Viewpager.this.pathBuilder.append(PhotoEditorApp.fileNameFromUrl(this.url));
                File file2 = new File(Activity_Viewpager.this.pathBuilder.toString());
                // Deletes an existing file of the same name so the new download replaces it.
                if (file2.isFile()) {
                    file2.delete();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                byte[] bArr = new byte[1024];
                while (true) {
                    int read = bufferedInputStream.read(bArr);
                    if (read != -1) {
                        fileOutputStream.write(bArr, 0, read);
                    } else {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        bufferedInputStream.close();
                        // Returns Boolean.TRUE only after the whole stream is written and both
                        // streams are closed.
                        return Boolean.TRUE;
                    }
                }
            } catch (Exception e) {
                // A failure returns null, which onPostExecute treats as a failed download.
                Log.e("Error: ", String.valueOf(e.getMessage()));
                return null;
            }
        }

        @Override
        public void onPostExecute(Object obj) {
            if (Activity_Viewpager.this.loadingDialog.isShowing()) {
                Activity_Viewpager.this.loadingDialog.dismiss();
            }
            if (obj == null) {
                Toast.makeText(Activity_Viewpager.this, Activity_Viewpager.this.getResources().getString(R.string.internet_warning), Toast.LENGTH_SHORT).show();
                return;
            }
            // Unzips into the zip path minus ".zip" plus a slash, so /t/a.zip extracts into /t/a/.
            // It then deletes the zip, leaving the folder where openPhoto looks for bg.webp.
            DownloadHelpers.unzip(Activity_Viewpager.this.pathBuilder.toString(), Activity_Viewpager.this.pathBuilder.toString().replace(".zip", "") + "/");
            new File(Activity_Viewpager.this.pathBuilder.toString()).delete();
            if (PhotoEditorApp.adEnabled.booleanValue()) {
                Intent intent = new Intent();
                intent.putExtra("path", Activity_Viewpager.this.pathBuilder.toString().replace(".zip", ""));
                Activity_Viewpager.this.setResult(RESULT_OK, intent);
                Activity_Viewpager.this.finish();
                return;
            }
            // Same PhotoSelectionActivity branch as in openPhoto, so onActivityResult handles both
            // alike.
            Activity_Viewpager.this.startActivityForResult(new Intent(new Intent(Activity_Viewpager.this, PhotoSelectionActivity.class)), Activity_Viewpager.this.requestCode);
        }

        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Set in doInBackground and passed to fileNameFromUrl to name the saved file.
         */
        public URL url;
    }
}
