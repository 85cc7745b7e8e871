/*
 * Screen where the user picks photos from device folders, then either opens the collage screen
 * with them or returns to its caller. Three lists share the selection held in the GlobalAppData
 * singleton: a horizontal folder strip, a three-row grid of the current folder's photos, and a
 * four-row grid of selected photos inside a vertical sliding panel. Each adapter reports changes
 * through its own callback, which updates the count label and redraws the other lists. Back
 * navigation first collapses an expanded panel, and only then returns or clears the shared
 * selection.
 */
package com.bramerel.gallery.multiselection;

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
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.bramerel.gallery.pro.GlobalAppData;
import com.photocollage.lib.CollageActivity;

import app.ui.ads.PhotoEditorApp;
import gallery.PhotoItem;
import selection.FolderAdapter;
import selection.OnSelectionChangedListener;
import selection.PhotoByFolderAdapter;
import selection.SelectedPhotosAdapter;

import java.util.ArrayList;

public class Multi_PhotoSelectionActivity
        extends Activity
        implements Multi_VerticalSlidingPanel.PanelSlideListener
{

    // whether the selection views need refreshing when the activity resumes
    public boolean paused = false;

    /**
     * Static, so it outlives any one activity instance. It is reassigned in onCreate and on each
     * folder change, holding whatever getImagesForBucket returned for the current bucket.
     */
    public static ArrayList<Object> selectedItems = new ArrayList<>();

    public TextView countText;
    public RecyclerView albumRecyclerView;
    public FolderAdapter albumAdapter;
    public PhotoByFolderAdapter imageAdapter;
    public SelectedPhotosAdapter selectedAdapter;
    public RecyclerView imageAlbumRecyclerView;
    public Multi_EmptyRecyclerView selectedImageList;
    public Button clearButton;
    public Multi_ExpandIconView expandIconView;
    public Multi_VerticalSlidingPanel slidingPanel;
    public View defaultHomePanel;
    public GlobalAppData appData;

    /**
     * Set when the launching intent carries "extra_from_preview". In that mode, Start and Back
     * finish with RESULT_OK instead of opening the collage screen or clearing the selection.
     */
    public boolean fromPreview = false;

    /**
     * Installed on the folder-photos adapter. After a photo is toggled there, it updates the count
     * and redraws the selected strip, so both lists show the same appData.selectedImages.
     */
    public final class ImageSelectionCallback implements OnSelectionChangedListener<Object> {
        private ImageSelectionCallback() {
        }

        @Override
        public final void onSelectionChanged() {
            countText.setText(String.valueOf(appData.selectedImages.size()));
            selectedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Installed on the folder adapter. It reloads the photo list for the bucket held in
     * appData.firstBucketId at the moment of the call, then redraws the photo grid.
     */
    public final class ReloadSelectionCallback implements OnSelectionChangedListener<Object> {
        private ReloadSelectionCallback() {
        }

        @Override
        public final void onSelectionChanged() {
            selectedItems = null;
            selectedItems = new ArrayList();
            selectedItems = appData.getImagesForBucket(appData.firstBucketId);
            imageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Installed on the selected-photos adapter. After the selection changes there, it updates the
     * count and redraws the photo grid, so that grid's selection marks match.
     */
    public final class SelectedListCallback implements OnSelectionChangedListener<Object> {
        private SelectedListCallback() {
        }

        @Override
        public final void onSelectionChanged() {
            countText.setText(String.valueOf(appData.selectedImages.size()));
            imageAdapter.notifyDataSetChanged();
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before setContentView; requesting one
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_multi_photo_selection);

        GlobalAppData.setupAdBanner(Multi_PhotoSelectionActivity.this,
                (RelativeLayout) findViewById(R.id.relAds),
                (ImageView) findViewById(R.id.appinstall_app_icon),
                (Button) findViewById(R.id.appinstall_call_to_action),
                (TextView) findViewById(R.id.appinstall_headline),
                (ProgressBar) findViewById(R.id.pb));

        // Cleared here and reloaded below once appData is available, so a previous instance's list
        // is never shown.
        selectedItems = new ArrayList<>();

        appData = GlobalAppData.instance;
        Intent intent = getIntent();
        // Only the extra's presence matters, not its value.
        if (intent.hasExtra("extra_from_preview")) {
            fromPreview = true;
        }

        findViewById(R.id.img_close).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                }
        );

        findViewById(R.id.txt_start).setOnClickListener(

                new View.OnClickListener() {

                    public void startCollage() {
                        // With nothing selected, a toast is shown and the screen stays open in
                        // both modes.
                        if (appData.selectedImages.size() > 0) {

                            if(!(fromPreview)) {

                                try {
                                    // Two parallel arrays are built, one slot per selected photo:
                                    // index i holds the id and the orientation of the i-th
                                    // selected photo. For example, three selections give two
                                    // arrays of length 3, sent as "photo_id_list" and
                                    // "photo_orientation_list".
                                    long[] iArr = new long[appData.selectedImages.size()];
                                    int[] ints_angle = new int[appData.selectedImages.size()];
                                    for (int i = 0; i < iArr.length; i++) {
                                        PhotoItem photoItem;
                                        if (appData.selectedImages.size() <= i) {
                                            photoItem = new PhotoItem();
                                        } else {
                                            photoItem = appData.selectedImages.get(i);
                                        }
                                        iArr[i] = photoItem.imageId;
                                        ints_angle[i] = photoItem.orientation;
                                    }
                                    Intent intent = new Intent(Multi_PhotoSelectionActivity.this, CollageActivity.class);
                                    intent.putExtra("photo_id_list", iArr);
                                    intent.putExtra("photo_orientation_list", ints_angle);
                                    intent.putExtra("is_scrap_book", PhotoEditorApp.adShown);
                                    startActivity(intent);
                                } catch (Exception ignored) {
                                }
                                // This activity stays on the back stack under the collage screen,
                                // and the selection in appData is kept.
                                return;
                            }
                            else
                            {
                                // The result carries no data; the chosen photos remain in
                                // appData.selectedImages.
                                Multi_PhotoSelectionActivity.this.setResult(Activity.RESULT_OK);
                                Multi_PhotoSelectionActivity.this.finish();
                            }

                        } else {
                            Toast.makeText(Multi_PhotoSelectionActivity.this, "Select at list 1 Image for create Collage", Toast.LENGTH_LONG).show();
                        }
                    }

                        @Override
                        public void onClick(View view) {
                            // Any exception from building or starting the intent is dropped, so a
                            // failed launch leaves the user on this screen with no message.
                            try {
                                    startCollage();
                            } catch (Exception ignored) {
                            }

                    }
        });

        findViewById(R.id.txt_clear).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearSelection();
                    }
                }
        );

        countText = findViewById(R.id.ovr_txt_count);
        expandIconView = findViewById(R.id.ovr_setting_arrow);
        albumRecyclerView = findViewById(R.id.ovr_rv_album);
        imageAlbumRecyclerView = findViewById(R.id.ovr_rv_img_album);
        selectedImageList = findViewById(R.id.ovr_rv_selected_img_list);
        slidingPanel = findViewById(R.id.include_overview_panel);

        // The header view becomes the drag handle. Expand and collapse events come back to
        // onPanelExpanded and onPanelCollapsed below.
        slidingPanel.setEnableDragViewTouchEvents(true);
        slidingPanel.setDragView(findViewById(R.id.ovr_setting_header));
        slidingPanel.setPanelSlideListener(this);
        defaultHomePanel = findViewById(R.id.ovr_lin_default_home_screen_panel);
        clearButton = findViewById(R.id.ovr_btn_clear);

        albumAdapter = new FolderAdapter(this);
        selectedItems = new ArrayList();
        // The photo grid starts on the bucket in appData.firstBucketId.
        selectedItems = appData.getImagesForBucket(appData.firstBucketId);
        imageAdapter = new PhotoByFolderAdapter(this);
        // The adapter is told which mode it is in, so it can act differently when opened from
        // preview.
        selectedAdapter = new SelectedPhotosAdapter(this, fromPreview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        albumRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator novaItemAnimator = new DefaultItemAnimator();
        albumRecyclerView.setItemAnimator(novaItemAnimator);
        albumRecyclerView.setAdapter(albumAdapter);


        // A span count of 3 with horizontal orientation gives three rows that scroll sideways.
        // setHasFixedSize tells the list that adapter changes never resize it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.HORIZONTAL, false);
        imageAlbumRecyclerView.setLayoutManager(gridLayoutManager);
        imageAlbumRecyclerView.setHasFixedSize(true);
        RecyclerView.ItemAnimator novaItemAnimator2 = new DefaultItemAnimator();
        imageAlbumRecyclerView.setItemAnimator(novaItemAnimator2);
        imageAlbumRecyclerView.setAdapter(imageAdapter);

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 4, RecyclerView.HORIZONTAL, false);
        selectedImageList.setLayoutManager(gridLayoutManager2);
        RecyclerView.ItemAnimator novaItemAnimator3 = new DefaultItemAnimator();
        selectedImageList.setItemAnimator(novaItemAnimator3);
        selectedImageList.setAdapter(selectedAdapter);
        // setAdapter ran its empty check before this placeholder was attached, so the
        // placeholder's visibility is first updated on the selected adapter's next onChanged.
        selectedImageList.setEmptyView(findViewById(R.id.linear_list_empty));

        countText.setText(String.valueOf(appData.selectedImages.size()));
        // Two controls clear the selection: this panel button and the txt_clear view.
        clearButton.setOnClickListener(new ClearClickListener());
        // Listen for callbacks from the album adapter
        albumAdapter.selectionListener = new ReloadSelectionCallback();
        // Listen for callbacks from the album image adapter
        imageAdapter.selectionListener = new ImageSelectionCallback();
        // Listen for callbacks from the selected image adapter
        selectedAdapter.selectionListener = new SelectedListCallback();

    }

    /**
     * Empties the shared selection and refreshes every view that shows it.
     */
    public void clearSelection() {
        try {
            // The loop walks from the last index down, so each removal leaves the indices still to
            // visit unchanged. For example, with 3 items it removes 2, then 1, then 0.
            for (int i = appData.selectedImages.size() - 1; i >= 0; i--) {
                appData.removeSelectedAt(i);
            }
            // If a removal throws, the catch skips these refreshes, so the label and lists keep
            // showing the old state.
            countText.setText("0");
            selectedAdapter.notifyDataSetChanged();
            imageAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    @Override
    public View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, str, context, attributeSet);
    }

    /**
     * Runs the same checks as onBackPressed, but while the activity is already being destroyed. An
     * expanded panel returns early and leaves appData as it is. Otherwise preview mode sets
     * RESULT_OK, and normal mode clears the selection and resets appData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (slidingPanel.slideState == Multi_VerticalSlidingPanel.SlideState.EXPANDED) {
                if (!(slidingPanel.slideLocked)) {
                    slidingPanel.smoothSlideTo(1.0f);
                    return;
                }
                return;
            }
            if (fromPreview) {
                Multi_PhotoSelectionActivity.this.setResult(Activity.RESULT_OK);
                Multi_PhotoSelectionActivity.this.finish();
                return;
            }
            clearSelection();
            appData.resetData();
        } catch (Exception ignored) {
        }
    }
    @Override
    public View onCreateView(String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(str, context, attributeSet);
    }

    /**
     * While the panel is expanded, Back only slides it to offset 1.0 and never leaves. When
     * slideLocked is set, Back does nothing at all in that state.
     */
    @Override
    public void onBackPressed() {
        try {
            if (slidingPanel.slideState == Multi_VerticalSlidingPanel.SlideState.EXPANDED) {
                if (!(slidingPanel.slideLocked)) {
                    slidingPanel.smoothSlideTo(1.0f);
                }
                return;
            }
            // In preview mode the selection is kept and handed back through appData.
            if (fromPreview) {
                this.setResult(Activity.RESULT_OK);
                finish();
                return;
            }
            // In normal mode the selection and appData are wiped before super finishes the
            // activity. Leaving this way therefore discards the picks.
            clearSelection();
            appData.resetData();
            super.onBackPressed();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRestart(){
        super.onRestart();
        // The banner views are set up again whenever the activity returns from being stopped.
        GlobalAppData.setupAdBanner(Multi_PhotoSelectionActivity.this,
                (RelativeLayout) findViewById(R.id.relAds),
                (ImageView) findViewById(R.id.appinstall_app_icon),
                (Button) findViewById(R.id.appinstall_call_to_action),
                (TextView) findViewById(R.id.appinstall_headline),
                (ProgressBar) findViewById(R.id.pb));
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh is skipped on the first resume after onCreate. It runs after a pause, so the
        // screen shows changes made to appData while another screen was in front.
        if (paused) {
            paused = false;
            countText.setText(String.valueOf(appData.selectedImages.size()));
            imageAdapter.notifyDataSetChanged();
            selectedAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Expanding hides the default home panel and sets selectedAdapter.unlimited. Rebinding then
     * makes the selected strip redraw under that flag.
     */
    @Override
    public void onPanelExpanded(View panel) {
        try {
            if (defaultHomePanel != null) defaultHomePanel.setVisibility(View.GONE);
            selectedAdapter.unlimited = true;
            selectedAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    /**
     * Collapsing reverses onPanelExpanded: the home panel is shown again and the flag is cleared.
     */
    @Override
    public void onPanelCollapsed(View panel) {
        try {
            if (defaultHomePanel != null) defaultHomePanel.setVisibility(View.VISIBLE);
            selectedAdapter.unlimited = false;
            selectedAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    /**
     * Only expand and collapse change the views; anchoring and showing are ignored.
     */
    @Override
    public void onPanelAnchored(View panel) {

    }

    @Override
    public void onPanelShown(View panel) {

    }

    /**
     * Gives the panel's clear button the same effect as the txt_clear view.
     */
    public final class ClearClickListener implements View.OnClickListener {
        ClearClickListener() {
        }

        @Override
        public final void onClick(View view) {
            Multi_PhotoSelectionActivity.this.clearSelection();
        }
    }
}
