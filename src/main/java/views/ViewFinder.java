/*
 * Static lookups that all delegate to ViewBindings.findChildViewById. That call searches the
 * children of a ViewGroup root, not the root itself, and returns null when nothing has the id.
 * Every alias gives the same view for the same root and id. The type parameter is inferred at the
 * call site, so a wrong target type fails there with a ClassCastException.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Looks up a view by id among a root view's children, for the hand-written bindings. The lookups
 * under the other names that the code uses are this one.
 */
public class ViewFinder {

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T find(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findChild(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findViewById(View rootView, int id) {
        return findChildViewById(rootView, id);
    }
}
