/*
 * Abstract result holder, with listener registration for success and failure and access to the
 * result or exception. The concrete TaskImpl implements it, and TaskCompletionSource completes it.
 */
package tasks;

import taskimpl.TaskImpl;

public abstract class Task<TResult>
{

    public abstract TaskImpl addOnFailureListener(OnFailureListener listener);

    public abstract TaskImpl addOnSuccessListener(OnSuccessListener listener);

    // Listeners written against the segmentation SDK's own listener type are accepted too.
    public final TaskImpl addOnSuccessListener(final com.huawei.hmf.tasks.OnSuccessListener listener) {
        return addOnSuccessListener(new OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                listener.onSuccess(result);
            }
        });
    }

    public abstract Exception getException();

    public abstract TResult getResult();
}
