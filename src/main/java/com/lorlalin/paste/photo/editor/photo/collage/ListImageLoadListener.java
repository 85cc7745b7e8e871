/*
 * Glide load callback used by AdListAdapter, behaving the same as GridImageLoadListener: it hides
 * the row's spinner on success and leaves it showing on failure.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import imageload.ImageLoadCallback;

public final class ListImageLoadListener implements ImageLoadCallback<Drawable>
{
    public final ProgressBar progressBar;

    public ListImageLoadListener(ProgressBar progressBar)
    {
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadFailed()
    {
        // A failed load resets the bar to 0 and keeps it visible where the icon would be.
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResourceReady(Object resource)
    {
        progressBar.setVisibility(View.GONE);
    }
}
