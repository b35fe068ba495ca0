/*
 * Adds getComponentSet, whose element type is left open as a wildcard.
 */
package components;

import java.util.Set;

/**
 * A container that can also give the set of components it tracks.
 */
public interface ComponentSetContainer extends ComponentContainer {
    Set<?> getComponentSet();
}
