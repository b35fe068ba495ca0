package app.engine;

import f4.c_2;
import f4.g_2;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import m9.d0_2;

/**
 * The meaning of delegate depends on mode. Mode 1 and the default branch of c use it as something
 * passed to f_2.b or as a ScheduledFuture, while the d0_2 methods always cast it to a
 * ScheduledExecutorService, so a holder built with the wrong mode fails with ClassCastException.
 */
public final class ScheduledExecutorHolder implements c_2, d0_2 {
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

    @Override // f4.c_2
    public final void c(g_2 event) {
        switch (this.mode) {
            case 1:
                java.util.Objects.requireNonNull(this.delegate);
                throw null;
            default:
                ((ScheduledFuture) this.delegate).cancel(false);
                return;
        }
    }

    @Override // m9.d0_2
    public final Future b(Runnable task) {
        // Every task is delayed by a fixed 30000 ms, which is 30 seconds.
        return ((ScheduledExecutorService) this.delegate).schedule(task, 30000L, TimeUnit.MILLISECONDS);
    }

    @Override // m9.d0_2
    public final Future submit(Runnable task) {
        return ((ScheduledExecutorService) this.delegate).submit(task);
    }

    @Override // m9.d0_2
    public final void a(long timeoutMs) {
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
