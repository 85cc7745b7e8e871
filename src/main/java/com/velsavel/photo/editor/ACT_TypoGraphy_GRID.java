/*
 * Shows a grid of typography previews and opens the photo-frame editor with the one the user
 * picks. onCreate sets up a bottom banner ad when online and makes sure two typography folders
 * exist. It then fills the static AppUtils.entries and AppUtils.items lists, either from a bundled
 * JSON asset through LoadApplicationsTask when online, or from files already saved in the show
 * folder when offline. entries holds the preview paths given to the grid adapter, and items holds
 * the matching full image path at the same index. The adapter calls back onItemSelected, which
 * forwards the chosen path and the incoming gallery photo path to ACT_PHOTO_FRAME_EDIT_PHOTO.
 */
package com.velsavel.photo.editor;

import app.di.AppUtils;
import photogrid.ApplicationGridAdapter;
import photogrid.ImageGridAdapter;
import app.photogrid.OnItemSelectedListener;
import app.ui.ads.PhotoEditorApp;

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

/**
 * Implements OnItemSelectedListener so that either grid adapter can report taps back to this
 * activity.
 */
public class ACT_TypoGraphy_GRID extends Activity implements OnItemSelectedListener {
    public GridView gridView;
    /**
     * Shared by onCreate, the refresh button and LoadApplicationsTask. onPostExecute dismisses
     * whichever dialog this field points to when it runs, so the refresh handler replaces the
     * field before it starts a new task.
     */
    public ProgressDialog progressDialog;
    /**
     * Prefix put in front of each Preview and BG value read from the JSON asset. It is set from
     * Activity_Creation.decryptBaseUrl in onCreate before any task starts.
     */
    public String galleryPath;

    public AppCompatTextView guideText;

