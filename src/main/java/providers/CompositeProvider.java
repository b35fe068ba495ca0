/*
 * Pairs a set of unknown element type with a DefaultProvider; both references are final and are
 * stored exactly as passed.
 */
package providers;

import java.util.Set;

/**
 * Combines the tracked set of a container with the shared default provider.
 */
public final class CompositeProvider {
    public final Set<?> trackedSet;
    public final DefaultProvider defaultProvider;

    public CompositeProvider(Set<?> trackedSet, DefaultProvider defaultProvider) {
        this.trackedSet = trackedSet;
        this.defaultProvider = defaultProvider;
    }
}
