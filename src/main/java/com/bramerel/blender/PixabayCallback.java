/*
 * Builds one tile per search result. Each tile loads its preview with Glide and stores the large
 * url in its tag. A tap shows the tile's progress and starts a download into the blender's image
 * folder, with a DownloadDoneHandler tied to that tile.
 */
package com.bramerel.blender;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.DownloadHelpers;

import com.bumptech.glide.Glide;
import com.lorlalin.paste.photo.editor.photo.collage.R;

import network.PixabayFetcher;

/**
 * Fills the background strip once a search has filled the result lists (previews in DownloadHelpers.searchPreviews, large
 * images in DownloadHelpers.searchImages). A tap downloads the large image into the folder the offline strip reads and
 * makes it the background.
 */
public final class PixabayCallback implements PixabayFetcher.OnImagesLoadedListener {
    public final PhotoBlender blender;

    public PixabayCallback(PhotoBlender blender) {
        this.blender = blender;
    }

    @Override
    public void onImagesLoaded() {
        // Tiles are added after whatever the strip already holds.
        LinearLayout linearLayout = blender.findViewById(R.id.lin_bottom_bg_online);
        // searchImages is read by the same index, so it needs at least as many entries as
        // searchPreviews.
        for (int i = 0; i < DownloadHelpers.searchPreviews.size(); i++) {
            // With a null root, the item root's layout_ attributes are dropped, and the
            // LinearLayout's default params apply when it is added.
            View itemView = LayoutInflater.from(blender).inflate(R.layout.blender_f_item, null);
            ImageView imageView = itemView.findViewById(R.id.imageView_bg);
            final View progressView = itemView.findViewById(R.id.image_bg_loading_container);
            // The application context ties the loads to the app, not to this screen's lifecycle.
            Glide.with(blender.getApplicationContext()).load((String) DownloadHelpers.searchPreviews.get(i)).into(imageView);
            // The url sits in the tag so the click handler reads it from the view instead of
            // capturing the loop index.
            imageView.setTag(DownloadHelpers.searchImages.get(i));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = (String) view.getTag();
                    // The folder ends in a separator, since the file name is appended after it.
                    String folder = blender.getApplicationContext().getExternalFilesDir(null) + "/Cut_paste_Photo_Editor/Blender/imgs/";
                    progressView.setVisibility(View.VISIBLE);
                    // The file name is the text after the last slash: "a/b/c.jpg" gives "c.jpg".
                    new ImageDownloaderHelper(folder, url.substring(url.lastIndexOf('/') + 1),
                            new DownloadDoneHandler(blender, progressView)).download(url);
                }
            });
            linearLayout.addView(itemView);
        }
    }
}
