/*
 * Full-screen picker where the user browses folders, picks images and sees the picks in a sliding
 * panel. Shared state lives in GlobalAppData.instance: the activity reads its bucket lists and
 * selectedImages, and the static selectedItems is pointed at the image list of firstBucketId.
 * Three adapters report through nested callbacks: FolderAdapter reloads selectedItems and the
 * image grid, PhotoByFolderAdapter's callback returns the first pick's path as the result and
 * finishes, and SelectedPhotosAdapter's callback refreshes the count. Expanding or collapsing the
 * panel toggles the home panel and the selected adapter's unlimited flag.
 */
package com.bramerel.gallery.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlalin.paste.photo.editor.photo.collage.R;

import com.bramerel.gallery.multiselection.Multi_EmptyRecyclerView;
import com.bramerel.gallery.multiselection.Multi_ExpandIconView;
import com.bramerel.gallery.multiselection.Multi_VerticalSlidingPanel;

import gallery.PhotoItem;
import selection.FolderAdapter;
import selection.OnSelectionChangedListener;
import selection.PhotoByFolderAdapter;
import selection.SelectedPhotosAdapter;

import java.util.ArrayList;

public class PhotoSelectionActivity extends Activity implements Multi_VerticalSlidingPanel.PanelSlideListener {
    /**
     * Static, so it is shared by every instance and outlives the activity; it refers to the stored
     * bucket list returned by getImagesForBucket.
     */
    public static ArrayList<Object> selectedItems = new ArrayList<>();
    public Multi_VerticalSlidingPanel slidingPanel;
    public View defaultHomePanel;
    public RecyclerView albumList;
    public SelectedPhotosAdapter selectedAdapter;
    public RecyclerView imageList;
    public GlobalAppData appData;
    public PhotoByFolderAdapter imageAdapter;
    public FolderAdapter albumAdapter;
    public Button clearButton;
    public Multi_ExpandIconView settingArrow;
    public TextView countText;
    public Multi_EmptyRecyclerView selectedList;
    /**
     * True when the launching intent carries extra_from_preview; it changes back handling and
     * stops DoneCallback from finishing.
     */
    public boolean fromPreview = false;
    /**
     * Set in onPause so onResume refreshes counts and adapters only after a real pause, not on the
     * first start.
     */
    public boolean paused = false;

    /**
     * Removes from the end so each removal leaves lower indexes valid, and goes through
     * removeSelectedAt so every item's selectedCount drops; with three picks the loop removes
     * indexes 2, 1, then 0.
     */
    public final void clearSelection() {
        try {
            for (int size = appData.selectedImages.size() - 1; size >= 0; size--) {
                appData.removeSelectedAt(size);
            }

            countText.setText("0");
            selectedAdapter.notifyDataSetChanged();
            imageAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }


    }

    /**
     * Checked in order: an expanded panel is slid to offset 1.0 unless locked and the activity
     * stays; from preview it returns RESULT_OK with the selection kept; otherwise it clears the
     * selection, rebuilds the buckets and leaves.
     */
    public final void onBackPressed() {
        try {
            if (slidingPanel.slideState == Multi_VerticalSlidingPanel.SlideState.EXPANDED) {
                if (!slidingPanel.slideLocked) {
                    slidingPanel.smoothSlideTo(1.0F);
                }
            } else if (fromPreview) {
                setResult(RESULT_OK);
                finish();
            } else {
                clearSelection();
                appData.resetData();
                super.onBackPressed();
            }
        } catch (Exception ignored) {

        }

    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_selection);

        // The banner is filled here and again in onRestart, so each return to the screen can show
        // another random sponsor.
        RelativeLayout relAds = (RelativeLayout) findViewById(R.id.relAds);

