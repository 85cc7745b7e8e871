package com.bramerel.blender;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.v_2;

import com.bumptech.glide.Glide;
import com.lorlalin.paste.photo.editor.photo.collage.R;

import network.PixabayFetcher;

/**
 * Fills the background strip once a search has filled the result lists (previews in v_2.b, large
 * images in v_2.c). A tap downloads the large image into the folder the offline strip reads and
 * makes it the background.
 */
public final class PixabayCallback implements PixabayFetcher.OnImagesLoadedListener {
    public final PhotoBlender blender;

    public PixabayCallback(PhotoBlender blender) {
        this.blender = blender;
    }

    @Override
    public void onImagesLoaded() {
        LinearLayout linearLayout = blender.findViewById(R.id.lin_bottom_bg_online);
        for (int i = 0; i < v_2.b.size(); i++) {
            View itemView = LayoutInflater.from(blender).inflate(R.layout.blender_f_item, null);
            ImageView imageView = itemView.findViewById(R.id.imageView_bg);
            final View progressView = itemView.findViewById(R.id.image_bg_loading_container);
            Glide.with(blender.getApplicationContext()).load((String) v_2.b.get(i)).into(imageView);
            imageView.setTag(v_2.c.get(i));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = (String) view.getTag();
                    String folder = blender.getApplicationContext().getExternalFilesDir(null) + "/Cut_paste_Photo_Editor/Blender/imgs/";
                    progressView.setVisibility(View.VISIBLE);
                    new ImageDownloaderHelper(folder, url.substring(url.lastIndexOf('/') + 1),
                            new DownloadDoneHandler(blender, progressView)).download(url);
                }
            });
            linearLayout.addView(itemView);
        }
    }
}
