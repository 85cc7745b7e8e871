/*
 * Holds one image download: the url, directory and file name from the builder, the shared
 * timeouts, the listeners and a state code. start stores the listener and hands the task to
 * DownloadRequestQueue. download then fetches the url, posting CallbackRunnable to the main thread
 * before connecting and DownloadCompleteRunnable after the file is written. A non-2xx response or
 * any exception goes to handleError, which posts a runnable that hides progress, shows a toast and
 * clears the same references and queue entry as completion does. The state field becomes 2 at
 * start, 4 on success and 6 on error; handleError and cancelRequest do nothing while it is 5.
 */
package download.image;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bramerel.blender.DownloadDoneHandler;
import com.bramerel.blender.ImageDownloaderHelper;

import core.DownloadRequestQueue;
import core.DownloaderConfig;
import executor.DownloadExecutors;
import listener.CancelListener;
import listener.DownloadCallback;
import listener.DownloadError;
import listener.DownloadListener;
import listener.DownloadRequestListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Future;

public final class ImageDownloadTask {
    public String url;
    public final String directory;
    public DownloadRequestListener request;
    public final String fileName;

    public int state;
    public int notificationId;
    public int retryCount;
    public final int readTimeout;
    public final int connectTimeout;
    public DownloadListener listener;
    public CancelListener cancelHandle;
    public DownloadCallback callback;
    public Future downloadTask;
    public String errorMessage;

    /**
     * Wall-clock milliseconds; endTime is set only on a successful download.
     */
    public long startTime;
    public long endTime;

    public ImageDownloadTask(ImageDownloadBuilder builder) {
        url = builder.url;
        directory = builder.directory;
        fileName = builder.fileName;
        DownloaderConfig config = DownloaderConfig.instance;
        // Falls back to a 20 second default when no read timeout is configured.
        if (config.readTimeout == 0) {
            // Double-checked under the DownloaderConfig class lock, so concurrent constructors
            // write the default once and every later task reads the same shared value.
            synchronized (DownloaderConfig.class) {
                if (config.readTimeout == 0) {
                    config.readTimeout = 20000;
                }
            }
        }
        readTimeout = config.readTimeout;
        // Comes from the same shared config, defaulting to 20000 ms on first use.
        connectTimeout = getDefaultConnectTimeout();
        errorMessage = null;
    }


    /**
     * Returns the shared connect timeout, first writing 20000 ms into DownloaderConfig if it is
     * still 0; that value then holds for every later task.
     */
    public static int getDefaultConnectTimeout() {
        DownloaderConfig timeouts = DownloaderConfig.instance;
        if (timeouts.connectTimeout == 0) {
            synchronized(DownloaderConfig.class) {
                if (timeouts.connectTimeout == 0) {
                    timeouts.connectTimeout = 20000;
                }
            }
        }
        return timeouts.connectTimeout;
    }



    /** Starts the download; the listener hears how it ends. Returns the download's id. */
    public final int start(DownloadListener listener) {
        this.listener = listener;
        return DownloadRequestQueue.getInstance().addRequest(this);
    }

    /**
     * Runs on the background executor: stores the url's body as directory/fileName, then
     * completes on the main thread, or reports the error.
     */
    public final void download() {
        state = 2;
        startTime = System.currentTimeMillis();
        // Posted before the connection opens, so it does not wait for the transfer.
        DownloadExecutors.getInstance().executors.mainThreadExecutor.execute(new CallbackRunnable(this));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(readTimeout);
            connection.setConnectTimeout(connectTimeout);
            // getResponseCode sends the request, so the connect and read timeouts already apply
            // here.
            int code = connection.getResponseCode();
            // Integer division keeps only the status class: 204 / 100 = 2 passes, while 404 / 100
            // = 4 goes to handleError with the message "HTTP 404".
            if (code / 100 != 2) {
                connection.disconnect();
                handleError(new DownloadError("HTTP " + code));
                return;
            }
            // mkdirs also returns false when the directory already exists, so its result is
            // ignored; if it still cannot be made, opening the FileOutputStream throws and the
            // catch reports it.
            new File(directory).mkdirs();
            // try-with-resources closes both streams even when a read or write throws, before the
            // catch reports the error.
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(directory, fileName))) {
                // Copies in 8 KB chunks; write uses count because the last read usually fills only
                // part of the buffer.
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
            connection.disconnect();
            endTime = System.currentTimeMillis();
            // endTime and state are set before the completion runnable is posted, so both are
            // final when it runs.
            state = 4;
            DownloadExecutors.getInstance().executors.mainThreadExecutor.execute(new DownloadCompleteRunnable(this));
        } catch (Exception e) {
            // Any exception, such as a malformed url, a timeout or a file error, becomes a
            // DownloadError carrying e.toString().
            handleError(new DownloadError(e.toString()));
        }
    }

    /**
     * Nothing happens when state is 5; otherwise state becomes 6 at once on the calling thread,
     * while the UI work and cleanup are posted to the main thread.
     */
    public final void handleError(DownloadError error) {
        if (state != 5) {
            state = 6;
            DownloadExecutors.getInstance().executors.mainThreadExecutor.execute(new Runnable() {
                @Override
                public final void run() {
                    // The casts expect listener to be an ImageDownloaderHelper and its
                    // downloadListener a DownloadDoneHandler.
                    if (listener != null) {
                        ImageDownloaderHelper.OnImageDownloadListener doneListener =
                                ((ImageDownloaderHelper) listener).downloadListener;
                        if (doneListener != null) {
                            DownloadDoneHandler handler = (DownloadDoneHandler) doneListener;
                            View progressView = handler.progressView;
                            progressView.setVisibility(View.GONE);
                            Toast.makeText(handler.context, "Something went wrong , Please try again", Toast.LENGTH_LONG).show();
                            progressView.setVisibility(View.GONE);
                        }
                        Log.i("ImageDonloaderHelper", "onError: " + error.message);
                    }
                    // Same cleanup as DownloadCompleteRunnable: references are dropped and the
                    // notificationId entry leaves the request queue.
                    request = null;
                    listener = null;
                    cancelHandle = null;
                    callback = null;
                    DownloadRequestQueue.getInstance().requests.remove(Integer.valueOf(notificationId));
                }
            });
        }

    }

    /**
     * Skipped when state is 5; otherwise posts a main-thread runnable that reads cancelHandle only
     * when it is set, leaving state and the queue entry as they were.
     */
    public final void cancelRequest() {
        if (state != 5) {
            DownloadExecutors.getInstance().executors.mainThreadExecutor.execute(new Runnable() {
                @Override
                public final void run() {
                    if (cancelHandle != null) {
                        cancelHandle.getClass();
                    }

                }
            });
        }

    }

}
