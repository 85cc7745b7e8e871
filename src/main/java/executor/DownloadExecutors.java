/*
 * Process-wide holder of two executors. Downloads go to a single background thread, so they run
 * one after another in submission order. Results are posted back to the main thread through a
 * Handler on the main looper.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Where downloads run (one background thread at a time) and where their results are told (the main thread). */
public final class DownloadExecutors {
    private static final DownloadExecutors instance = new DownloadExecutors();

    public final Pair executors = new Pair();

    public static DownloadExecutors getInstance() {
        return instance;
    }

    public static final class Pair {
        public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
        public final Executor mainThreadExecutor = new Executor() {
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable runnable) {
                // post only queues the runnable, so it runs later on the main thread even when
                // execute is already called from that thread.
                handler.post(runnable);
            }
        };
    }
}
