/*
 * Holds the version screen's root, its app and H5 version labels, and the variant number passed
 * in; getRoot hands the root back to the caller.
 */
package databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of fragment_version. The variant number is kept as VersionFragment passes it; every
 * variant has the same root.
 */
public final class VersionBinding {
    public final RelativeLayout root;
    public final TextView appVersionLabel;
    public final TextView h5VersionLabel;
    public final int variant;

    public VersionBinding(RelativeLayout root, TextView appVersionLabel, TextView h5VersionLabel, int variant) {
        this.root = root;
        this.appVersionLabel = appVersionLabel;
        this.h5VersionLabel = h5VersionLabel;
        this.variant = variant;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
