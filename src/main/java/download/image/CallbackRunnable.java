/*
 * Main-thread runnable that ImageDownloadTask.download posts as each transfer starts; run reads
 * the task's callback only when one is set.
 */
package download.image;

public final class CallbackRunnable implements Runnable {
    public final ImageDownloadTask task;

    public CallbackRunnable(ImageDownloadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (task.callback != null) {
            task.callback.getClass();
        }

    }
}
