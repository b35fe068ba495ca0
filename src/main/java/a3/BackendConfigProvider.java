package a3;

/**
 * Gives the settings the backends are created with.
 */
public final class BackendConfigProvider {
}
