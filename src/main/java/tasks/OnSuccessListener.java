/*
 * Generic single-method callback that takes the finished task's result.
 */
package tasks;

/**
 * Receives the result of a task that completed without an exception.
 */
public interface OnSuccessListener<TResult>
{
    void onSuccess(TResult result);
}
