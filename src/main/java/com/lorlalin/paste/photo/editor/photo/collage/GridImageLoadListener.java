/*
 * Glide load callback that AdGridAdapter attaches to each icon request. It hides the row's spinner
 * once the icon is ready and keeps it visible if the load fails.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import imageload.ImageLoadCallback;

public final class GridImageLoadListener implements ImageLoadCallback<Drawable>
{
    public final ProgressBar progressBar;

    public GridImageLoadListener(ProgressBar progressBar)
    {
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadFailed()
    {
        // On failure the bar is reset to 0 and left visible in place of the icon.
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResourceReady(Object resource)
    {
        progressBar.setVisibility(View.GONE);
    }
}
