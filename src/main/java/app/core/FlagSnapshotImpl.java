/*
 * The answers are constants and no state is kept, so every instance behaves the same.
 */
package app.core;

/**
 * A snapshot with nothing set: the long value is 0 and the state is disabled.
 */
public final class FlagSnapshotImpl implements FlagSnapshot {
    @Override
    public final long getLongValue() {
        return 0L;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
