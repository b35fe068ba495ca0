package app.util;

/** The view lookup of views.ViewFinder under the name this package's callers use. */
public final class ViewLookup extends views.ViewFinder {
}
