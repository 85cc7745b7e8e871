/*
 * Application subclass that holds process-wide state: a static reference to itself, the device's
 * images grouped by bucket, the current selection and a list of sponsored apps. onCreate records
 * the first launch time, stores the context and instance, initializes OneSignal and, when a
 * network is available, starts SponsorLoadTask, which fills the ShareAppListener lists and sets
 * sponsorLoaded on completion. setupAdBanner reads those lists to fill a banner or collapse it.
 * loadImageBuckets queries the media store into bucketIds and bucketImages, which
 * getImagesForBucket serves; resetData clears and rebuilds them.
 */
package com.bramerel.gallery.pro;

import sponsor.ShareAppListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lorlalin.paste.photo.editor.photo.collage.Activity_Creation;
import com.onesignal.OneSignal;
import com.onesignal.EditorUtils;

import gallery.PhotoItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import imageload.ImageLoadCallback;
import imageload.ImageRequestOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.ads.PhotoEditorApp;

public class GlobalAppData extends Application {

    public static Boolean falseFlag = false;
    /**
     * Replaced by the running application in onCreate; until then it holds an object built at
     * class load that the system never attached a context to.
     */
    public static GlobalAppData instance = new GlobalAppData();
    public static int pendingCount = 0;
    public static Boolean sharedFlag;
    /**
     * The chained assignment sets both sharedFlag and trueFlag to true.
     */
    public static Boolean trueFlag = sharedFlag = true;
    public static Context appContext;
    public static JSONArray sponsorList;
    /**
     * Set on the main thread by SponsorLoadTask.onPostExecute; while false, setupAdBanner
     * collapses the banner.
     */
    public static boolean sponsorLoaded;
    public static Bitmap sharedBitmap;
    public static GPUImageView gpuPreview;
    /**
     * Maps each bucket id to that bucket's non-GIF images, newest taken first, as filled by
     * loadImageBuckets.
     */
    public HashMap<String, ArrayList<PhotoItem>> bucketImages;
    /**
     * Bucket ids without duplicates, in the order each bucket's newest non-GIF image appears in
     * the query.
     */
    public ArrayList<String> bucketIds;
    public int minSize = Integer.MAX_VALUE;
    public String firstBucketId = "";
    /**
     * Current picks; removeSelectedAt lowers an item's selectedCount by one for each removal.
     */
    public final ArrayList<PhotoItem> selectedImages = new ArrayList<>();

