/*
 * Lists the files in the Temp_Background folder under PhotoEditorApp's temp zip directory in a
 * grid, showing a placeholder view when there are none. onCreate fills the static
 * DownloadHelpers.searchPreviews with the absolute file paths and hands that list to
 * OfflineAdapter. Back navigation returns RESULT_CANCELED when PhotoEditorApp.adEnabled is set.
 */
package com.meltadex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.activity.DownloadHelpers;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ads.PhotoEditorApp;

import com.lorlalin.paste.photo.editor.photo.collage.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import pixabay.OfflineAdapter;

import java.io.File;
import java.util.ArrayList;

public class PixabayMainActivity_Offline extends AppCompatActivity {
    public OfflineAdapter adapter;
    public RecyclerView recyclerView;
    public RelativeLayout progressLayout;

    @Override
    public void onBackPressed() {
        try {
            // When adEnabled is set, the flag is cleared, RESULT_CANCELED is set and the activity
            // finishes. Otherwise the default back handling runs. Any exception is swallowed.
            if (PhotoEditorApp.adEnabled) {
                PhotoEditorApp.adEnabled = false;
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
                return;
            }
            super.onBackPressed();
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This runs before setContentView, as the no-title feature must be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // hide the support action bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.pixabay_activity_main_offline);
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        progressLayout = (RelativeLayout) findViewById(R.id.rel_progress);
        progressLayout.setVerticalGravity(0);
        try {
            // A new empty list is assigned first. If the folder is missing and listFiles yields
            // null, the exception is caught and the list stays empty, which shows the nophoto view
            // below.
            DownloadHelpers.searchPreviews = new ArrayList();
            File tempZipDir = PhotoEditorApp.getTempZipDir(this);
            String dirPath = new File(tempZipDir, "Temp_Background") + "/";
            // Files are added in listFiles order, which is unspecified, so the grid order follows
            // whatever the file system returns.
            for (File absolutePath : new File(dirPath).listFiles()) {
                DownloadHelpers.searchPreviews.add(absolutePath.getAbsolutePath().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (DownloadHelpers.searchPreviews.size() == 0) {
                findViewById(R.id.nophoto).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.nophoto).setVisibility(View.GONE);
            }
        } catch (Exception e2) {
        }
        try {
            // The progress overlay is hidden at once, since the list was built synchronously from
            // disk.
            progressLayout.setVisibility(View.GONE);
            recyclerView = (RecyclerView) findViewById(R.id.recyclerViewpixabay);
            // A span of 4 lays out four items per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setHasFixedSize(true);
            OfflineAdapter offlineAdapter = new OfflineAdapter(this, DownloadHelpers.searchPreviews);
            adapter = offlineAdapter;
            recyclerView.setAdapter(offlineAdapter);
            recyclerView.invalidate();
            adapter.notifyDataSetChanged();
        } catch (Exception e3) {
        }
    }
}
