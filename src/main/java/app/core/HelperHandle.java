package app.core;

/**
 * The helper OneSignalHelper keeps a reference to.
 */
public final class HelperHandle {
}
