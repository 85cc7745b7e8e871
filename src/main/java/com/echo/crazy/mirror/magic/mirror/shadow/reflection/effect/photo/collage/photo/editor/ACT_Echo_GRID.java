/*
 * Shows a grid of mirror backgrounds and opens PCPE_ACT_41 with the value the grid reports when an
 * item is picked. With a network connection it loads a bottom adaptive AdMob banner. It then fills
 * the shared AppUtils.entries (previews) and AppUtils.items (full backgrounds) from a bundled JSON
 * asset on an AsyncTask and binds DownloadingGridAdapter. Offline, it collapses the banner area,
 * lists files from the local mirror directory and binds VideoGridAdapter. A non-cancelable
 * progress dialog shown in onCreate is dismissed once an adapter is attached, and the banner
 * follows the activity's pause, resume and destroy calls.
 */
package com.echo.crazy.mirror.magic.mirror.shadow.reflection.effect.photo.collage.photo.editor;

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

import com.lorlalin.paste.photo.editor.photo.collage.Activity_Creation;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.di.AppUtils;

import app.ui.ads.PhotoEditorApp;

import java.io.File;
import java.util.ArrayList;

import app.gallery.DownloadingGridAdapter;
import app.gallery.VideoGridAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ACT_Echo_GRID extends Activity implements OnItemSelectedListener {
    /**
     * Prefix joined to each Preview and BG value from the JSON; it is set in onCreate before
     * AppListLoader starts, and the background thread reads it.
     */
    public String basePath;
    /**
     * Assigned only in AppListLoader.onPostExecute, so offline it stays null and the null checks
     * in onItemSelected and onRestart skip the refresh.
     */
    public DownloadingGridAdapter adapter;
    public GridView gridView;
    public ProgressDialog progressDialog=null;



    /**
     * Created only when the network check passes; otherwise it stays null, which is why every
     * lifecycle method checks it first.
     */
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Called back by the grid adapters with the chosen item; the value goes to PCPE_ACT_41 under
     * the "PhotoFrame" extra, and any failure to start it is swallowed.
     */
    @Override public final void onItemSelected(String paramname) {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        try {
           Intent i= new Intent(ACT_Echo_GRID.this, PCPE_ACT_41.class);
            i.putExtra("PhotoFrame",paramname);
            startActivity(i);
        } catch (Exception ex) {
        }
    }

    @SuppressLint("NewApi")
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.items_editor_background);



        try {
            if(PhotoEditorApp.isNetworkAvailable(ACT_Echo_GRID.this)){
                adContainer = findViewById(R.id.ad_view_container);
                adView = new AdView(this);
                // getAdSize below reads adContainer's width, so the container must be looked up
                // (previous lines) before the size is computed.
                adView.setAdUnitId(getString(R.string.banner_2));

                AdSize adSize = getAdSize();
                adView.setAdSize(adSize);


                Bundle extras = new Bundle();
                // Extra read by the AdMob adapter that asks for a collapsible banner anchored at
                // the bottom edge.
                extras.putString("collapsible", "bottom");

                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

                adView.loadAd(adRequest);
                adContainer.addView(adView);
            }else{
                // Offline, no AdView is built and the banner row is squeezed to zero height so the
                // grid can use the space.
                findViewById(R.id.relBannerAds).getLayoutParams().height = 0;

            }

        }catch (Exception e){
            // Any failure in banner setup is rethrown unchecked, so it ends onCreate instead of
            // being ignored.
            RuntimeException runtimeException = new RuntimeException(e);
            throw runtimeException;        }

        // Must be set before AppListLoader is started, since doInBackground concatenates it onto
        // every JSON path.
        basePath=Activity_Creation.decryptBaseUrl();

        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please Wait....");
        // The user cannot dismiss the dialog; it stays until one of the two branches below
        // attaches an adapter.
        progressDialog.setCancelable(false);
        progressDialog.show();
        findViewById(R.id.img_close).setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View view){
              onBackPressed();
            }
        });

        // Creates the local mirror directory if missing, so the offline branch lists an existing
        // directory.
        File fbackgrounds = new File(PhotoEditorApp.getEcchoMirrorDir(ACT_Echo_GRID.this).toString());
        if (!fbackgrounds.exists()) {
            fbackgrounds.mkdirs();
        }
        gridView = findViewById(R.id.gridViewDialog);
        // Online, the grid is built asynchronously by AppListLoader; the dialog stays up until its
        // onPostExecute runs.
        if(PhotoEditorApp.isNetworkAvailable(getApplicationContext())==true){
            (new AppListLoader()).execute(new String[0]);

        }
        else {
            try {
                // Replaces the shared lists so entries from an earlier load are not mixed in.
                AppUtils.entries = new ArrayList();
                AppUtils.items = new ArrayList();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {

                // Each file's path goes into both lists at the same index. If listFiles returns
                // null, the loop throws, the catch below logs it, and the lists stay empty.
                for (File file : new File(PhotoEditorApp.getEcchoMirrorDir(ACT_Echo_GRID.this) + "/").listFiles()) {
                    AppUtils.entries.add(file.getAbsolutePath());
                    AppUtils.items.add(file.getAbsolutePath().toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // An empty list shows the txt_Festival message in place of an empty grid.
                if (AppUtils.entries.size() == 0) {
                    findViewById(R.id.txt_Festival).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.txt_Festival).setVisibility(View.GONE);
                }
                VideoGridAdapter videoAdapter = new VideoGridAdapter(ACT_Echo_GRID.this, AppUtils.entries, ACT_Echo_GRID.this);
                gridView.setAdapter(videoAdapter);

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception ex) {
            }
        }
    }


    /**
     * Converts the container width from pixels to dp for the anchored adaptive banner. In onCreate
     * the container has not been laid out yet, so its width is 0 and the screen width is used:
     * 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    @Override public final void onDestroy() {
// The banner is destroyed before super.onDestroy, and any exception it throws is ignored.
try {if (this.adView!= null) {
    this.adView.destroy();
}
}catch (Exception e){

}

        super.onDestroy();
    }

    @Override public final void onPause() {
       try {
           if (this.adView!= null) {
               this.adView.pause();
           }
       }catch (Exception e){}
        super.onPause();
    }

    /**
     * Redraws the online grid on returning from another activity, such as PCPE_ACT_41.
     */
    @Override public final void onRestart() {
        super.onRestart();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override public final void onResume() {
        super.onResume();
        try {
            if (this.adView!= null) {
                this.adView.resume();
            }
        }catch (Exception e){

        }
    }


    @Override public final void onBackPressed() {
        try {


            // Only finishes the activity; super.onBackPressed is not called, and img_close routes
            // here too.
            finish();

        }catch (Exception e){

        }
    }

    /**
     * Reads the bundled JSON asset off the UI thread, then binds the grid on the UI thread; the
     * String result is unused and always null.
     */
    public final class AppListLoader extends AsyncTask<String, String, String> {


        public JSONArray applications = null;

        public AppListLoader() {
        }

        @Override public final void onPreExecute() {

        }

        /**
         * Lists are replaced only after the asset text parses as a JSONObject, so invalid JSON
         * leaves the previous lists in place. A failure inside the loop leaves the records added
         * so far. Index i in entries and items always comes from the same record.
         */
        @Override public final String doInBackground(String... args) {
            try {
                String jobj1 = PhotoEditorApp.readAssetText(ACT_Echo_GRID.this,"dripart/echo_mirror.json");
                JSONObject jobj = new JSONObject(jobj1);
                AppUtils.entries = new ArrayList();
                AppUtils.items = new ArrayList();



                this.applications = jobj.getJSONArray("Applications");
                for (int i = 0; i < this.applications.length(); i++) {
                    JSONObject c = this.applications.getJSONObject(i);
                    AppUtils.entries.add(basePath+ c.getString("Preview"));
                    AppUtils.items.add(basePath+c.getString("BG"));
                }
            } catch (JSONException e) {

                e.printStackTrace();


            }
            return null;
        }

        /**
         * Only entries (the previews) reach the adapter; items stays in AppUtils for other code.
         * Any exception here is swallowed before the dialog is dismissed.
         */
        @Override public final void onPostExecute(String file_url) {
            try {
                adapter = new DownloadingGridAdapter(ACT_Echo_GRID.this, AppUtils.entries, ACT_Echo_GRID.this);
                gridView.setAdapter(adapter);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            }
        }


    }
}
