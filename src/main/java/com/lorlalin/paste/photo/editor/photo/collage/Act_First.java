/*
 * Shows a scrolling list of template categories and runs person segmentation on photos that other
 * screens return. onCreate loads a collapsible adaptive banner when a network is available, resets
 * the shared category lists and map on PhotoEditorApp, and starts CategoryLoadTask. That task
 * parses a local template JSON file off the main thread, then groups its items into ParentItem
 * rows for a vertical RecyclerView. onActivityResult handles request codes 2060, 2040 and 2030:
 * the first forwards the returned path to CutCutActivity, and the other two decode a scaled
 * preview, segment it, and open the emoji or blur background screen only when the mask contains a
 * person pixel. The pause, resume and destroy callbacks drive the banner and release the analyzer
 * and bitmaps.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ads.DialogCloseListener;
import app.ui.ads.FirstPermissionListener;
import app.ui.ads.PhotoEditorApp;

import imaging.BitmapDecoder;

import com.mibenex.emoji.BlurBackgroundActivity;
import com.mibenex.emoji.EmojiBackgroundActivity;
import com.lorlalin.photocut.focus.CutCutActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.bramerel.gallery.pro.GlobalAppData;

import gallery.ItemData;
import gallery.ParentAdapter;
import gallery.ParentItem;

import tasks.OnSuccessListener;
import tasks.OnFailureListener;
import tasks.Task;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose instance fields are written by onActivityResult and read by the segmentation
 * callbacks and onDestroy, so they outlive a single request.
 */
public class Act_First extends Activity {
    /**
     * Static, so it is shared by every instance; the success callback overwrites it and onDestroy
     * recycles it.
     */
    public static Bitmap foregroundBitmap;
    public ImageView previewPane;
    /**
     * Static URI of the last picked image, set just before loadScaledPreview and written into the
     * saved state bundle under KEY_CUTCUT_URI.
     */
    public static Uri imageUri;
    /**
     * Null until loadScaledPreview fills it from the preview parent's size; once set, later picks
     * reuse the same bound.
     */
    public Integer maxWidth;
    public Integer maxHeight;
    /**
     * Set to true by a success callback when any mask byte equals 1, and reset to false only on
     * the path that launches the next screen.
     */
    public Boolean Humancheck = false;
    public MLImageSegmentationAnalyzer analyzer;
    /**
     * Non-cancelable progress dialog shown while a photo is decoded and segmented; dismissed by
     * the callbacks, by showFailure, or when decoding fails.
     */
    public Dialog pdCheck;

    public RecyclerView recyclerView;
    /**
     * Static so the loading label can be hidden from onPostExecute after the category rows are
     * bound.
     */
    public static AppCompatTextView loadingText;
    /**
     * Prefix joined to every Preview and BG path that doInBackground reads, so it must be set
     * before the task starts.
     */
    public String baseUrl;

