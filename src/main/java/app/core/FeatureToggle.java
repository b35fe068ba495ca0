/*
 * The same single isEnabled query as BooleanFlag, kept as its own type.
 */
package app.core;

/**
 * Reports whether a feature is on.
 */
public interface FeatureToggle {
    boolean isEnabled();
}
