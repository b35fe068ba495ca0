/*
 * Runs a request to end an ad unit's exposure as a task of the MeasurementClient it is built with.
 */
package app.core;

public final class AdExposureEndTask extends MeasurementClient.Task {
    public final String adUnitId;
    public final MeasurementClient outer;

    public AdExposureEndTask(MeasurementClient client, String adUnitId) {
        // The qualified super call ties this inner-class subclass to the given client; the
        // timestamp sent in run is inherited from the task.
        client.super(true);
        this.outer = client;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void run() {
        this.outer.service.endAdUnitExposure(this.adUnitId, this.timestamp);
    }
}
