package viewutil;

/** The view lookup of views.ViewFinder under the name this package's callers use. */
public final class ViewFinder extends views.ViewFinder {
}
