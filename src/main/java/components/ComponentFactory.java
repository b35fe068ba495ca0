/*
 * create takes the container and returns the component, typed only as Object.
 */
package components;

/**
 * Builds a component from a container of components.
 */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}
