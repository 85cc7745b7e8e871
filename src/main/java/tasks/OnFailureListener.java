/*
 * Callback that receives the exception a Task failed with.
 */
package tasks;

public interface OnFailureListener
{
    void onFailure(Exception e);
}
