/*
 * getCachedAppInstanceId in MeasurementClient.Service takes one of these to hand back its answer.
 */
package app.core;

import android.os.Bundle;

/**
 * Receives a result bundle, or null when there is none.
 */
public interface BundleCallback {
    void deliver(Bundle result);
}
