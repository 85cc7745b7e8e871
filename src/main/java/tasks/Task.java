package tasks;

import taskimpl.TaskImpl;

/**
 * Base type for an asynchronous result; subclasses supply listener registration and outcome
 * access.
 */
public abstract class Task<TResult>
{

    public abstract TaskImpl addOnFailureListener(OnFailureListener listener);

    public abstract TaskImpl addOnSuccessListener(OnSuccessListener listener);

    public abstract Exception getException();

    public abstract TResult getResult();
}