        ImageView appinstall_app_icon = (ImageView) findViewById(R.id.appinstall_app_icon);
        Button appinstall_call_to_action = (Button) findViewById(R.id.appinstall_call_to_action);
        TextView appinstall_headline = (TextView) findViewById(R.id.appinstall_headline);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.pb);

        GlobalAppData.setupAdBanner(this, relAds, appinstall_app_icon, appinstall_call_to_action, appinstall_headline, progressBar);


        selectedItems = new ArrayList<>();
        appData = GlobalAppData.instance;

        fromPreview = getIntent().hasExtra("extra_from_preview");

        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        countText = (TextView) findViewById(R.id.ovr_txt_count);
        settingArrow = (Multi_ExpandIconView) findViewById(R.id.ovr_setting_arrow);
        albumList = (RecyclerView) findViewById(R.id.ovr_rv_album);
        imageList = (RecyclerView) findViewById(R.id.ovr_rv_img_album);
        selectedList = (Multi_EmptyRecyclerView) findViewById(R.id.ovr_rv_selected_img_list);

        slidingPanel = (Multi_VerticalSlidingPanel) findViewById(R.id.include_overview_panel);
        slidingPanel.setEnableDragViewTouchEvents(true);
        slidingPanel.setDragView(findViewById(R.id.ovr_setting_header));
        slidingPanel.setPanelSlideListener(this);

        defaultHomePanel = findViewById(R.id.ovr_lin_default_home_screen_panel);
        clearButton = (Button) findViewById(R.id.ovr_btn_clear);

        albumAdapter = new FolderAdapter(this);
        selectedItems = new ArrayList<>();
        // The grid starts on the bucket of the newest image recorded by loadImageBuckets.
        selectedItems = appData.getImagesForBucket(appData.firstBucketId);
        imageAdapter = new PhotoByFolderAdapter(this);
        selectedAdapter = new SelectedPhotosAdapter(this, fromPreview);

        albumList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        albumList.setItemAnimator(new DefaultItemAnimator());
        albumList.setAdapter(albumAdapter);

        // Three rows scrolling horizontally; setHasFixedSize tells RecyclerView that adapter
        // changes do not alter the list's own size.
        imageList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3, RecyclerView.HORIZONTAL, false));
        imageList.setHasFixedSize(true);
        imageList.setItemAnimator(new DefaultItemAnimator());
        imageList.setAdapter(imageAdapter);

        // Four rows scrolling horizontally.
        selectedList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4, RecyclerView.HORIZONTAL, false));
        selectedList.setItemAnimator(new DefaultItemAnimator());
        selectedList.setAdapter(selectedAdapter);
        selectedList.setEmptyView(findViewById(R.id.linear_list_empty));

        countText.setText(String.valueOf(appData.selectedImages.size()));

        clearButton.setOnClickListener(new ClearClickListener());

        // Listeners are attached last, once every adapter and view they touch has been assigned,
        // so no callback finds countText or imageAdapter unset.
        albumAdapter.selectionListener = new AlbumSelectionCallback();
        imageAdapter.selectionListener = new DoneCallback();
        selectedAdapter.selectionListener = new CountUpdateCallback();
    }

    public final View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, str, context, attributeSet);
    }

    /**
     * Repeats the back-press branching without super.onBackPressed, so a non-preview exit still
     * clears the selection and rebuilds the buckets when the activity is destroyed.
     */
    public final void onDestroy() {
        super.onDestroy();
        try {
            if (slidingPanel.slideState == Multi_VerticalSlidingPanel.SlideState.EXPANDED) {
                if (!slidingPanel.slideLocked) {
                    slidingPanel.smoothSlideTo(1.0F);
                }
            } else if (fromPreview) {
                setResult(RESULT_OK);
                finish();
            } else {
                clearSelection();
                appData.resetData();
            }
        } catch (Exception ignored) {

        }

    }

    public void onPanelAnchored(View view) {
    }

    /**
     * Shows the home panel again and resets unlimited before refreshing, so the adapter redraws
     * with the flag already changed.
     */
    public void onPanelCollapsed(View view) {

        try {
            View view2 = defaultHomePanel;
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
            }
            SelectedPhotosAdapter adapter = selectedAdapter;

            adapter.unlimited = false;
            adapter.notifyDataSetChanged();
        } catch (Exception ignored) {

        }

    }

    /**
     * The reverse of collapsing: the home panel is hidden and unlimited is set to true before the
     * refresh.
     */
    public void onPanelExpanded(View view) {

        try {
            View homeScreenPanel = defaultHomePanel;
            if (homeScreenPanel != null) {
                homeScreenPanel.setVisibility(View.GONE);
            }
            SelectedPhotosAdapter adapter = selectedAdapter;

            adapter.unlimited = true;
            adapter.notifyDataSetChanged();
        } catch (Exception ignored) {

        }

    }

    public void onPanelShown(View view) {
    }

    public final void onPause() {
        super.onPause();
        paused = true;
    }

    public final void onRestart() {
        super.onRestart();

        RelativeLayout relAds = (RelativeLayout) findViewById(R.id.relAds);

        ImageView appinstall_app_icon = (ImageView) findViewById(R.id.appinstall_app_icon);
        Button appinstall_call_to_action = (Button) findViewById(R.id.appinstall_call_to_action);
        TextView appinstall_headline = (TextView) findViewById(R.id.appinstall_headline);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.pb);

        GlobalAppData.setupAdBanner(this, relAds, appinstall_app_icon, appinstall_call_to_action, appinstall_headline, progressBar);

    }

    public final void onResume() {
        super.onResume();
        // Only after a pause, since the selection may have changed meanwhile; the count and both
        // adapters are refreshed from selectedImages.
        if (paused) {
            paused = false;
            countText.setText(String.valueOf(appData.selectedImages.size()));
            imageAdapter.notifyDataSetChanged();
            selectedAdapter.notifyDataSetChanged();
        }
    }

    public final View onCreateView(String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(str, context, attributeSet);
    }

    /**
     * Each call points selectedItems at the list for firstBucketId and redraws the image grid; the
     * null and new empty list assigned first are overwritten at once.
     */
    public final class AlbumSelectionCallback implements OnSelectionChangedListener<Object> {
        @Override
        public final void onSelectionChanged() {
            PhotoSelectionActivity.selectedItems = null;
            PhotoSelectionActivity.selectedItems = new ArrayList<>();
            PhotoSelectionActivity publicPhotoSelectionActivity = PhotoSelectionActivity.this;
            ArrayList<Object> images = publicPhotoSelectionActivity.appData.getImagesForBucket(publicPhotoSelectionActivity.appData.firstBucketId);
            PhotoSelectionActivity.selectedItems = images;
            publicPhotoSelectionActivity.imageAdapter.notifyDataSetChanged();
        }
    }

    public final class ClearClickListener implements View.OnClickListener {
        public final void onClick(View view) {
            clearSelection();
        }
    }

    /**
     * Acts only with at least one pick and when not launched from preview; the first pick's path
     * is returned as imgUrl with RESULT_OK and the activity finishes.
     */
    public final class DoneCallback implements OnSelectionChangedListener<Object> {
        @Override
        public final void onSelectionChanged() {
            PhotoSelectionActivity publicPhotoSelectionActivity = PhotoSelectionActivity.this;
            if (!(publicPhotoSelectionActivity.appData.selectedImages.size() <= 0 || publicPhotoSelectionActivity.fromPreview)) {
                try {
                    ArrayList<PhotoItem> arrayList = publicPhotoSelectionActivity.appData.selectedImages;
                    PhotoItem photoItem = arrayList.size() <= 0 ? new PhotoItem() : (PhotoItem) arrayList.get(0);
                    // The path is read before clearSelection, which removes the item from
                    // selectedImages.
                    String str = photoItem.imagePath;
                    clearSelection();
                    Intent intent = new Intent();
                    intent.putExtra("imgUrl", str);
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception ignored) {

                }

            }
        }
    }

    /**
     * Keeps the count text and image grid in step after SelectedPhotosAdapter changes the
     * selection.
     */
    public final class CountUpdateCallback implements OnSelectionChangedListener<Object> {
        @Override
        public final void onSelectionChanged() {
            PhotoSelectionActivity publicPhotoSelectionActivity = PhotoSelectionActivity.this;
            publicPhotoSelectionActivity.countText.setText(String.valueOf(publicPhotoSelectionActivity.appData.selectedImages.size()));
            PhotoSelectionActivity.this.imageAdapter.notifyDataSetChanged();
        }
    }
}
