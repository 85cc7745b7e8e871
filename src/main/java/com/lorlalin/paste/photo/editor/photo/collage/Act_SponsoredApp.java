/*
 * Shows two grids of promoted apps read from JSON files on a server whose address comes from
 * Activity_Creation.decryptBaseUrl. When the network is available, onCreate starts LoadAdsTask and
 * LoadAdListTask. Each task rebuilds its own three parallel static lists in AdDataHolder (icons,
 * names, packages) off the UI thread. On success it hides the progress overlay and attaches an
 * adapter. The adapters read those lists by position, load icons with Glide, and open the store
 * page of the tapped package, so each adapter relies on its lists being complete and equal in
 * length before setAdapter runs.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.onesignal.EditorUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.ads.PhotoEditorApp;
import imageload.ImageRequestOptions;
import data.AdDataHolder;

public class Act_SponsoredApp extends Activity {

    public static final int INITIAL_INDEX = 0;
    /**
     * Row backgrounds, indexed by adapter position in both adapters; it holds 50 entries, so
     * positions must stay below 50.
     */
    public int[] adBackgrounds;
    /**
     * adGrid is looked up in onCreate and again in LoadAdsTask.onPostExecute; adListGrid is
     * assigned only in LoadAdListTask.onPostExecute.
     */
    public ScrollableGridView adGrid, adListGrid;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws if this call
        // comes after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sponsored);

        // Ten drawables repeated five times, so position i gets ads_bg((i mod 10) + 1); for
        // example, position 12 gets ads_bg3 and position 49 gets ads_bg10.
        adBackgrounds = new int[]{
                R.drawable.ads_bg1,
                R.drawable.ads_bg2,
                R.drawable.ads_bg3,
                R.drawable.ads_bg4,
                R.drawable.ads_bg5,
                R.drawable.ads_bg6,
                R.drawable.ads_bg7,
                R.drawable.ads_bg8,
                R.drawable.ads_bg9,
                R.drawable.ads_bg10,
                R.drawable.ads_bg1,
                R.drawable.ads_bg2,
                R.drawable.ads_bg3,
                R.drawable.ads_bg4,
                R.drawable.ads_bg5,
                R.drawable.ads_bg6,
                R.drawable.ads_bg7,
                R.drawable.ads_bg8,
                R.drawable.ads_bg9,
                R.drawable.ads_bg10,
                R.drawable.ads_bg1,
                R.drawable.ads_bg2,
                R.drawable.ads_bg3,
                R.drawable.ads_bg4,
                R.drawable.ads_bg5,
                R.drawable.ads_bg6,
                R.drawable.ads_bg7,
                R.drawable.ads_bg8,
                R.drawable.ads_bg9,
                R.drawable.ads_bg10,
                R.drawable.ads_bg1,
                R.drawable.ads_bg2,
                R.drawable.ads_bg3,
                R.drawable.ads_bg4,
                R.drawable.ads_bg5,
                R.drawable.ads_bg6,
                R.drawable.ads_bg7,
                R.drawable.ads_bg8,
                R.drawable.ads_bg9,
                R.drawable.ads_bg10,
                R.drawable.ads_bg1,
                R.drawable.ads_bg2,
                R.drawable.ads_bg3,
                R.drawable.ads_bg4,
                R.drawable.ads_bg5,
                R.drawable.ads_bg6,
                R.drawable.ads_bg7,
                R.drawable.ads_bg8,
                R.drawable.ads_bg9,
                R.drawable.ads_bg10
        };


        // The overlay stays visible until a task succeeds; the offline path and the failure paths
        // never hide it.
        findViewById(R.id.rel_progress).setVisibility(View.VISIBLE);

        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        adGrid = (ScrollableGridView) findViewById(R.id.gridView_ads);

        try {
            if (PhotoEditorApp.isNetworkAvailable(getApplicationContext())) {
                // Relaxes StrictMode for the main thread so that disk or network access there is
                // not flagged; the fetches themselves run in doInBackground.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                // Both tasks use plain execute(), which runs them on AsyncTask's serial executor,
                // so the list fetch starts only after this one's background work ends.
                new LoadAdsTask().execute();
                new LoadAdListTask().execute();

            } else {
                // No task is started in this branch, so both grids stay empty and the overlay
                // stays up.
                Toast.makeText(getApplicationContext(), "Please Cheack Your Internet Connection !!!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }


    }

    /**
     * Backs the top grid. The items list (adNames) only supplies the count, while getView reads
     * names, icons and packages directly from AdDataHolder at the same position.
     */
    public final class AdGridAdapter extends BaseAdapter {
        public final ArrayList<String> items;

        public AdGridAdapter(ArrayList<String> data) {
            this.items = data;

        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        public View getView(final int position, View view, ViewGroup parent) {

            try {
                LayoutInflater layoutInflater = (LayoutInflater) Act_SponsoredApp.this.getSystemService("layout_inflater");
                // A fresh row is inflated on every call and the recycled view is ignored; with a
                // null parent, the root layout params from the XML are not applied.
                view = layoutInflater.inflate(R.layout.ads_grid_item, null);

                ImageView icon = (ImageView) view.findViewById(R.id.appinstall_app_icon);

                final ProgressBar pb_icon = (ProgressBar) view.findViewById(R.id.pb);
                RelativeLayout relbg = (RelativeLayout) view.findViewById(R.id.relbgads);
                relbg.setBackgroundResource(adBackgrounds[position]);
                TextView appName = (TextView) view.findViewById(R.id.appinstall_headline);
                // Names, icons and packages share indices because LoadAdsTask appends to all three
                // together for each kept row.
                appName.setText(AdDataHolder.adNames.get(position));

                ImageRequestOptions options = new ImageRequestOptions();

                // The bar is reset and shown for every bind; GridImageLoadListener hides it once
                // the icon arrives.
                pb_icon.setProgress(0);
                pb_icon.setVisibility(View.VISIBLE);

                Log.e("Icon", "Icon >> " + AdDataHolder.adIcons.get(position).toString());
                // Requests are bound to the application context, so they follow the app's
                // lifecycle rather than this activity's.
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(getApplicationContext());
                requestManager.applyDefaultRequestOptions(options);
                requestManager.load(AdDataHolder.adIcons.get(position).toString())
                        .listener(new GridImageLoadListener(pb_icon))
                        .into((icon));

                Button btn_install = (Button) view.findViewById(R.id.appinstall_call_to_action);
                // The position is kept as the tag; onClick reads it back through hashCode, which
                // for a boxed Integer equals its value, so tag 3 gives index 3.
                btn_install.setTag(position);
                btn_install.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            // The clicked index and the built URL are stored in static
                            // AdDataHolder fields and overwritten on each tap.
                            AdDataHolder.gridClickIndex = v.getTag().hashCode();

                            AdDataHolder.gridMarketUrl = "market://details?id=" + AdDataHolder.adPackages.get(AdDataHolder.gridClickIndex).toString();
                            // The market URI needs an app that handles it; if startActivity
                            // throws, the catch opens the http Play Store page for the same
                            // package instead.
                            getOuterActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdDataHolder.gridMarketUrl)));
                        } catch (Exception e) {
                            getOuterActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + AdDataHolder.adPackages.get(AdDataHolder.gridClickIndex).toString())));
                        }


                    }
                });
                // The whole row behaves the same as its install button.
                view.setTag(position);
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            AdDataHolder.gridClickIndex = v.getTag().hashCode();

                            AdDataHolder.gridMarketUrl = "market://details?id=" + AdDataHolder.adPackages.get(AdDataHolder.gridClickIndex).toString();
                            getOuterActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdDataHolder.gridMarketUrl)));
                        } catch (Exception e) {
                            getOuterActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + AdDataHolder.adPackages.get(AdDataHolder.gridClickIndex).toString())));
                        }


                    }
                });

            } catch (Exception e) {

            }
            // If anything in the try block throws, the view returned is whatever was assigned so
            // far: the fresh row with only some fields set, or the recycled view if inflation
            // failed.
            return view;
        }

        final Act_SponsoredApp getOuterActivity() {
            return Act_SponsoredApp.this;
        }
    }

    /**
     * Same row building and click handling as AdGridAdapter, but over the adList* lists with
     * listClickIndex and listMarketUrl. LoadAdListTask puts no cap on this list, unlike the one
     * behind the other grid.
     */
    public final class AdListAdapter extends BaseAdapter {
        public final ArrayList<String> items;

        public AdListAdapter(ArrayList<String> data) {
            this.items = data;

        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        public View getView(final int position, View view, ViewGroup parent) {

            try {
                LayoutInflater layoutInflater = (LayoutInflater) Act_SponsoredApp.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.ads_list_item, null);

                ImageView icon = (ImageView) view.findViewById(R.id.appinstall_app_icon);

                final ProgressBar pb_icon = (ProgressBar) view.findViewById(R.id.pb);
                RelativeLayout relbg = (RelativeLayout) view.findViewById(R.id.relbgads);
                // Positions from 50 upward run past adBackgrounds; the exception is swallowed
                // below and the row stays unfilled.
                relbg.setBackgroundResource(adBackgrounds[position]);
                TextView appName = (TextView) view.findViewById(R.id.appinstall_headline);
                appName.setText(AdDataHolder.adListNames.get(position));

                ImageRequestOptions options = new ImageRequestOptions();

                pb_icon.setProgress(0);
                pb_icon.setVisibility(View.VISIBLE);

                Log.e("Icon", "Icon >> " + AdDataHolder.adListIcons.get(position).toString());

                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(getApplicationContext());
                requestManager.applyDefaultRequestOptions(options);
                requestManager.load(AdDataHolder.adListIcons.get(position).toString())
                        .listener(new ListImageLoadListener(pb_icon))
                        .into((icon));

                Button btn_install = (Button) view.findViewById(R.id.appinstall_call_to_action);

                btn_install.setTag(position);
                btn_install.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            AdDataHolder.listClickIndex = v.getTag().hashCode();

                            AdDataHolder.listMarketUrl = "market://details?id=" + AdDataHolder.adListPackages.get(AdDataHolder.listClickIndex).toString();
                            getOuterActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdDataHolder.listMarketUrl)));
                        } catch (Exception e) {
                            getOuterActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + AdDataHolder.adListPackages.get(AdDataHolder.listClickIndex).toString())));
                        }


                    }
                });

                view.setTag(position);
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            AdDataHolder.listClickIndex = v.getTag().hashCode();

                            AdDataHolder.listMarketUrl = "market://details?id=" + AdDataHolder.adListPackages.get(AdDataHolder.listClickIndex).toString();
                            getOuterActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdDataHolder.listMarketUrl)));
                        } catch (Exception e) {
                            getOuterActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + AdDataHolder.adListPackages.get(AdDataHolder.listClickIndex).toString())));
                        }


                    }
                });


            } catch (Exception e) {

            }
            return view;
        }

        final Act_SponsoredApp getOuterActivity() {
            return Act_SponsoredApp.this;
        }
    }

    /**
     * Loads the uncapped sponsored list. The status string starts as the failure marker and
     * becomes "Done" only after a non-null JSON object is fetched; onPostExecute branches on it.
     */
    public final class LoadAdListTask extends AsyncTask<String, Void, Object> {

        public JSONArray frameImgList = null;
        public String status = "Exception Caught";

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(String[] objects) {
            JSONObject jsonObject = null;
            try {

                Boolean rateflag = PhotoEditorApp.adEnabled;
                // Every "AutoCut/" in the decrypted base address is removed before the ad path is
                // appended.
                jsonObject = EditorUtils.fetchJson(Activity_Creation.decryptBaseUrl().replace("AutoCut/", "") + "/AD/Sponserd_list.json");
                // The lists are replaced before the null check, so a failed fetch leaves them
                // empty rather than holding the previous load's rows.
                AdDataHolder.adListIcons = new ArrayList<String>();
                AdDataHolder.adListPackages = new ArrayList<String>();
                AdDataHolder.adListNames = new ArrayList<String>();
                // A null response keeps the failure status, so the user gets the connection toast
                // and the overlay stays visible.
                if (jsonObject == null) return status;

                // Success is marked before parsing, so a JSONException later still returns "Done"
                // and the grid shows the rows added up to that point.
                status = "Done";
                frameImgList = jsonObject.getJSONArray("frame_img_list");
                try {
                    // Shuffling changes the order on every load; if it throws, the server's order
                    // is kept.
                    PhotoEditorApp.shuffleJsonArray(frameImgList);
                } catch (Exception e) {
                }


                for (int i = 0; i < frameImgList.length(); i++) {
                    JSONObject row = frameImgList.getJSONObject(i);

                    // Skip this app's own entry
                    if (row.getString("Package").toString().equalsIgnoreCase(getPackageName().toString())) {

                    } else {

                        // All three lists are appended together so index i refers to the same app
                        // in each.
                        AdDataHolder.adListIcons.add(row.getString("Icon"));
                        AdDataHolder.adListNames.add(row.getString("Name"));
                        AdDataHolder.adListPackages.add(row.getString("Package"));

                    }


                }

            } catch (JSONException e) {
                return status;
            }

            return status;

        }

        @Override
        public void onPostExecute(Object result) {
            // Any result other than the failure marker, compared case-insensitively, counts as
            // success.
            if (((String) result).equalsIgnoreCase("Exception Caught")) {
                Toast.makeText(Act_SponsoredApp.this.getApplicationContext(), "Please Cheack Your Internet Connection !!!", Toast.LENGTH_SHORT).show();
            } else {


                try {

                    // Whichever task succeeds first hides the shared overlay.
                    findViewById(R.id.rel_progress).setVisibility(View.GONE);

                    adListGrid = (ScrollableGridView) findViewById(R.id.gridView_ads_list);


                    // adListNames gives only the row count; the rows read the other lists by
                    // position.
                    AdListAdapter adListAdapter = new AdListAdapter(AdDataHolder.adListNames);

                    adListGrid.setAdapter(adListAdapter);

                } catch (Exception e) {
                }

            }

        }


    }

    /**
     * Same flow as LoadAdListTask but for the capped top grid, reading Sponserd.json into adIcons,
     * adNames and adPackages.
     */
    public final class LoadAdsTask extends AsyncTask<String, Void, Object> {


        public JSONArray frameImgList = null;
        public String status = "Exception Caught";

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(String[] objects) {
            JSONObject jsonObject = null;
            try {

                Boolean rateflag = PhotoEditorApp.adEnabled;
                // The same base address rewrite as in LoadAdListTask, with a different file name.
                jsonObject = EditorUtils.fetchJson(Activity_Creation.decryptBaseUrl().replace("AutoCut/", "") + "/AD/Sponserd.json");
                AdDataHolder.adIcons = new ArrayList<String>();
                AdDataHolder.adPackages = new ArrayList<String>();
                AdDataHolder.adNames = new ArrayList<String>();
                if (jsonObject == null) return status;

                status = "Done";
                frameImgList = jsonObject.getJSONArray("frame_img_list");
                try {
                    PhotoEditorApp.shuffleJsonArray(frameImgList);
                } catch (Exception e) {
                }


                for (int i = 0; i < frameImgList.length(); i++) {
                    JSONObject row = frameImgList.getJSONObject(i);

                    // Skip this app's own entry
                    if (row.getString("Package").toString().equalsIgnoreCase(getPackageName().toString())) {

                    } else {
                        // The size is checked before each add, so sizes 0 through 8 pass and at
                        // most 9 apps are kept; with 20 eligible rows, the ninth is added at size
                        // 8 and the tenth sees size 9 and is skipped.
                        if (AdDataHolder.adIcons.size() <= 8) {
                            AdDataHolder.adIcons.add(row.getString("Icon"));
                            AdDataHolder.adNames.add(row.getString("Name"));
                            AdDataHolder.adPackages.add(row.getString("Package"));
                        }

                    }


                }

            } catch (JSONException e) {
                return status;
            }

            return status;

        }

        @Override
        public void onPostExecute(Object result) {
            // On failure only the toast is shown; the overlay stays and no adapter is set.
            if (((String) result).equalsIgnoreCase("Exception Caught")) {
                Toast.makeText(Act_SponsoredApp.this.getApplicationContext(), "Please Cheack Your Internet Connection !!!", Toast.LENGTH_SHORT).show();
            } else {
                try {

                    findViewById(R.id.rel_progress).setVisibility(View.GONE);

                    adGrid = (ScrollableGridView) findViewById(R.id.gridView_ads);

                    // The adapter takes only its count from adNames, so it must be built after the
                    // loop has finished filling all three lists.
                    AdGridAdapter adGridAdapter = new AdGridAdapter(AdDataHolder.adNames);

                    adGrid.setAdapter(adGridAdapter);

                } catch (Exception e) {
                }
            }
        }


    }


}
