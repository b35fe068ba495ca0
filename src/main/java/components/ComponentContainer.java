package components;

/**
 * A container of components that a ComponentFactory builds a component from.
 */
public interface ComponentContainer {
}
