/*
 * Holds one shared set of executors for task callbacks. A direct executor runs work on the
 * caller's thread, a thread pool runs background work, and the platform's main executor is reused.
 */
package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import taskimpl.PlatformExecutors;

public final class TaskRunner
{
    public static final TaskRunner instance = new TaskRunner();

    public final DirectExecutor directExecutor;
    public final ThreadPoolExecutor threadPool;
    public final PlatformExecutors.MainExecutor mainExecutor;

    public TaskRunner() {
        directExecutor = new DirectExecutor();
        ThreadPoolExecutor executor;
        // Because the LinkedBlockingQueue has no bound, extra tasks wait in the queue. The pool
        // does not grow past its core size.
        executor = new ThreadPoolExecutor(
                PlatformExecutors.corePoolSize,
                PlatformExecutors.maxPoolSize,
                1L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>()
        );

        // Idle threads, core threads included, end after 1 second. The pool shrinks to zero when
        // no work is left.
        executor.allowCoreThreadTimeOut(true);
        this.threadPool = executor;
        this.mainExecutor = PlatformExecutors.instance.mainExecutor;
    }

    // Runs each command right away on the calling thread.
    public static final class DirectExecutor implements Executor {

        @Override
        public final void execute(Runnable command) {
            command.run();
        }
    }
}
