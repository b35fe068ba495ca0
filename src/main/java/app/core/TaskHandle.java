/*
 * Handle that can be reset and asked whether it is ready.
 */
package app.core;

public interface TaskHandle {
    void reset();

    boolean isReady();
}
