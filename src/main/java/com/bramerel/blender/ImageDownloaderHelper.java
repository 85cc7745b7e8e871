/*
 * Holds a target folder and file name and starts a download of a given url into them, passing
 * itself to the downloader as the listener.
 */
package com.bramerel.blender;

import download.image.ImageDownloadBuilder;
import listener.DownloadListener;

/**
 * One background download of the blender's search strip: the file goes to directoryPath +
 * fileName, and downloadListener is told when it is stored.
 */
public final class ImageDownloaderHelper implements DownloadListener {
    public final String directoryPath;
    public final String fileName;
    public final OnImageDownloadListener downloadListener;

    public ImageDownloaderHelper(String directoryPath, String fileName, OnImageDownloadListener downloadListener) {
        this.directoryPath = directoryPath;
        this.fileName = fileName;
        this.downloadListener = downloadListener;
    }

    public void download(String url) {
        // Each call builds a fresh download to the same folder and name, so a repeat call
        // downloads to the same place again.
        new ImageDownloadBuilder(url, directoryPath, fileName).build().start(this);
    }

    /** Told by the downloader; DownloadDoneHandler is the blender's. */
    public interface OnImageDownloadListener {
    }
}
