package app.core;

/**
 * The experiment configuration that ExperimentConfigHolder shares.
 */
public interface ExperimentConfig {
}
