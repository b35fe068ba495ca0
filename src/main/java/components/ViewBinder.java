package components;

/**
 * Builds a helper from a container of components.
 */
public interface ViewBinder {
    Object createHelper(Trackable trackable);
}