    /**
     * Set only by LoadApplicationsTask. It stays null on the offline path, which uses
     * ImageGridAdapter instead, so onItemSelected skips the redraw in that case.
     */
    public ApplicationGridAdapter grid;
    /**
     * Created only when the network is available during onCreate, which is why the lifecycle
     * methods check it for null.
     */
    public AdView adView;
    public FrameLayout adContainer;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.items_editor_background);

        try {
            if (PhotoEditorApp.isNetworkAvailable(ACT_TypoGraphy_GRID.this)) {
                adContainer = findViewById(R.id.ad_view_container);

                adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.banner_2));
                // calculate adaptive ad size
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                // In onCreate the container has usually not been laid out yet, so its width is
                // often 0 and the screen width is used instead.
                float adWidthPixels = adContainer.getWidth();
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                // The adaptive size call takes a width in dp, so the pixel width is divided by
                // density. For example, 1080 px at density 2.75 gives 392 dp after truncation.
                int adWidth = (int) (adWidthPixels / density);

                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ACT_TypoGraphy_GRID.this,
                        adWidth);
                adView.setAdSize(adSize);
                Bundle extras = new Bundle();
                // Network extra that asks AdMob for a collapsible banner anchored at the bottom
                // edge.
                extras.putString("collapsible", "bottom");
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                // Start loading the ad in the background.
                adView.loadAd(adRequest);
                adContainer.addView(adView);
            } else {
                // Offline, no ad is loaded, so the banner area is collapsed to zero height.
                View rl = findViewById(R.id.relBannerAds);
                rl.getLayoutParams().height = 0;
            }
        } catch (Exception e) {
            // Any failure while setting up the ad is rethrown unchecked, so onCreate does not
            // continue past this point.
            throw new RuntimeException(e);
        }

        this.galleryPath = Activity_Creation.decryptBaseUrl();

        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Non-cancelable, so it stays up until the grid is filled: onPostExecute dismisses it on
        // the online path, and the offline branch below dismisses it otherwise.
        progressDialog = new ProgressDialog(ACT_TypoGraphy_GRID.this);
        progressDialog.setMessage("Please Wait....");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The launching Intent must carry extras with GalleryPhotoPath, or getExtras() returns
        // null and this line throws. The value is kept in a static field and passed on in
        // onItemSelected.
        PhotoEditorApp.currentPath = getIntent().getExtras().getString("GalleryPhotoPath");

        // Both folders are created up front so that the offline branch can list the show folder
        // even on first launch. mkdirs also creates any missing parent folders.
        File imgFileorg = new File(PhotoEditorApp.getTypographyDir(ACT_TypoGraphy_GRID.this).toString());
        if (!imgFileorg.exists()) {
            imgFileorg.mkdirs();
        }

        File imgFile = new File(PhotoEditorApp.getTypographyShowDir(ACT_TypoGraphy_GRID.this).toString());
        if (!imgFile.exists()) {
            imgFile.mkdirs();
        }


        guideText = findViewById(R.id.txtGuide);
        gridView = (GridView) findViewById(R.id.gridViewDialog);

        // Online, the list is built on a background thread; offline, it is built on the spot from
        // files on disk.
        if (PhotoEditorApp.isNetworkAvailable(getApplicationContext())) {
            new LoadApplicationsTask().execute();
        } else {
            try {
                // Fresh lists replace whatever an earlier load left in these static fields.
                AppUtils.entries = new ArrayList<>();
                AppUtils.items = new ArrayList<>();
                // listFiles returns null when the path is not a readable folder. The
                // NullPointerException that follows is caught below and leaves both lists empty,
                // which shows the no-internet panel. The order of the returned files is not
                // specified, so the grid order can vary.
                File[] listFile = new File(PhotoEditorApp.getTypographyShowDir(ACT_TypoGraphy_GRID.this) + "/")
                        .listFiles();
                for (File file : listFile) {
                    AppUtils.entries.add(file.getAbsolutePath());
                    // Each saved preview maps to its full image by swapping the folder name and
                    // the extension. For example, .../TYPOGRAPHY_Show/a.jpg becomes
                    // .../TYPOGRAPHY/a.webp. replace changes every match anywhere in the path.
                    // Adding one item per file keeps items index-aligned with entries.
                    String str = file.getAbsolutePath().toString().replace("TYPOGRAPHY_Show", "TYPOGRAPHY").replace
                            (".jpg", ".webp");
                    AppUtils.items.add(str);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // An empty folder means nothing has been saved for offline use, so the no-internet
                // panel is shown over the empty grid.
                if (AppUtils.entries.size() == 0) {
                    findViewById(R.id.rel_nointernet).setVisibility(View.VISIBLE);
                } else
                    findViewById(R.id.rel_nointernet).setVisibility(View.GONE);
                // The offline adapter gets the same callback, but it is not stored in grid.
                ImageGridAdapter imageGridAdapter = new ImageGridAdapter
                        (ACT_TypoGraphy_GRID.this, AppUtils.entries,
                                ACT_TypoGraphy_GRID.this);
                gridView.setAdapter(imageGridAdapter);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception ignored) {
            }
        }

        guideText.setText("Typography");

        // The retry button acts only when online: it hides the panel, shows a fresh dialog and
        // starts another LoadApplicationsTask, which rebuilds both lists.
        findViewById(R.id.txt_Reffresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PhotoEditorApp.isNetworkAvailable(getApplicationContext())) {
                    findViewById(R.id.rel_nointernet).setVisibility(View.GONE);
                    progressDialog = new ProgressDialog(ACT_TypoGraphy_GRID.this);
                    progressDialog.setMessage("Please Wait....");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    new LoadApplicationsTask().execute();
                } else
                    Toast.makeText(ACT_TypoGraphy_GRID.this, "Please check your internet connection.", Toast
                            .LENGTH_LONG).show();
            }
        });

    }

    /**
     * Called by the grid adapter with the chosen preview path. The editor receives that path under
     * the PhotoFrame key and the incoming gallery photo path under GalleryPhotoPath. Any exception
     * from starting the editor is swallowed, which leaves this screen open.
     */
    @Override
    public void onItemSelected(String strPath) {
        // Redraws the online grid before leaving; grid is null on the offline path.
        if (grid != null)
            grid.notifyDataSetChanged();
        try {

            String str = "PhotoFrame";
            Intent intent1 = new Intent(ACT_TypoGraphy_GRID.this, ACT_PHOTO_FRAME_EDIT_PHOTO.class);
            intent1.putExtra(str, strPath);
            intent1.putExtra("GalleryPhotoPath", PhotoEditorApp.currentPath);
            startActivity(intent1);
        } catch (Exception ignored) {
        }

    }

    /**
     * Fills the shared lists off the UI thread and then installs the adapter on the UI thread. It
     * reads a bundled asset, and each list entry is galleryPath followed by the relative name
     * taken from the JSON.
     */
    public final class LoadApplicationsTask extends AsyncTask<String, String, String> {
        public JSONArray jsonArray = null;

        @Override
        public void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Expects a top-level object with an Applications array whose elements each have
                // Preview and BG strings. getString throws JSONException if either one is missing.
                JSONObject jsonObject = new JSONObject(PhotoEditorApp.readAssetText(ACT_TypoGraphy_GRID.this,
                        "dripart/Typography.json"));
                AppUtils.entries = new ArrayList();
                AppUtils.items = new ArrayList();
                JSONArray jSONArray = jsonObject.getJSONArray("Applications");
                this.jsonArray = jSONArray;
                // Each element adds its Preview to entries and its BG to items, so the same index
                // in both lists refers to the same design.
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject1 = this.jsonArray.getJSONObject(i);
                    AppUtils.entries.add(galleryPath + jSONObject1.getString("Preview"));
                    AppUtils.items.add(galleryPath + jSONObject1.getString("BG"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The result is not used; onPostExecute reads the static lists instead.
            return null;
        }

        @Override
        public void onPostExecute(String str) {
            try {
                ACT_TypoGraphy_GRID.this.grid = new ApplicationGridAdapter
                        (ACT_TypoGraphy_GRID.this, AppUtils.entries, ACT_TypoGraphy_GRID.this);
                gridView.setAdapter(grid);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onDestroy() {

        try {
            // adView exists only if onCreate found a network; destroy releases it.
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception ignored) {
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {

        try {
            // Pauses the ad together with the activity, when an ad was created.
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception ignored) {
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Resumes the ad after the activity resumes.
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        // Ends the activity directly instead of using the default back handling; the close button
        // also goes through here.
        try {
            finish();
        } catch (Exception ignored) {
        }
    }

}