    public FrameLayout adContainer;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, otherwise Android throws when the
        // content has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first);
        try {

            // The banner is built only when a network is reachable; otherwise the banner area's
            // layout height is set to 0.
            if (PhotoEditorApp.isNetworkAvailable(Act_First.this)) {

                adContainer = findViewById(R.id.ad_view_container);
                adView = new AdView(Act_First.this);
                adView.setAdUnitId(getString(R.string.banner_1));

                // Determine the screen width (less decorations) to use for the ad width.
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float density = outMetrics.density;

                // During onCreate the container has not gone through layout yet, so getWidth
                // normally returns 0 and the fallback below applies.
                float adWidthPixels = adContainer.getWidth();

                // If the ad hasn't been laid out, default to the full screen width.
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }

                // The adaptive size API takes dp, not pixels: for example, 1080 px at density 2.75
                // gives 392.7, and the int cast keeps 392 dp.
                int adWidth = (int) (adWidthPixels / density);

                // Height is chosen by the SDK for the current orientation from the dp width
                // computed above.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                // Set the adaptive ad size on the ad view.
                adView.setAdSize(adSize);

                Bundle extras = new Bundle();
                // The "collapsible" network extra with value "bottom" asks the AdMob adapter for a
                // collapsible banner anchored at the bottom edge.
                extras.putString("collapsible","bottom");
                AdRequest request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                adView.loadAd(request);
                adContainer.addView(adView);


            } else {
                View adFb = findViewById(R.id.relBannerAds);
                ViewGroup.LayoutParams paramsFB = adFb.getLayoutParams();
                paramsFB.height = 0;
            }
        } catch (Exception e) {
            // Any exception from the ad setup is rethrown unchecked, so it propagates out of
            // onCreate instead of being ignored.
            throw new RuntimeException(e);
        }

        loadingText = findViewById(R.id.app_txt_loading);


        JSONArray arrayTemplateList = GlobalAppData.sponsorList;
        // Read before the task starts because doInBackground builds every item URL from it.
        baseUrl = Activity_Creation.decryptBaseUrl();


        try {
            // Replaces this thread's StrictMode policy with one that permits every operation, so
            // disk or network work on the main thread is not flagged.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // The shared lists and map are replaced before execute because doInBackground only
            // appends to them; starting with fresh ones keeps a second onCreate from doubling the
            // entries.
            PhotoEditorApp.categoryIds = new ArrayList<String>();
            PhotoEditorApp.categoryPositions = new ArrayList<Integer>();

            PhotoEditorApp.categoryNames = new ArrayList<String>();
            PhotoEditorApp.categoryTypes = new ArrayList<Integer>();

            PhotoEditorApp.effectMap = new HashMap<String, ArrayList<ItemData>>();


            // doInBackground runs on a worker thread, and then onPostExecute runs on the main
            // thread where the views can be touched.
            new CategoryLoadTask().execute();
        } catch (Exception e) {

        }


        // Initialize a image view to store the original image.
        previewPane = findViewById(R.id.previewPane);


        try {
            // Any exception from loading the image buckets is caught and dropped, so it cannot
            // abort the screen.
            GlobalAppData.instance.loadImageBuckets();
        } catch (Exception e) {

        }

    }

    /**
     * Inner class, so it can call findViewById and read baseUrl on the enclosing activity.
     */
    public final class CategoryLoadTask extends AsyncTask<String, String, String> {
        /**
         * These fields hold the last parsed arrays only while parsing; onPostExecute works from
         * PhotoEditorApp instead.
         */
        public JSONArray list_categories = null;
        public JSONArray list_element = null;

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(String file_url) {
            try {
                // The same ParentItem object is added to both imageList and frameList, so the two
                // lists share their row entries.
                PhotoEditorApp.imageList = new ArrayList<ParentItem>();
                PhotoEditorApp.frameList = new ArrayList<ParentItem>();
                // categoryIds and categoryNames are read with the same index here, so an entry at
                // index i must describe the same category in both lists.
                for (int i = 0; i < PhotoEditorApp.categoryIds.size(); i++) {
                    // Each category gets a new tempList, filled below from effectMap with that
                    // category's items in file order.
                    PhotoEditorApp.tempList = new ArrayList<ItemData>();
                    ParentItem entity = new ParentItem(PhotoEditorApp.categoryNames.get(i).toString(), PhotoEditorApp.tempList);
                    PhotoEditorApp.imageList.add(entity);
                    PhotoEditorApp.frameList.add(entity);
                    String effectId = "" + PhotoEditorApp.categoryIds.get(i).toString();
                    // The bound is 0 when effectMap has no entry for the id; for example, a
                    // category with an empty product_details array never gets a map entry and
                    // becomes a row with no items.
                    for (int j = 0; j < ((PhotoEditorApp.effectMap.get(effectId) != null) ? PhotoEditorApp.effectMap.get(effectId).size() : 0); j++) {
                        ArrayList<ItemData> tempAsset = (PhotoEditorApp.effectMap.get(effectId) != null) ? PhotoEditorApp.effectMap.get(effectId) : new ArrayList<ItemData>();
                        ItemData item = tempAsset.get(j);
                        PhotoEditorApp.tempList.add(item);
                    }

                }
                // The adapter is attached only after every row is built, and the loading label is
                // hidden last.
                recyclerView = findViewById(R.id.parent_recyclerview);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Act_First.this, LinearLayoutManager.VERTICAL, false);
                ParentAdapter parentAdapter = new ParentAdapter(Act_First.this, PhotoEditorApp.imageList);
                recyclerView.setAdapter(parentAdapter);
                recyclerView.setLayoutManager(linearLayoutManager);
                loadingText.setVisibility(View.GONE);

            } catch (Exception e) {

            }

        }

        @Override
        public String doInBackground(String... args) {
            try {
                // Reads the whole template file as text and expects a JSON object whose "data"
                // array lists the categories.
                JSONObject jsonCategories = new JSONObject(PhotoEditorApp.readFileText(PhotoEditorApp.getTemplateFile(Act_First.this).getAbsolutePath()));
                list_categories = jsonCategories.getJSONArray("data");
                for (int i = 0;
                     i < list_categories.length(); i++) {
                    JSONObject jsonCategory = list_categories.getJSONObject(i);

                    String categoryName = jsonCategory.getString("cat_name");
                    String categoryId = jsonCategory.getString("cat_id");
                    int categoryType = jsonCategory.getInt("type");
                    // Each id is stored once even if it repeats in the file.
                    if (!PhotoEditorApp.categoryIds.contains(categoryId)) {
                        PhotoEditorApp.categoryIds.add(categoryId);
                    }


                    // Within one run i grows on every iteration, so on a freshly reset list each
                    // index is added exactly once.
                    if (!PhotoEditorApp.categoryPositions.contains(i)) {
                        PhotoEditorApp.categoryPositions.add(i);
                    }


                    // A name is added only when the id list just grew, which keeps names
                    // index-aligned with ids. For example, if cat_id "7" appears twice, the second
                    // time both lists already have size n, so the second name is skipped.
                    if (PhotoEditorApp.categoryNames.size() < PhotoEditorApp.categoryIds.size()) {
                        PhotoEditorApp.categoryNames.add(categoryName);
                    }
                    // Only distinct types are kept, so this list is not index-aligned with the
                    // ids: types 1, 1, 2 give [1, 2].
                    if (!PhotoEditorApp.categoryTypes.contains(categoryType)) {
                        PhotoEditorApp.categoryTypes.add(categoryType);
                    }


                    // Each product becomes one ItemData, appended to the category's existing list,
                    // so repeated ids merge their products under one key.
                    list_element = jsonCategory.getJSONArray("product_details");
                    for (int j = 0; j < list_element.length(); j++) {
                        JSONObject jsonObject = list_element.getJSONObject(j);
                        ArrayList<ItemData> listItem = PhotoEditorApp.effectMap.get(categoryId);
                        listItem = (listItem != null) ? listItem : new ArrayList<ItemData>();
                        ItemData item = new ItemData();
                        item.categoryId = categoryId;
                        item.type = categoryType;
                        // itemCount stores the category's index in the file, not a count of items.
                        item.itemCount = i;
                        item.name = categoryName;
                        item.isPro = jsonObject.getBoolean("isPro");
                        // The URLs are plain string concatenation, so baseUrl must already end
                        // with whatever separator the stored paths expect.
                        item.imageUrl = baseUrl + jsonObject.getString("Preview");
                        item.extra = baseUrl + jsonObject.getString("BG");
                        listItem.add(item);
                        PhotoEditorApp.effectMap.put(categoryId, listItem);
                    }
                }
            } catch (JSONException e) {

                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The result is not used by onPostExecute.
            return null;
        }

        @Override
        public void onCancelled(String result) {
            super.onCancelled(result);
        }
    }

    @Override
    public void onBackPressed() {
        // Ends the activity directly on back.
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Width and height are stored only once loadScaledPreview has set them, since putInt
        // cannot take null.
        outState.putParcelable(KEY_CUTCUT_URI, imageUri);
        if (maxWidth != null) {
            outState.putInt(KEY_CUTCUT_MAX_WIDTH, maxWidth);
        }
        if (maxHeight != null) {
            outState.putInt(KEY_CUTCUT_MAX_HEIGHT, maxHeight);
        }
    }

    public Bitmap scaledBitmap;

    /**
     * Loads a smaller version of the image for preview.
     */
    public void loadScaledPreview() {
        // Without a picked image there is nothing to decode, and scaledBitmap keeps its previous
        // value.
        if (imageUri == null) {
            return;
        }
        // Set the height and width using the size of the preview pane.
        if (maxWidth == null) {
            // The bound comes from the preview's parent view, so it reflects the laid-out area
            // available for the image.
            maxWidth = ((View) previewPane.getParent()).getWidth();
        }
        if (maxHeight == null) {
            maxHeight = ((View) previewPane.getParent()).getHeight();
        }

        Log.i("CaptureImage", "height " + maxHeight + ", width " + maxWidth);

        // Use the smaller version for image preview.
        Pair<Integer, Integer> sizePair = new Pair<Integer, Integer>(maxWidth, maxHeight);
        // The decode target is twice the pane size: a 540 x 960 pane asks the decoder for about
        // 1080 x 1920.
        int targetWidth = sizePair.first * 2;
        int targetHeight = sizePair.second * 2;
        scaledBitmap = BitmapDecoder.decodeSampledBitmap(this, imageUri, targetWidth, targetHeight);
        // A failed decode leaves scaledBitmap null, which onActivityResult treats as "no picture"
        // and answers with a toast.
        if (scaledBitmap == null) {
            return;
        }
        Log.i("CaptureImage", "width " + scaledBitmap.getWidth() + ", height " + scaledBitmap.getHeight());
        // Set the preview image.
        previewPane.setImageBitmap(scaledBitmap);
    }

    // Keys for storing activity state.
    private static final String KEY_CUTCUT_URI = "KEY_CUTCUT_URI";
    private static final String KEY_CUTCUT_MAX_WIDTH = "KEY_CUTCUT_MAX_WIDTH";
    private static final String KEY_CUTCUT_MAX_HEIGHT = "KEY_CUTCUT_MAX_HEIGHT";

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // A cancelled result never reaches any case, so no dialog or analyzer is created for it.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        switch (requestCode) {

            // Request code 2060 only forwards the returned "imgUrl" path to CutCutActivity,
            // without segmentation.
            case 2060:
                if (resultCode == Activity.RESULT_OK &&
                        imageReturnedIntent != null) {
                    String url = imageReturnedIntent.getStringExtra("imgUrl");
                    Intent intentImage = new Intent(Act_First.this, CutCutActivity.class);
                    intentImage.putExtra("path", url);
                    startActivity(intentImage);

                }

                break;


            // Request code 2040 segments the returned photo and opens EmojiBackgroundActivity when
            // a person is found.
            case 2040:
                if (resultCode == Activity.RESULT_OK &&
                        imageReturnedIntent != null) {
                    // The dialog is shown before the decode and the analysis so the user cannot
                    // act while they run; each exit path below dismisses it.
                    pdCheck = new Dialog(Act_First.this, R.style.AlertDialogDanger);
                    pdCheck.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    pdCheck.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    pdCheck.setCancelable(false);
                    pdCheck.setCanceledOnTouchOutside(false);
                    pdCheck.setContentView(R.layout.cutcut_progressview);

                    pdCheck.show();
                    String url = imageReturnedIntent.getStringExtra("imgUrl");


                    // The "imgUrl" extra is treated as a local file path, and the resulting URI
                    // becomes the shared imageUri.
                    imageUri = Uri.fromFile(new File(url));
                    loadScaledPreview();


                    MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                            .setAnalyzerType(0)
                            .setExact(true)
                            .create();
                    // A new analyzer is created for each pick and kept in the field, which
                    // onDestroy stops.
                    analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
                    boolean imageSaved = false;


                    Bitmap frame = null;

                    // The scaled preview bitmap itself is the frame sent to the analyzer, so
                    // segmentation runs at the preview resolution.
                    if (scaledBitmap == null) {
                        imageSaved = false;

                    } else {
                        imageSaved = true;

                        frame = scaledBitmap;
                    }
                    if (imageSaved) {

                        MLFrame lensFrame = new MLFrame.Creator().setBitmap(frame).create();

                        // The analysis runs asynchronously; the listeners registered below handle
                        // its result on completion.
                        Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(lensFrame);
                        task.addOnSuccessListener(new OnSuccessListener() {
                            @Override
                            public void onSuccess(Object result) {
                                MLImageSegmentation imgSegmentation = (MLImageSegmentation) result;
                                //Transacting logic for segment success.
                                if (imgSegmentation != null) {
                                    //Obtain the image with only the human body.
                                    foregroundBitmap = imgSegmentation.getForeground();
                                    // The scan stops at the first mask byte equal to 1; if none is
                                    // found, Humancheck keeps its previous value.
                                    byte[] res = imgSegmentation.getMasks();
                                    // Human body category
                                    for (int i = 0; i < res.length; i++) {
                                        if (res[i] == 1) {
                                            Humancheck = true;
                                            break;
                                        }
                                    }
                                    //show your view
                                    if (pdCheck != null && pdCheck.isShowing()) {
                                        pdCheck.dismiss();
                                    }
                                    if (foregroundBitmap != null) {

                                        if (Humancheck == true) {
                                            Humancheck = false;
                                            Intent intentImage = new Intent(Act_First.this, EmojiBackgroundActivity.class);
                                            // The effectively final local url is captured by the
                                            // anonymous listener, so the next screen receives the
                                            // original file path, not the scaled bitmap.
                                            intentImage.putExtra("path", url);
                                            startActivity(intentImage);
                                        } else {
                                            Toast.makeText(getApplicationContext(), "Detect only  human object, So please select a photo of a human. ", Toast.LENGTH_SHORT).show();
                                        }

                                    } else {
                                        Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();

                                    }

                                } else {
                                    showFailure(Act_First.this);
                                }
                            }
                        });
                        task.addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                //Transacting logic for segmentation failure.
                                showFailure(Act_First.this);

                            }
                        });


                    } else {
                        // Reached when decoding returned null; the dialog shown above would
                        // otherwise stay up, since it cannot be cancelled.
                        pdCheck.dismiss();
                        Toast.makeText(getApplicationContext(), R.string.please_select_picture, Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // Request code 2030 follows the same steps as 2040 but opens BlurBackgroundActivity on
            // success.
            case 2030:
                if (resultCode == Activity.RESULT_OK &&
                        imageReturnedIntent != null) {
                    pdCheck = new Dialog(Act_First.this, R.style.AlertDialogDanger);
                    pdCheck.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    pdCheck.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    pdCheck.setCancelable(false);
                    pdCheck.setCanceledOnTouchOutside(false);
                    pdCheck.setContentView(R.layout.cutcut_progressview);
                    pdCheck.show();
                    String url = imageReturnedIntent.getStringExtra("imgUrl");


                    imageUri = Uri.fromFile(new File(url));
                    loadScaledPreview();


                    MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                            .setAnalyzerType(0)
                            .setExact(true)
                            .create();
                    analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
                    boolean imageSaved = false;

                    Bitmap frame = null;

                    if (scaledBitmap == null) {
                        imageSaved = false;

                    } else {
                        imageSaved = true;

                        frame = scaledBitmap;
                    }
                    if (imageSaved) {

                        MLFrame lensFrame = new MLFrame.Creator().setBitmap(frame).create();

                        Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(lensFrame);
                        task.addOnSuccessListener(new OnSuccessListener() {
                            @Override
                            public void onSuccess(Object result) {
                                MLImageSegmentation imgSegmentation = (MLImageSegmentation) result;
                                //Transacting logic for segment success.
                                if (imgSegmentation != null) {
                                    //Obtain the image with only the human body.
                                    foregroundBitmap = imgSegmentation.getForeground();
                                    byte[] res = imgSegmentation.getMasks();
                                    // Human body category
                                    for (int i = 0; i < res.length; i++) {
                                        if (res[i] == 1) {
                                            Humancheck = true;
                                            break;
                                        }
                                    }


                                    //show your view
                                    if (pdCheck != null && pdCheck.isShowing()) {
                                        pdCheck.dismiss();
                                    }

                                    if (foregroundBitmap != null) {

                                        if (Humancheck == true) {
                                            Humancheck = false;

                                            Intent intentImage = new Intent(Act_First.this, BlurBackgroundActivity.class);
                                            intentImage.putExtra("path", url);
                                            startActivity(intentImage);
                                        } else {
                                            Toast.makeText(getApplicationContext(), "Detect only  human object, So please select a photo of a human. ", Toast.LENGTH_SHORT).show();

                                        }

                                    } else {
                                        Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();

                                    }

                                } else {
                                    showFailure(Act_First.this);
                                }
                            }
                        });
                        task.addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                //Transacting logic for segmentation failure.
                                showFailure(Act_First.this);

                            }
                        });


                    } else {
                        pdCheck.dismiss();
                        Toast.makeText(getApplicationContext(), R.string.please_select_picture, Toast.LENGTH_SHORT).show();
                    }
                }

                break;


        }
    }

    /**
     * Static helper that takes the activity explicitly; it closes the progress dialog if it is
     * showing, then shows a short "Fail" toast.
     */
    public static void showFailure(Act_First activity) {
        if (activity.pdCheck != null && activity.pdCheck.isShowing()) {
            activity.pdCheck.dismiss();
        }
        Toast.makeText(activity.getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Stopping the analyzer releases its resources; an IOException is only logged so the
            // bitmap cleanup below still runs.
            if (analyzer != null) {
                try {
                    analyzer.stop();
                } catch (IOException e) {
                    Log.e("CaptureImage", "Stop analyzer failed: " + e.getMessage());
                }
            }

            // The null third entry is skipped by the check below; each bitmap is recycled at most
            // once because recycled ones are skipped.
            Bitmap[] bitmapList = {scaledBitmap, foregroundBitmap, null};
            for (Bitmap b : bitmapList) {
                if (b != null && !b.isRecycled()) {
                    b.recycle();
                }
            }
        } catch (Exception e) {
        }
        try {
            if (adView != null) {
                // Destroying the banner in a separate try keeps an ad error from affecting the
                // cleanup above.
                adView.destroy();
            }
        } catch (Exception e) {

        }

    }



    @Override
    public void onPause() {
        try {
            if (adView != null) {
                // The banner is paused before super.onPause, while the activity is still in its
                // resumed state.
                adView.pause();
            }
        } catch (Exception e) {
        }
        super.onPause();
    }
    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            // Request code 123: an empty grantResults array means the request was interrupted, and
            // only the first permission's result is checked.
            case 123: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // A full-screen dialog explains the denial; btnLATER closes it through
                    // DialogCloseListener and btnDOES hands the activity and dialog to
                    // FirstPermissionListener.
                    final Dialog dialogDeleteImage = new Dialog(Act_First.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    dialogDeleteImage.requestWindowFeature(Window.FEATURE_NO_TITLE);
                  dialogDeleteImage.setContentView(R.layout.dialog_permission);
                    dialogDeleteImage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogDeleteImage.setCanceledOnTouchOutside(false);
                    Button btnClose = (Button) dialogDeleteImage.findViewById(R.id.btnLATER);
                    Button btnReset = (Button) dialogDeleteImage.findViewById(R.id.btnDOES);
                    btnClose.setOnClickListener(new DialogCloseListener(dialogDeleteImage));
                    btnReset.setOnClickListener(new FirstPermissionListener(this,dialogDeleteImage));
                    dialogDeleteImage.show();
                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (adView != null) {
                // Resumes the banner paused in onPause; adView is null when no network was
                // available in onCreate.
                adView.resume();
            }
        } catch (Exception e) {

        }
    }

}
