package app.engine;

import f4.OnCompleteListener;
import f4.Task;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import m9.BackgroundExecutor;

/**
 * The meaning of delegate depends on mode. Mode 1 and the default branch of onComplete use it as
 * something passed to Objects.requireNonNull or as a ScheduledFuture, while the BackgroundExecutor
 * methods always cast it to a ScheduledExecutorService, so a holder built with the wrong mode fails
 * with ClassCastException.
 */
public final class ScheduledExecutorHolder implements OnCompleteListener, BackgroundExecutor {
    public int mode;
    public final Object delegate;

    public ScheduledExecutorHolder(Object obj, int i) {
        this.mode = i;
        this.delegate = obj;
    }

    // Mode 3 wraps a single-thread scheduled executor, any other mode a list.
    public ScheduledExecutorHolder(int i) {
        this(i != 3 ? new ArrayList() : Executors.newSingleThreadScheduledExecutor(), i);
    }

    @Override // f4.OnCompleteListener
    public final void onComplete(Task task) {
        switch (this.mode) {
            case 1:
                java.util.Objects.requireNonNull(this.delegate);
                throw null;
            default:
                ((ScheduledFuture) this.delegate).cancel(false);
                return;
        }
    }

    @Override // m9.BackgroundExecutor
    public final Future schedule(Runnable task) {
        // Every task is delayed by a fixed 30000 ms, which is 30 seconds.
        return ((ScheduledExecutorService) this.delegate).schedule(task, 30000L, TimeUnit.MILLISECONDS);
    }

    @Override // m9.BackgroundExecutor
    public final Future submit(Runnable task) {
        return ((ScheduledExecutorService) this.delegate).submit(task);
    }

    @Override // m9.BackgroundExecutor
    public final void close(long timeoutMs) {
        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.delegate;
        // Locking on the executor means only the first caller shuts it down. Concurrent callers
        // wait for it and then find isShutdown true.
        synchronized (scheduledExecutorService) {
            if (!scheduledExecutorService.isShutdown()) {
                scheduledExecutorService.shutdown();
                try {
                    // Queued tasks get up to timeoutMs to finish before shutdownNow cancels them.
                    if (!scheduledExecutorService.awaitTermination(timeoutMs, TimeUnit.MILLISECONDS)) {
                        scheduledExecutorService.shutdownNow();
                    }
                } catch (InterruptedException e) {
                    scheduledExecutorService.shutdownNow();
                    // This restores the interrupt flag so the caller can still see the
                    // interruption.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
