/*
 * Pairs the blender screen with the tapped tile's progress view, the two things a finished
 * search-strip download concerns.
 */
package com.bramerel.blender;

import android.content.Context;
import android.view.View;

/**
 * What the downloader tells when a background tapped in the search strip is stored: it hides
 * that tile's progress and loads the file as the background of the blender screen (context).
 */
public final class DownloadDoneHandler implements ImageDownloaderHelper.OnImageDownloadListener {
    public final Context context;
    /**
     * The progress view of the one tile this download belongs to.
     */
    public final View progressView;

    public DownloadDoneHandler(Context context, View progressView) {
        this.context = context;
        this.progressView = progressView;
    }
}
