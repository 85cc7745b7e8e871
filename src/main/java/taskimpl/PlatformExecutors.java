/*
 * Singleton that exposes pool-size constants, computed once from the processor count, and an
 * executor that defers work to the main thread.
 */
package taskimpl;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Pool sizes for the background executor and the executor that runs listeners on the main thread.
 */
public final class PlatformExecutors
{
    /**
     * Example: 4 processors give a core size of 5 and a maximum of 9.
     */
    public static final int corePoolSize = Runtime.getRuntime().availableProcessors() + 1;
    public static final int maxPoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
    public static final PlatformExecutors instance = new PlatformExecutors();

    public final MainExecutor mainExecutor = new MainExecutor();

    // Posts each command to the main looper.
    public static final class MainExecutor implements Executor {
        /**
         * The handler is bound to the main looper explicitly, so the executor can be created on
         * any thread. post() always queues the command, even when it is called from the main
         * thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public final void execute(Runnable command) {
            handler.post(command);
        }
    }
}
