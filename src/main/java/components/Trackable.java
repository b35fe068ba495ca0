package components;

/**
 * A container of components that a ViewBinder builds its helper from.
 */
public interface Trackable {
}
