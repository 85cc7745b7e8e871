/*
 * Holds one outcome, either a result or an exception, and the listeners waiting for it, all
 * guarded by lock. Adding a listener checks complete under the lock and then either queues the
 * listener or delivers to it at once, outside the lock; notifyListeners later drains both queues.
 * Each listener fires only for its own outcome: success listeners are dropped when an exception is
 * set, and failure listeners are dropped when none is.
 */
package taskimpl;

import java.util.ArrayList;

import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.Task;
import tasks.TaskRunner;

/**
 * The task a TaskCompletionSource completes. Listeners run on the main thread: those added before
 * completion when it completes, those added later right after they are added.
 */
public final class TaskImpl<TResult> extends Task<TResult>
{
    public final Object lock = new Object();
    public boolean complete;
    public TResult result;
    public Exception exception;

    private final ArrayList<OnSuccessListener> successListeners = new ArrayList<>();
    private final ArrayList<OnFailureListener> failureListeners = new ArrayList<>();

    @Override
    public TaskImpl addOnFailureListener(OnFailureListener listener) {
        synchronized (lock) {
            if (!complete) {
                failureListeners.add(listener);
                return this;
            }
        }
        deliverFailure(listener);
        return this;
    }

    @Override
    public TaskImpl addOnSuccessListener(OnSuccessListener listener) {
        synchronized (lock) {
            if (!complete) {
                successListeners.add(listener);
                return this;
            }
        }
        deliverSuccess(listener);
        return this;
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            if (exception != null) {
                // A failed task rethrows its exception wrapped in a RuntimeException instead of
                // returning result.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    // Called by TaskCompletionSource once the outcome is set, with the lock held.
    public void notifyListeners() {
        for (OnSuccessListener listener : successListeners) {
            deliverSuccess(listener);
        }
        for (OnFailureListener listener : failureListeners) {
            deliverFailure(listener);
        }
        // Clearing after delivery keeps a listener from firing twice if the outcome is notified
        // again.
        successListeners.clear();
        failureListeners.clear();
    }

    @SuppressWarnings("unchecked")
    private void deliverSuccess(final OnSuccessListener listener) {
        if (exception == null) {
            // The value is read now and captured, so the posted call sees the outcome as it was at
            // delivery time.
            final TResult value = result;
            TaskRunner.instance.mainExecutor.execute(() -> listener.onSuccess(value));
        }
    }

    private void deliverFailure(final OnFailureListener listener) {
        final Exception e = exception;
        if (e != null) {
            TaskRunner.instance.mainExecutor.execute(() -> listener.onFailure(e));
        }
    }
}