    /**
     * Shows one randomly chosen sponsor from the ShareAppListener lists, or collapses the banner
     * by setting its layout height to zero when there is no network, sponsors are not loaded or
     * the name list is empty. The icon loads through Glide while the progress bar shows; success
     * hides the bar, failure leaves it visible at zero. The click handler reads
     * ShareAppListener.selectedIndex when tapped, so a later call to this method changes which
     * package it opens.
     */
    public static void setupAdBanner(final Activity activity, final RelativeLayout relAds, final ImageView appinstall_app_icon, final Button appinstall_call_to_action, final TextView appinstall_headline, final ProgressBar progressBar) {

        try {
            if (!PhotoEditorApp.isNetworkAvailable(activity)) {
                ViewGroup.LayoutParams params = relAds.getLayoutParams();
                params.height = 0;
                return;
            }
        } catch (Exception ee) {
            throw new RuntimeException(ee);
        }

        try {
            if (sponsorLoaded) {
                if (!ShareAppListener.appNames.isEmpty()) {
                    // nextInt(size) yields 0 to size-1; with three names the index is 0, 1 or 2,
                    // and the same index picks the name, icon and package, since the task fills
                    // the three lists together.
                    ShareAppListener.selectedIndex = new Random().nextInt(ShareAppListener.appNames.size());

                    ImageRequestOptions requestOptions = new ImageRequestOptions();

                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.VISIBLE);

                    appinstall_headline.setText(ShareAppListener.appNames.get(ShareAppListener.selectedIndex));

                    RequestManager requestManager = Glide.with(activity.getApplicationContext());
                    requestManager.applyDefaultRequestOptions(requestOptions);
                    requestManager.load(ShareAppListener.iconUrls.get(ShareAppListener.selectedIndex).toString())
                            .listener(new ImageLoadCallback<Drawable>() {
                                @Override
                                public void onLoadFailed() {
                                    progressBar.setProgress(0);
                                    progressBar.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onResourceReady(final Object drawable) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            })
                            .into(appinstall_app_icon);

                    appinstall_call_to_action.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            try {
                                // The market scheme is tried first; if starting that intent
                                // throws, for example because nothing handles it, the catch opens
                                // the same package's web store page instead.
                                ShareAppListener.marketUrl = "market://details?id=" + ShareAppListener.packageNames.get(ShareAppListener.selectedIndex).toString();

                                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(ShareAppListener.marketUrl)));
                            } catch (Exception e) {
                                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + ShareAppListener.packageNames.get(ShareAppListener.selectedIndex).toString())));
                            }
                        }
                    });

                } else {
                    ViewGroup.LayoutParams params = relAds.getLayoutParams();
                    params.height = 0;

                }
            } else {
                ViewGroup.LayoutParams params = relAds.getLayoutParams();
                params.height = 0;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Drops the bucket map and the selection, then rebuilds the buckets synchronously on the
     * calling thread.
     */
    public final void resetData() {
        bucketImages = null;
        selectedImages.clear();
        System.gc();
        loadImageBuckets();
    }

    @SuppressLint("Range")
    public final void loadImageBuckets() {
        // Both collections are replaced rather than cleared, so lists already handed out by
        // getImagesForBucket keep their old contents.
        bucketIds = new ArrayList<>();
        bucketImages = new HashMap<>();
        // Rows come newest-taken first, so each bucket's list and the bucketIds order follow that
        // ordering.
        Cursor query = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id", "bucket_display_name", "bucket_id", "orientation"}, null, null, "datetaken DESC");
        if (query.moveToFirst()) {
            int columnIndex = query.getColumnIndex("bucket_display_name");
            int columnIndex2 = query.getColumnIndex("bucket_id");
            int columnIndex3 = query.getColumnIndex("_id");
            int columnIndex4 = query.getColumnIndex("orientation");
            // Read from the first row before the GIF filter, so it can name a bucket holding only
            // GIFs, which has no entry in bucketImages; getImagesForBucket then returns an empty
            // list for it.
            this.firstBucketId = query.getString(columnIndex2);
            do {
                PhotoItem photoItem = new PhotoItem();
                String path = query.getString(query.getColumnIndex("_data"));
                photoItem.imagePath = path;
                // The suffix test is case-sensitive, so a path ending in .GIF is kept.
                if (!path.endsWith(".gif")) {
                    String string = query.getString(columnIndex);
                    String string2 = query.getString(columnIndex2);
                    // contains scans the list for every row, so the cost grows with rows times
                    // buckets.
                    if (!this.bucketIds.contains(string2)) {
                        this.bucketIds.add(string2);
                    }
                    // A new list is created only for a bucket's first image; put after add
                    // reinserts the same list for later images.
                    ArrayList<PhotoItem> arrayList = this.bucketImages.get(string2);
                    if (arrayList == null) {
                        arrayList = new ArrayList<>();
                    }
                    photoItem.bucketName = string;
                    photoItem.imageId = Long.valueOf(query.getLong(columnIndex3));
                    photoItem.orientation = Integer.valueOf(query.getInt(columnIndex4));
                    arrayList.add(photoItem);
                    this.bucketImages.put(string2, arrayList);
                }
            } while (query.moveToNext());
        }
        query.close();
    }

    /**
     * Casts to a raw list so callers get the stored list itself; an id with no entry, including
     * null, returns a fresh empty list.
     */
    public final ArrayList<Object> getImagesForBucket(String str) {
        ArrayList<Object> arrayList = (ArrayList) this.bucketImages.get(str);
        return arrayList == null ? new ArrayList<>() : arrayList;
    }

    /**
     * Indexes at or past the end are ignored instead of throwing.
     */
    public final void removeSelectedAt(int i) {
        if (i < this.selectedImages.size()) {
            PhotoItem remove = this.selectedImages.remove(i);
            remove.selectedCount--;
        }
    }

    public final void onCreate() {
        super.onCreate();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Written only when absent, so the stored value keeps the time of the very first launch
        // across later starts.
        if (!preferences.contains("FIRST_LAUNCH")) {
            preferences.edit().putLong("FIRST_LAUNCH", new Date().getTime()).apply();
        }

        // From here on static users such as PhotoSelectionActivity see the real application with
        // its bucket and selection fields.
        instance = this;
        appContext = getApplicationContext();
        OneSignal.g = 7;
        OneSignal.f_3 = 1;
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        appContext.getSharedPreferences("Data", 0);
        // A policy built with nothing enabled replaces any earlier VM policy, so no VM checks
        // remain active.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        if (PhotoEditorApp.isNetworkAvailable(getApplicationContext())) {
            // The permissive thread policy, which also allows network use on the main thread, is
            // applied only when a network is present at startup.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            // Runs once per process start; without a network at launch, sponsorLoaded stays false
            // and every banner stays collapsed.
            new SponsorLoadTask().execute();
        }


    }

    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    public final class SponsorLoadTask extends AsyncTask<String, String, Object> {

        /**
         * Kept unless the fetched JSON is non-null; onPostExecute treats this exact text as
         * failure.
         */
        public String status = "Exception Caught";

        public final Object doInBackground(String... param) {

            try {
                Boolean adEnabled = PhotoEditorApp.adEnabled;
                JSONObject json = EditorUtils.fetchJson(Activity_Creation.decryptBaseUrl().replace("AutoCut/", "") + "/AD/Sponserd.json");

                // The three lists are replaced before the fetch result is checked, so a null
                // result leaves them empty.
                ShareAppListener.iconUrls = new ArrayList<String>();
                ShareAppListener.packageNames = new ArrayList<String>();
                ShareAppListener.appNames = new ArrayList<String>();


                if (json != null) {
                    // Status turns to Done before parsing, so a JSONException after this point
                    // still reports success with whatever entries were added up to then.
                    status = "Done";

                    sponsorList = json.getJSONArray("frame_img_list");

                    try {
                        PhotoEditorApp.shuffleJsonArray(sponsorList);
                    } catch (Exception ignored) {

                    }

                    // Keep at most nine sponsored apps, skipping this app itself
                    for (int i = 0; i < sponsorList.length(); i++) {
                        JSONObject nameList = sponsorList.getJSONObject(i);

                        if (!nameList.getString("Package").toString().equalsIgnoreCase(getPackageName().toString())) {
                            // Checking only iconUrls suffices because all three lists grow
                            // together; the loop still reads every remaining entry after the
                            // ninth.
                            if (ShareAppListener.iconUrls.size() <= 8) {
                                ShareAppListener.iconUrls.add(nameList.getString("Icon"));
                                ShareAppListener.appNames.add(nameList.getString("Name"));
                                ShareAppListener.packageNames.add(nameList.getString("Package"));
                            }
                        }

                    }


                }

            } catch (JSONException ignored) {
            }

            return status;
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final void onPostExecute(Object result) {
            // Runs on the main thread; any status other than the failure text, including Done,
            // marks sponsors as loaded.
            if (((String) result).equalsIgnoreCase("Exception Caught")) {
                sponsorLoaded = false;
            } else {
                sponsorLoaded = true;
            }
        }
    }

}
