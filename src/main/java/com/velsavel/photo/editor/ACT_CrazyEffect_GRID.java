/*
 * Shows a grid of preview images and opens ACT_PHOTO_FRAME_EDIT_PHOTO for the one the user picks.
 * With a connection, onCreate starts CrazyEffectLoadTask, which parses a bundled JSON asset in the
 * background. The task fills the static lists AppUtils.entries (preview addresses) and
 * AppUtils.items (paired full-image addresses), index by index, each prefixed with baseUrl;
 * onPostExecute then binds entries to the grid. Offline, the same two lists are built from image
 * files already saved on the device. A bottom banner ad is created only when online, and the
 * lifecycle methods pause, resume and destroy it.
 */
package com.velsavel.photo.editor;

import app.photogrid.DownloadingAdapter;
import app.photogrid.ImageAdapter;
import app.photogrid.OnItemSelectedListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import app.di.AppUtils;
import app.ui.ads.PhotoEditorApp;
import com.lorlalin.paste.photo.editor.photo.collage.Activity_Creation;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ACT_CrazyEffect_GRID extends Activity implements OnItemSelectedListener {
    /**
     * Null when the device was offline during onCreate, which is why each lifecycle method checks
     * it before use.
     */
    public AdView adView;
    /**
     * Prefix joined to every Preview and BG value from the JSON; doInBackground reads it, so it
     * must be set before any load task starts.
     */
    public String baseUrl;
    public FrameLayout adContainer;

    /**
     * Set only by onPostExecute after an online load; it stays null on the offline path, which
     * binds a local ImageAdapter instead.
     */
    public DownloadingAdapter adapter;
    public AppCompatTextView guideText;
    public GridView gridView;
    /**
     * The refresh button replaces this with a new dialog; onPostExecute reads the field when it
     * runs, so it dismisses whichever dialog is current at that moment.
     */
    public ProgressDialog progressDialog;

    @Override
    @SuppressLint("SuspiciousIndentation")
    public final void onItemSelected(String name) {
        // Listener callback, since this activity is passed as the listener to both grid adapters;
        // it refreshes the bound adapter when there is one, then opens the editor.
        DownloadingAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Passes the chosen name and the path saved in onCreate; any exception from building or
        // starting the intent is dropped, and the user stays on the grid.
        try {
            Intent intent = new Intent(ACT_CrazyEffect_GRID.this, ACT_PHOTO_FRAME_EDIT_PHOTO.class);
            intent.putExtra("PhotoFrame", name);
            intent.putExtra("GalleryPhotoPath", PhotoEditorApp.currentPath);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    @SuppressLint({"NewApi"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.items_editor_background);
        Boolean onOffAd = PhotoEditorApp.adEnabled;
        // Assigned before the network check, so the load task started later in onCreate already
        // sees the prefix.
        baseUrl=Activity_Creation.decryptBaseUrl();
        try {
            if (PhotoEditorApp.isNetworkAvailable(ACT_CrazyEffect_GRID.this)) {
                adContainer = (FrameLayout) this.findViewById(R.id.ad_view_container);
                adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.banner_2));

                // Adaptive banner width in dp: container width, or screen width before layout
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                float adWidthPixels = adContainer.getWidth();
                // getWidth() is still 0 in onCreate because no layout pass has run; e.g. a 1080 px
                // screen at density 2.75 gives 1080 / 2.75 = 392.7, truncated to a 392 dp banner.
                if (adWidthPixels == 0f) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                adView.setAdSize(adSize);

                // Create an extras Bundle to make the banner collapsible at the bottom.
                Bundle extras =
                        new Bundle();
                extras.putString("collapsible", "bottom");

                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras) // Add the Bundle to the AdRequest.
                        .build();
                adView.loadAd(adRequest);
                // The view is attached only after its size and request are set.
                adContainer.addView(adView);
            } else {
                // Collapses the banner area to zero height; adView stays null on this path.
                findViewById(R.id.relBannerAds).getLayoutParams().height = 0;

            }
        } catch (Exception e) {
            // Any failure while setting up the ad is rethrown unchecked, which ends onCreate.
            throw new RuntimeException(e);
        }

        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Non-cancelable, so the user cannot dismiss it before the grid is bound; onPostExecute or
        // the offline branch below closes it.
        progressDialog = new ProgressDialog(ACT_CrazyEffect_GRID.this);
        progressDialog.setMessage("Please Wait....");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Bundle bundle = getIntent().getExtras();
        // Requires the launching intent to carry extras; the path is kept in a static field so
        // onItemSelected can forward it later.
        PhotoEditorApp.currentPath = bundle.getString("GalleryPhotoPath");
        File folder = new File(PhotoEditorApp.getCrazyEffectDir(this).toString());
        // Creates the store directory and any missing parents on first run.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The offline branch lists this show directory, so it has to exist before that listing.
        File folder1 = new File(PhotoEditorApp.getCrazyEffectShowDir(this).toString());
        if (!folder1.exists()) {
            folder1.mkdirs();
        }
        guideText = (AppCompatTextView) findViewById(R.id.txtGuide);
        gridView = (GridView) findViewById(R.id.gridViewDialog);
        if (PhotoEditorApp.isNetworkAvailable(getApplicationContext())) {
            CrazyEffectLoadTask photoFrameLoadTask = new CrazyEffectLoadTask();
            photoFrameLoadTask.execute();
        } else {

            // Without a connection, fall back to previews already saved on the device.
            try {
                // Fresh lists replace whatever an earlier screen left in the shared static fields.
                AppUtils.entries = new ArrayList<String>();
                AppUtils.items = new ArrayList<String>();
                File mediaStorageDir = new File(PhotoEditorApp.getCrazyEffectShowDir(this) + "/");
                // The list order follows listFiles, which has no defined order; an empty directory
                // leaves both lists empty.
                for (File f : mediaStorageDir.listFiles()) {
                    AppUtils.entries.add(f.getAbsolutePath());
                    // Derives the paired full file by rewriting every occurrence of both
                    // substrings in the absolute path, e.g. .../CrazyEffect_Show/a.jpg becomes
                    // .../CrazyEffect/a.webp.
                    AppUtils.items.add(f.getAbsolutePath().toString().replace("CrazyEffect_Show","CrazyEffect").replace(".jpg",".webp"));
                }

            } catch (Exception e) {

                e.printStackTrace();

            }

            try {
                // An empty list shows the no-connection panel; the grid is still bound, with no
                // items.
                if (AppUtils.entries.size() == 0) {
                    findViewById(R.id.rel_nointernet).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.rel_nointernet).setVisibility(View.GONE);
                }

                // The adapter receives the preview paths and this activity as its selection
                // listener; the adapter field is not set here.
                ImageAdapter imageAdapter = new ImageAdapter(this, AppUtils.entries, this);
                gridView.setAdapter(imageAdapter);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }


            } catch (Exception e) {
            }
        }
        guideText.setText("Magic Frame");

        // Retries an online load; while offline it only shows a message and leaves the current
        // grid as it is.
        findViewById(R.id.txt_Reffresh).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (PhotoEditorApp.isNetworkAvailable(getApplicationContext())) {
                    findViewById(R.id.rel_nointernet).setVisibility(View.GONE);
                    // Each retry needs a new dialog and a new task, because an AsyncTask instance
                    // can run only once.
                    progressDialog = new ProgressDialog(ACT_CrazyEffect_GRID.this);
                    progressDialog.setMessage("Please Wait....");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    CrazyEffectLoadTask photoFrameLoadTask = new CrazyEffectLoadTask();
                    photoFrameLoadTask.execute();
                } else {
                    Toast.makeText(ACT_CrazyEffect_GRID.this, "Please check your internet connection.", Toast.LENGTH_LONG).show();
                }
            }
        });


    }


    /**
     * Parses the asset off the main thread and binds the result on it; doInBackground returns null
     * and onPostExecute does not read it, so the outcome travels through AppUtils.entries.
     */
    public final class CrazyEffectLoadTask extends AsyncTask<String, String, String> {
        public JSONArray applications = null;

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... param) {
            JSONObject jsonObject = null;
            try {
                // If this text is not valid JSON, the next line throws before the lists are reset,
                // so they keep their previous contents.
                String String = PhotoEditorApp.readAssetText(ACT_CrazyEffect_GRID.this,"dripart/CrazyEffect.json");
                jsonObject = new JSONObject(String);
                AppUtils.entries = new ArrayList<String>();
                AppUtils.items = new ArrayList<String>();
                // Expects a top-level Applications array of objects with Preview and BG strings; a
                // missing key throws JSONException and leaves the lists filled only up to that
                // index.
                applications = jsonObject.getJSONArray("Applications");
                for (int i = 0; i < applications.length(); i++) {
                    JSONObject jsonObject1 = applications.getJSONObject(i);
                    // Both lists grow together, so index i in entries always pairs with index i in
                    // items.
                    AppUtils.entries.add(baseUrl + jsonObject1.getString("Preview"));
                    AppUtils.items.add(baseUrl + jsonObject1.getString("BG"));
                }
            } catch (JSONException e) {
                // Only JSONException is caught; onPostExecute still runs and binds whatever the
                // lists hold.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public final void onPostExecute(String temp) {
            try {
                // Runs on the main thread and keeps the adapter so onItemSelected can refresh it;
                // the no-connection panel is hidden by the refresh button before the task starts.
                adapter = new DownloadingAdapter(ACT_CrazyEffect_GRID.this, AppUtils.entries, ACT_CrazyEffect_GRID.this);
                gridView.setAdapter(adapter);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onDestroy() {
        try {
            if (adView!= null) {
                // Releases the banner before the activity is torn down; skipped when no ad was
                // created.
                adView.destroy();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        try {
            if (adView!= null) {
                // The banner is paused before super.onPause, while onResume resumes it after
                // super.onResume, in the reverse order.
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
            if (adView!= null) {
                adView.resume();
            }
        } catch (Exception e) {
        }

    }


    @Override
    public final void onBackPressed() {
        try {

            // Finishes directly without calling super.onBackPressed, so the close button and the
            // back key both just end this screen.
            finish();

        } catch (Exception ignored) {

        }
    }

}
