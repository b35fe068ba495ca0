/*
 * Implements ExperimentConfig without adding any state or behaviour.
 */
package app.core;

public final class ExperimentConfigImpl implements ExperimentConfig {
}
