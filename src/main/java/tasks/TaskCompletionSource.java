/*
 * Completes its single TaskImpl with either a result or an exception. Whichever call comes first
 * wins.
 */
package tasks;

import taskimpl.TaskImpl;

public final class TaskCompletionSource<TResult>
{

    public final TaskImpl<TResult> task = new TaskImpl<>();

    // The task completes only once; later calls are ignored.
    public final void setException(Exception exception) {
        TaskImpl<TResult> task = this.task;
        // The complete flag is checked and set under the task's lock, so two racing calls cannot
        // both complete it.
        synchronized (task.lock) {
            if (!task.complete) {
                task.complete = true;
                task.exception = exception;
                // notifyAll wakes any thread waiting on the lock. The listeners are then called
                // while the lock is still held.
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }

    public final void setResult(TResult result) {
        TaskImpl<TResult> task = this.task;
        synchronized (task.lock) {
            if (!task.complete) {
                task.complete = true;
                task.result = result;
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }
}
