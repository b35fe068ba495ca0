/*
 * The value comes back as an untyped Object, so callers cast it to the type they expect.
 */
package app.core;

/**
 * Supplies the value a flag lambda (OneSignalHelper.b) returns.
 */
public interface FlagValueProvider {
    Object currentValue();
}
