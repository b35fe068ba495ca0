/*
 * A single-method callback that is given the task that completed.
 */
package f4;

/**
 * Told when a task completes.
 */
public interface OnCompleteListener {
    void onComplete(Task task);
}
