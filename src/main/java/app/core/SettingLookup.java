/*
 * Wraps one lookup behind a single call whose result is an untyped Object.
 */
package app.core;

/**
 * A lookup run on request, such as reading one setting.
 */
public interface SettingLookup {
    Object lookup();
}
