// Stand-in for androidx.viewbinding:viewbinding (not served by the registry): the one helper that
// the hand-written binding classes call.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds views by id below a root view; rootView itself is never matched.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /** Finds a view with the given id among the direct and deeper children of rootView, or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
