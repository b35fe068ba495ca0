/*
 * Keeps the service in a volatile field, so a service set on one thread is visible to tasks that
 * run on another. Each Task is an inner class tied to the client that made it, and it records
 * whether errors are reported. Subclasses supply run and may override onError, which does nothing
 * here.
 */
package app.core;

/**
 * Runs calls to the measurement service as Tasks.
 */
public class MeasurementClient {
    public volatile Service service;

    public interface Service {
        void endAdUnitExposure(String adUnitId, long timestamp);

        void getCachedAppInstanceId(BundleCallback callback);
    }

    /**
     * One call to the service. Its timestamp is the time the task was made, not the time it runs.
     */
    public abstract class Task implements Runnable {
        public final long timestamp;
        public final boolean reportErrors;

        public Task(boolean reportErrors) {
            this.timestamp = System.currentTimeMillis();
            this.reportErrors = reportErrors;
        }

        /**
         * Called when the call could not be made.
         */
        public void onError() {
        }
    }
}
