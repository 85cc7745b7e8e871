/*
 * Shows a full-screen image picker with two top tabs: a grid of search results from a web image
 * query, and a grid of category images read from JSON lists per orientation and category. The
 * search grid is first filled through loadImages, which queues a Volley request and replaces the
 * shared result lists in DownloadHelpers. The second grid's tabs are built only when that top tab
 * is first selected, and a CategoryLoadTask fills the lists in x_2 before setupStokeGrid binds
 * them. A picked image comes either from the gallery screen through onActivityResult or from
 * ImageDownloadTask, which saves it to a temporary folder. In both cases, if
 * PhotoEditorApp.adEnabled is set, the path goes back to the caller as the result and the activity
 * finishes; otherwise Activity_Square is opened with the path.
 */
package com.meltadex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.DownloadHelpers;
import androidx.activity.x_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.lorlalin.paste.photo.editor.photo.collage.Activity_Square;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.onesignal.EditorUtils;
import com.bramerel.gallery.pro.PhotoSelectionActivity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import listeners.PixabayImageLoader;
import listeners.PixabayTopTabListener;
import listeners.SearchActionListener;
import listeners.SearchClickListener;
import listeners.SearchQueryListener;

import pixabay.PixabayMainAdapter;
import pixabay.PixabayMainGridAdapter;

import network.PixabayErrorListener;
import network.PixabayFetcher;
import network.PixabaySuccessListener;

