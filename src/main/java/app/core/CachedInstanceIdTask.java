/*
 * Task that asks the client's service for the cached app instance id and hands the answer to the
 * given callback.
 */
package app.core;

public final class CachedInstanceIdTask extends MeasurementClient.Task {
    public final BundleCallback callback;
    public final MeasurementClient outer;

    public CachedInstanceIdTask(MeasurementClient client, BundleCallback callback) {
        client.super(true);
        this.outer = client;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.outer.service.getCachedAppInstanceId(this.callback);
    }

    /**
     * When the task fails, the callback still receives an answer, null, so a caller waiting on it
     * is not left without a reply.
     */
    @Override
    public final void onError() {
        this.callback.deliver(null);
    }
}
