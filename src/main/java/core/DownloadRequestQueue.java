/*
 * One shared instance gives each task a new id, records it in a concurrent map under that id, and
 * submits its download to the background executor, keeping the returned future on the task.
 */
package core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import download.image.ImageDownloadTask;
import executor.DownloadExecutors;

/** The downloads in progress, by id; each runs on the background executor. */
public final class DownloadRequestQueue {
    private static final DownloadRequestQueue queue = new DownloadRequestQueue();

    public final Map<Integer, ImageDownloadTask> requests = new ConcurrentHashMap<>();
    /**
     * Ids start at 1 and increase by one across all calls, from any thread.
     */
    private final AtomicInteger lastId = new AtomicInteger();

    public static DownloadRequestQueue getInstance() {
        return queue;
    }

    /** Queues the task (state 1) and returns its id. */
    public int addRequest(final ImageDownloadTask task) {
        // The task is stored in the map before it is submitted, so it is already there when
        // download starts running.
        task.notificationId = lastId.incrementAndGet();
        task.state = 1;
        requests.put(task.notificationId, task);
        task.downloadTask = DownloadExecutors.getInstance().executors.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                task.download();
            }
        });
        return task.notificationId;
    }
}
