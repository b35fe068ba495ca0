/*
 * The single callback that FlagChangeObserver runs for each registered listener once the cached
 * values are dropped.
 */
package app.core;

/**
 * Told when the values behind a ContentFlagLoader have changed.
 */
public interface ChangeListener {
    void onChanged();
}
