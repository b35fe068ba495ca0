package widgets;

/**
 * A widget that holds others; children that match it take its size.
 */
public class Parent extends Child {
}
