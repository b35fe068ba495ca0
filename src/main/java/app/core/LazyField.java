package app.core;

/**
 * A lazily parsed message field, now only used for MessageSet items.
 */
public class LazyField extends LazyFieldBase {
    /**
     * Read by callers to make sure this class is initialized.
     */
    public static int initMarker;
}