import app.ui.ads.PhotoEditorApp;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PixabayMainActivity extends AppCompatActivity {

    /**
     * Indexed by top tab position in onCreate, so it needs one entry per topTitles entry (two).
     */
    public static final int[] TOP_TAB_ICONS = {R.drawable.pixabay_photo_btn, R.drawable.pixabay_stock_photo_btn};
    /**
     * Indexed by orientation tab position in setupSplTabs, so it needs one entry per splTitles
     * entry (three).
     */
    public static final int[] CATEGORY_TAB_ICONS = {R.drawable.pixabay_square_bg_btn, R.drawable.pixabay_portrait_bg_btn, R.drawable.pixabay_landscap_bg_btn};

    /**
     * Set to squareJsonPaths when setupSplTabs first builds the category tabs.
     */
    public String activeJsonPaths[];
    public PixabayFetcher pixabayFetcher;
    public PixabayMainAdapter pixabayAdapter;
    public TabLayout pixabayTabs;
    /**
     * Search terms for the first grid's tabs. Each tab's tag is the term itself, not an index, and
     * the first entry matches the term loaded at startup.
     */
    public final String pixabayCategories[] = {"Sunset", "World Tour", "Magic World", "Sky", "New York", "Dubai", "London", "Boat", "Forest", "Hotel", "Road", "Himachal", "Beach", "Waterfall", "Hills", "Outdoor", "Mountain", "Monument", "Village", "Architecture", "Cars", "Cities", "Landscapes", "Nature", "Texture", "Wallpaper", "Fantasy"};
    public RecyclerView pixabayRecycler, stokeRecycler;
    public AdView adView;

    /**
     * Cleared the first time the second top tab is selected, so setupSplTabs and its first
     * category fetch run only once.
     */
    public Boolean firstLoad = true;

    public PixabayMainGridAdapter stokeAdapter;
    public SearchView searchView;
    public FrameLayout adContainer;
    public TabLayout stokeTabs, splTabs, topTabs;
    public final String[] topTitles = {"Pixabay", "Stoke Photo"};
    /**
     * Holds 15 entries, as does each of the three path arrays below, so one category index is
     * valid in every orientation.
     */
    public final String[] stokeCategories = {"Popular", "Wonderful Journey", "City View", "India", "Luxury", "Magic Word", "Miniature", "Nature", "Neon", "Space", "Summer Beach", "Temple", "Wedding", "World Places", "Sky View"};
    public int selectedTab = 0;
    /**
     * Relative path that CategoryLoadTask appends to the decrypted prefix. It starts as the first
     * square entry, which matches the default orientation.
     */
    public String currentJsonPath = "Square/Popular/Popular.json";
    public final String splTitles[] = {"Square", "Portrait", "Landscap"};
    public final String portraitJsonPaths[] = {"Port/Popular/Popular.json", "Port/Wonderful_Journey/Wonderful_Journey.json", "Port/City_View/City_view.json", "Port/India/India.json", "Port/Luxury/Luxury.json", "Port/Magic_World/Magic_World.json", "Port/Miniature/Miniature.json", "Port/Nature/Nature.json", "Port/Neon/Neon.json", "Port/Space/Space.json", "Port/Summer_Beach/Summer_Beach.json", "Port/Temple/Temple.json", "Port/Wedding/Wedding.json", "Port/World_Places/World_Places.json", "Port/Festival/Festival.json"};
    public final String squareJsonPaths[] = {"Square/Popular/Popular.json", "Square/Wonderful_Journey/Wonderful_Journey.json", "Square/City_View/City_view.json", "Square/India/India.json", "Square/Luxury/Luxury.json", "Square/Magic_World/Magic_World.json", "Square/Miniature/Miniature.json", "Square/Nature/Nature.json", "Square/Neon/Neon.json", "Square/Space/Space.json", "Square/Summer_Beach/Summer_Beach.json", "Square/Temple/Temple.json", "Square/Wedding/Wedding.json", "Square/World_Places/World_Places.json", "Square/Festival/Festival.json"};
    public final String landJsonPaths[] = {"Land/Popular/Popular.json", "Land/Wonderful_Journey/Wonderful_Journey.json", "Land/City_View/City_view.json", "Land/India/India.json", "Land/Luxury/Luxury.json", "Land/Magic_World/Magic_World.json", "Land/Miniature/Miniature.json", "Land/Nature/Nature.json", "Land/Neon/Neon.json", "Land/Space/Space.json", "Land/Summer_Beach/Summer_Beach.json", "Land/Temple/Temple.json", "Land/Wedding/Wedding.json", "Land/World_Places/World_Places.json", "Land/Festival/Festival.json"};

    /**
     * Builds the orientation tabs and the category tabs of the second grid, then starts the first
     * category fetch. Each loop adds a tab and then fetches it again with getTabAt to attach an
     * inflated custom view, so the inflated view is what the user sees. Each tab's tag is its
     * Integer index.
     */
    public static void setupSplTabs(PixabayMainActivity activity) {
        activity.splTabs = (TabLayout) activity.findViewById(R.id.tabLayout_SPL);
        int i = 0;
        while (i < activity.splTitles.length) {
            TabLayout tabLayout = activity.splTabs;
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(activity.splTitles[i].toString());
            tab.setTag(i);
            tabLayout.addTab(tab);
            View view = activity.getLayoutInflater().inflate(R.layout.pixabay_custom_tab, null);
            TabLayout.Tab tab1 = activity.splTabs.getTabAt(i);
            // Throws ArrayIndexOutOfBoundsException if splTitles gets more entries than
            // CATEGORY_TAB_ICONS.
            view.findViewById(R.id.icon).setBackgroundResource(CATEGORY_TAB_ICONS[i]);
            ((TextView) view.findViewById(R.id.tab)).setText(activity.splTitles[i].toString());
            if (tab1 != null) {
                tab1.setCustomView(view);
            }
            i++;
        }
        activity.splTabs.setOnTabSelectedListener(new CategoryTabListener(activity));


        activity.stokeTabs = (TabLayout) activity.findViewById(R.id.tabLayout_Stoke);
        // Square is the starting orientation, which agrees with the initial currentJsonPath.
        activity.activeJsonPaths = activity.squareJsonPaths;
        int i2 = 0;
        while (i2 < activity.stokeCategories.length) {
            TabLayout tabLayout2 = activity.stokeTabs;
            TabLayout.Tab tab2 = tabLayout2.newTab();
            tab2.setText(activity.stokeCategories[i2].toString());
            tab2.setTag(i2);
            tabLayout2.addTab(tab2);
            View inflate = activity.getLayoutInflater().inflate(R.layout.pixabay_custom_tab_category, null);
            TabLayout.Tab tab3 = activity.stokeTabs.getTabAt(i2);
            ((TextView) inflate.findViewById(R.id.tab)).setText(activity.stokeCategories[i2].toString());
            if (tab3 != null) {
                tab3.setCustomView(inflate);
            }
            i2++;
        }
        activity.stokeTabs.setOnTabSelectedListener(new TabPositionListener(activity));

        // The overlay stays visible until setupStokeGrid hides it from the task's onPostExecute.
        activity.showProgress();
        // Loads the list for currentJsonPath in the background; the task's onPostExecute then
        // calls setupStokeGrid to bind the result.
        activity.new CategoryLoadTask().execute(new String[0]);
    }

    /**
     * Binds DownloadHelpers.searchPreviews to a four-column grid and hides the progress overlay. A
     * new adapter is made on every call, so the grid shows whichever list the static field points
     * to at that moment.
     */
    public static void setupPixabayGrid(PixabayMainActivity activity) {
        activity.hideProgress();
        activity.pixabayRecycler = (RecyclerView) activity.findViewById(R.id.recyclerViewpixabay);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        activity.pixabayRecycler.setLayoutManager(gridLayoutManager);
        activity.pixabayRecycler.setHasFixedSize(true);
        activity.pixabayAdapter = new PixabayMainAdapter(activity, DownloadHelpers.searchPreviews);
        activity.pixabayRecycler.setAdapter(activity.pixabayAdapter);
        activity.pixabayRecycler.invalidate();
        activity.pixabayAdapter.notifyDataSetChanged();

    }

    /**
     * Runs from CategoryLoadTask.onPostExecute, and builds the adapter from x_2.categoryPreviews as filled by
     * that task.
     */
    public static void setupStokeGrid(PixabayMainActivity activity) {
        activity.hideProgress();
        activity.stokeRecycler = (RecyclerView) activity.findViewById(R.id.recyclerViewStoke);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        activity.stokeRecycler.setLayoutManager(gridLayoutManager);
        activity.stokeRecycler.setHasFixedSize(true);
        // Uses the list reference as it stands now. Each CategoryLoadTask replaces the list, and
        // that is why every task's onPostExecute calls this method again.
        activity.stokeAdapter = new PixabayMainGridAdapter(activity, x_2.categoryPreviews);
        activity.stokeRecycler.setAdapter(activity.stokeAdapter);
        activity.stokeRecycler.invalidate();
        activity.stokeAdapter.notifyDataSetChanged();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; after it, the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        setContentView(R.layout.pixabay_main);



        // Any failure while setting up the banner is rethrown, which aborts creating the activity.
        try {
            if (PhotoEditorApp.isNetworkAvailable(this)) {
                adContainer = findViewById(R.id.ad_view_container);

                adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.banner_1));

                Display display = this.getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float deviceDensity = outMetrics.density;

                // The container has not been laid out yet, so getWidth normally returns 0 here,
                // and the full screen width is used instead.
                float adWidthPixels = adContainer.getWidth();

                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }

                // The adaptive size expects density-independent pixels. For example, 1080 px at
                // density 2.75 gives 392 dp.
                int adWidth = (int) (adWidthPixels / deviceDensity);
                AdSize adaptiveAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                adView.setAdSize(adaptiveAdSize);

                Bundle extras = new Bundle();
                // Asks the AdMob adapter for a collapsible banner anchored at the bottom.
                extras.putString("collapsible", "bottom");

                AdRequest adRequest =
                        new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

                adView.loadAd(adRequest);

                adContainer.addView(adView);
            } else {
                // With no network, no banner is created and adView stays null. The banner area is
                // collapsed to zero height, and the lifecycle methods below skip the ad.
                findViewById(R.id.relBannerAds).getLayoutParams().height = 0;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        findViewById(R.id.txt_gallery).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                PixabayMainActivity pixabayMainActivity = PixabayMainActivity.this;
                try {
                    Intent intent = new Intent(pixabayMainActivity, PhotoSelectionActivity.class);
                    // Request code 2021 is the one onActivityResult checks for the gallery pick;
                    // any exception while starting it is ignored.
                    pixabayMainActivity.startActivityForResult(intent, 2021);
                } catch (Exception exception) {
                }
            }
        });

        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                onBackPressed();
            }
        });

        RelativeLayout progress = (RelativeLayout) findViewById(R.id.rel_progress);
        showProgress();
        topTabs = (TabLayout) findViewById(R.id.tabLayout_SP_TOP);
        // Builds the two top tabs. The tab view at the same index gets a side margin that pushes
        // the two apart: the first gets a right margin, the second a left margin.
        int tab = 0;
        while (tab < topTitles.length) {
            TabLayout tabLayout = topTabs;
            TabLayout.Tab tab2 = tabLayout.newTab();
            tab2.setText(topTitles[tab].toString());
            tab2.setTag(tab);
            tabLayout.addTab(tab2);
            View inflate = getLayoutInflater().inflate(R.layout.pixabay_custom_tab_top, null);
            TabLayout.Tab tab3 = topTabs.getTabAt(tab);
            // The TabLayout's first child is its tab strip, whose children are the tab views in
            // the order the tabs were added.
            View childAt = ((ViewGroup) topTabs.getChildAt(0)).getChildAt(tab);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
            int dimension = (int) getResources().getDimension(R.dimen._35sdp);
            if (tab == 0) {
                marginLayoutParams.setMargins(0, 0, dimension, 0);
            } else {
                marginLayoutParams.setMargins(dimension, 0, 0, 0);
            }
            childAt.requestLayout();
            inflate.findViewById(R.id.icon).setBackgroundResource(TOP_TAB_ICONS[tab]);
            ((TextView) inflate.findViewById(R.id.tab)).setText(topTitles[tab].toString());
            if (tab3 != null) {
                tab3.setCustomView(inflate);
            }
            tab++;
        }
        topTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabReselected(TabLayout.Tab tab1) {
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab1) {
            }

            @Override
            public final void onTabSelected(TabLayout.Tab tab1) {
                // Tags on these tabs are Integer indices; a tab with a missing or different tag is
                // ignored.
                int tabPosition;
                try {
                    tabPosition = (Integer) tab1.getTag();
                } catch (Exception e) {
                    return;
                }
                try {
                    if (tabPosition == 0) {
                        findViewById(R.id.rel_Stoke).setVisibility(View.GONE);
                        findViewById(R.id.rel_pixabay).setVisibility(View.VISIBLE);

                    } else if (tabPosition == 1) {
                        // The second grid is built on demand, so using only the first grid never
                        // starts the category fetch.
                        if (firstLoad) {
                            firstLoad = false;
                            setupSplTabs(PixabayMainActivity.this);
                        }
                        findViewById(R.id.rel_Stoke).setVisibility(View.VISIBLE);
                        findViewById(R.id.rel_pixabay).setVisibility(View.GONE);
                    }
                } catch (Exception exception) {
                }
            }
        });
        // The first grid is visible at start, which matches top tab 0 being selected.
        findViewById(R.id.rel_Stoke).setVisibility(View.GONE);
        findViewById(R.id.rel_pixabay).setVisibility(View.VISIBLE);
        pixabayTabs = (TabLayout) findViewById(R.id.tabLayout_pixabay);

        int i2 = 0;
        while (i2 < pixabayCategories.length) {
            TabLayout tabLayout3 = pixabayTabs;
            TabLayout.Tab tab6 = tabLayout3.newTab();
            tab6.setText(pixabayCategories[i2].toString());
            // Unlike the other tab sets, the tag here is the search term string and not an index.
            tab6.setTag(pixabayCategories[i2].toString());
            tabLayout3.addTab(tab6);
            View inflate2 = getLayoutInflater().inflate(R.layout.pixabay_custom_tab_category, null);
            TabLayout.Tab tab7 = pixabayTabs.getTabAt(i2);
            ((TextView) inflate2.findViewById(R.id.tab)).setText(pixabayCategories[i2].toString());
            if (tab7 != null) {
                tab7.setCustomView(inflate2);
            }
            i2++;
        }

        pixabayTabs.setOnTabSelectedListener(new PixabayTopTabListener(this));
        // Fills the first grid with the same term as the first category tab.
        loadImages("Sunset");

        searchView = (SearchView) findViewById(R.id.etSearch);
        searchView.setOnClickListener(new SearchClickListener(this));
        findViewById(R.id.search_action_full).setOnClickListener(new SearchActionListener(this));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }

    /**
     * The banner is paused, resumed and destroyed along with the activity. Each call checks for
     * null because adView is never created when there was no network in onCreate.
     */
    @Override
    public void onDestroy() {
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // When the flag is set, it is cleared and the activity finishes with RESULT_CANCELED
            // and an empty intent; otherwise normal back handling runs.
            if (PhotoEditorApp.adEnabled) {
                PhotoEditorApp.adEnabled = false;
                Intent mIntent = new Intent();
                setResult(Activity.RESULT_CANCELED, mIntent);
                finish();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled gallery pick ends here with no message.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == 2021 && resultCode == RESULT_OK && data != null) {
            String imgpath = data.getStringExtra("imgUrl");
            // Only an existing regular file is accepted; any other path shows the retry toast.
            if (new File(imgpath).isFile()) {
                // Same branch as ImageDownloadTask.onPostExecute: return the path as the result
                // and finish, or open Activity_Square with it.
                if (PhotoEditorApp.adEnabled) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("path", imgpath);
                    setResult(RESULT_OK, mIntent);
                    finish();
                } else {
                    Intent intent = new Intent(this, Activity_Square.class);
                    intent.putExtra("path", imgpath);
                    intent.setData(Uri.parse("not"));
                    startActivity(intent);
                }
            } else {
                Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Both progress methods toggle the shared rel_progress overlay. They are called from several
     * paths, so the last call decides what the user sees.
     */
    public final void showProgress() {
        ((RelativeLayout) findViewById(R.id.rel_progress)).setVisibility(View.VISIBLE);
    }

    public final void hideProgress() {
        ((RelativeLayout) findViewById(R.id.rel_progress)).setVisibility(View.GONE);
    }


    /**
     * Starts a new search from page 1, using the default term when query is null. The request goes
     * to a new Volley queue built from the fetcher's context, with both listeners bound to the
     * fetcher. Volley posts responses to the main thread, which is busy running this method, so
     * the new DownloadHelpers lists are in place before any listener can run.
     */
    public final void loadImages(String query) {
        showProgress();
        pixabayFetcher = new PixabayFetcher(this.getApplicationContext());
        if (query == null) {
            PixabayFetcher.currentPage = 1;
            pixabayFetcher.query = "Sunset";
        } else {
            PixabayFetcher.currentPage = 1;
            pixabayFetcher.query = query;
        }

        // Asks for up to 120 photos on the page held in the static PixabayFetcher.currentPage,
        // which was just reset to 1.
        pixabayFetcher.url = "https://meltadex.com/api/?key=YOUR_PIXABAY_API_KEY&q=" + pixabayFetcher.query
                + "&orientation=all&image_type=photo&per_page=120&page=" + PixabayFetcher.currentPage + "&safesearch=true";
        PixabayFetcher fetcher = pixabayFetcher;
        Volley.newRequestQueue(fetcher.context).add(new JsonObjectRequest(fetcher.url, null,
                new PixabaySuccessListener(fetcher), new PixabayErrorListener(fetcher)));
        DownloadHelpers.searchPreviews = new ArrayList<>();
        DownloadHelpers.searchImages = new ArrayList<>();
        // The network check comes after the request is queued. Without a connection, only a toast
        // is shown and no image loader is attached to the fetcher.
        if (PhotoEditorApp.isNetworkAvailable(getApplicationContext())) {
            pixabayFetcher.imageLoader = new PixabayImageLoader(this);
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Downloads the image at path in the background while the progress overlay is shown;
     * ImageDownloadTask hides the overlay when done. Without a network, only a toast is shown.
     */
    public final void downloadImage(String path) {
        try {
            if (PhotoEditorApp.isNetworkAvailable(getApplicationContext())) {
                showProgress();
                new ImageDownloadTask().execute(path);
            } else {
                Toast.makeText(this, getResources().getString(R.string.internet_warning1), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads one image URL into the Temp_Background folder under PhotoEditorApp.getTempZipDir,
     * then returns or opens it. doInBackground returns null on every path, so onPostExecute judges
     * success by whether a file exists at pathBuilder.
     */
    public final class ImageDownloadTask extends AsyncTask<String, Void, String> {
        public URL imageUrl;

        public StringBuilder pathBuilder;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            Context context = PixabayMainActivity.this;
            try {
                imageUrl = new URL(args[0]);
                imageUrl.openConnection().connect();
                BufferedInputStream in = new BufferedInputStream(imageUrl.openStream(), 8192);
                // Creates the target folder if needed before the file is written into it.
                File file = new File(PhotoEditorApp.getTempZipDir(context), "Temp_Background");
                String STICKERS_EXTRACT_FOLDER = file.getAbsolutePath();
                File imageFile = new File(STICKERS_EXTRACT_FOLDER);
                if (!imageFile.exists())
                    imageFile.mkdirs();
                pathBuilder = new StringBuilder();
                File file2 = PhotoEditorApp.getTempZipDir(context);
                pathBuilder.append(new File(file2, "Temp_Background").getAbsolutePath());
                pathBuilder.append(File.separator);
                // The file name comes from the URL, so downloading the same URL again writes to
                // the same file, which is why an older copy is removed first.
                pathBuilder.append(PhotoEditorApp.fileNameFromUrl(imageUrl));
                String mOutputFile = pathBuilder.toString();
                File outputFile = new File(mOutputFile);
                // remove a previous copy and let the media scanner drop it
                if (outputFile.isFile()) {
                    outputFile.delete();
                    new MediaScanNotifier(context.getApplicationContext(), outputFile);
                }
                OutputStream out = new FileOutputStream(outputFile);
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                byte[] data = new byte[1024];
                int count;
                while ((count = in.read(data)) != -1) {
                    out.write(data, 0, count);
                }
                out.flush();
                out.close();
                in.close();
                return null;

            } catch (Exception e) {
                // If the output path was already built, the partial file is deleted, so
                // onPostExecute finds no file and shows the retry toast.
                if (pathBuilder != null) {
                    new File(pathBuilder.toString()).delete();
                }
                Log.e("Error: ", String.valueOf(e.getMessage()));
            }

            return null;

        }

        @Override
        protected void onPostExecute(String unused) {
            try {
                hideProgress();
                // Tells the media scanner about the downloaded file before it is passed on.
                new MediaScanNotifier(getApplicationContext(), new File(pathBuilder.toString()));
                if (new File(pathBuilder.toString()).isFile()) {
                    if (PhotoEditorApp.adEnabled) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("path", pathBuilder.toString());
                        setResult(RESULT_OK, mIntent);
                        finish();
                    } else {
                        Intent intent = new Intent(PixabayMainActivity.this, Activity_Square.class);
                        intent.putExtra("path", pathBuilder.toString());
                        intent.setData(Uri.parse("not"));
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Scans one file path. The constructor connects, the scan starts once the connection is up,
     * and the connection closes when the scan reports completion. Callers keep no reference; the
     * connection holds this object as its client until then.
     */
    public static final class MediaScanNotifier implements MediaScannerConnection.MediaScannerConnectionClient {
        public final String filePath;

        public final MediaScannerConnection scanner;

        public MediaScanNotifier(Context context, File file) {
            this.filePath = file.getAbsolutePath();
            this.scanner = new MediaScannerConnection(context, this);
            this.scanner.connect();
        }

        public final void onMediaScannerConnected() {
            scanner.scanFile(filePath, null);
        }

        public final void onScanCompleted(String str, Uri uri) {
            scanner.disconnect();
        }
    }

    /**
     * Fetches the JSON list for currentJsonPath, fills the two shared lists in x_2, and rebinds
     * the second grid on the main thread in onPostExecute.
     */
    public final class CategoryLoadTask extends AsyncTask<String, Void, String> {

        public JSONArray fileArray = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected String doInBackground(String... args) {
            // Getting JSON Array from URL
            try {
                // The decrypted string is used as the prefix that currentJsonPath is appended to.
                String url = PixabayMainActivity.decryptApiKey();
                JSONObject json = EditorUtils.fetchJson(url + currentJsonPath);
                // Both lists are replaced before the fetch. If the JSON is null or fails, the grid
                // built in onPostExecute shows no items instead of the previous category. Index i
                // of x_2.categoryPreviews pairs with index i of x_2.categoryBackgrounds.
                x_2.categoryPreviews = new ArrayList<String>();
                x_2.categoryBackgrounds = new ArrayList<String>();
                if (json != null) {
                    // Every object in the Applications array needs both a Preview and a BG string.
                    // A missing key throws JSONException, which stops the loop and leaves only the
                    // entries read so far.
                    fileArray = json.getJSONArray("Applications");
                    for (int i = 0; i < fileArray.length(); i++) {
                        JSONObject o = fileArray.getJSONObject(i);
                        x_2.categoryPreviews.add(o.getString("Preview"));
                        x_2.categoryBackgrounds.add(o.getString("BG"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // set images after load all images
            try {
                // Runs whether or not the fetch succeeded, so the overlay is always hidden and the
                // grid shows whatever the lists now hold.
                setupStokeGrid(PixabayMainActivity.this);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds a DES key from the UTF-8 bytes of PixabayFetcher.secretKey; DESKeySpec uses the first
     * 8 bytes and throws InvalidKeyException if there are fewer. It then decrypts the embedded
     * Base64 text and returns it decoded with the platform default charset.
     */
    public static String decryptApiKey() {
        try {
            DESKeySpec keySpec = new DESKeySpec(PixabayFetcher.secretKey.getBytes("UTF8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(keySpec);
            byte[] b = Base64.decode("YKBxAe5xg/ed33+zGE8aDLtlJ5FZOaw9OHIsUoGkhaWSo0JLIESshA==", Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] plainTextPwdBytes = cipher.doFinal(b);
            return new String(plainTextPwdBytes);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        // Reached only after one of the caught exceptions; the Base64 input is then returned
        // unchanged.
        return "YKBxAe5xg/ed33+zGE8aDLtlJ5FZOaw9OHIsUoGkhaWSo0JLIESshA==";
    }
}
