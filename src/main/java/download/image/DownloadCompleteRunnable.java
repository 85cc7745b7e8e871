/*
 * Runs on the main thread after ImageDownloadTask.download has written the file and set state to
 * 4. If the task still has a listener, it builds the stored file's path from the helper's
 * directory and name, hides the done handler's progress view and has Glide decode that file into a
 * DownloadedBitmapTarget. It then clears the task's references and drops its notificationId entry
 * from the request queue.
 */
package download.image;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bramerel.blender.DownloadDoneHandler;
import com.bramerel.blender.ImageDownloaderHelper;

import core.DownloadRequestQueue;
import listener.DownloadListener;
import target.DownloadedBitmapTarget;

public final class DownloadCompleteRunnable implements Runnable {
    public final ImageDownloadTask task;

    public DownloadCompleteRunnable(ImageDownloadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        DownloadListener listener = task.listener;
        if (listener != null) {
            ImageDownloaderHelper helper = (ImageDownloaderHelper) listener;
            Log.i("ImageDonloaderHelper", "onDownloadComplete: image has been stored in the internal storage");
            // The two parts are joined with nothing between them, so directoryPath must end with a
            // separator, e.g. "/files/imgs/" + "a.jpg".
            String path = helper.directoryPath + helper.fileName;
            ImageDownloaderHelper.OnImageDownloadListener doneListener = helper.downloadListener;
            if (doneListener != null) {
                DownloadDoneHandler handler = (DownloadDoneHandler) doneListener;
                Log.i("PhotoBlender", "onDoneImageDownload: " + path);
                handler.progressView.setVisibility(View.GONE);
                Glide.with(handler.context.getApplicationContext()).asBitmap().load("" + path).into(new DownloadedBitmapTarget(handler));
            }
        }

        // Cleanup runs whether or not a listener was set.
        task.request = null;
        task.listener = null;
        task.cancelHandle = null;
        task.callback = null;
        DownloadRequestQueue.getInstance().requests.remove(Integer.valueOf(task.notificationId));
    }
}
