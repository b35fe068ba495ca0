package m9;

import java.util.concurrent.Future;

/**
 * Runs tasks in the background.
 */
public interface d0_2 {
    /**
     * Runs the task after a delay.
     */
    Future b(Runnable task);

    Future submit(Runnable task);

    /**
     * Stops taking tasks, giving queued ones up to timeoutMs to finish.
     */
    void a(long timeoutMs);
}
