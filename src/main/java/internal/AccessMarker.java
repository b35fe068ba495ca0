package internal;

/**
 * Passed to constructors that only classes of the same message runtime may call.
 */
public final class AccessMarker {
}
