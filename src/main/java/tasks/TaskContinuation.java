/*
 * Untyped callback that receives the finished task and returns the value of the next step.
 */
package tasks;

/**
 * Turns a finished task into the value of the next step.
 */
public interface TaskContinuation
{
    Object then(Task task);
}
