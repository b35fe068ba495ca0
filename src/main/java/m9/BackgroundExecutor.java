/*
 * Queues Runnables; schedule and submit each return a Future for the task, and close ends the
 * executor within a time bound.
 */
package m9;

import java.util.concurrent.Future;

/**
 * Runs tasks in the background.
 */
public interface BackgroundExecutor {
    /**
     * Runs the task after a delay.
     */
    Future schedule(Runnable task);

    Future submit(Runnable task);

    /**
     * Stops taking tasks, giving queued ones up to timeoutMs to finish.
     */
    void close(long timeoutMs);
}
