/*
 * Mutable widget state: five anchors created with the widget, per-axis sizing codes, resolution
 * states, position, size, minimum size, baseline distance and visibility. Both resolutions start
 * at -1, so a new widget counts as unresolved on both axes. The getters return the stored width
 * and height with no minimum applied.
 */
package widgets;

/**
 * A widget in a layout. dimensionBehaviors holds the sizing behaviour per axis (0 horizontal,
 * 1 vertical): 2 wraps the content, 4 matches the parent. A resolution of -1 means unresolved and
 * 2 resolved directly; a visibility of 8 means gone.
 */
public class Child {
    public final int[] dimensionBehaviors = new int[2];
    public final Anchor left = new Anchor();
    public final Anchor top = new Anchor();
    public final Anchor right = new Anchor();
    public final Anchor bottom = new Anchor();
    public final Anchor baseline = new Anchor();
    public int horizontalResolution = -1;
    public int verticalResolution = -1;
    public int horizontalPosition;
    public int verticalPosition;
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    public int baselineDistance;
    public int visibility;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
