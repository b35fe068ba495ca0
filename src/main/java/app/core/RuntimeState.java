package app.core;

/**
 * The runtime state that RuntimeStateHolder shares.
 */
public interface RuntimeState {
}
