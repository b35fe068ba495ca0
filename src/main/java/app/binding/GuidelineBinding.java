/*
 * Wraps the guideline screen's root layout and its one list in public final fields, both set once
 * by the constructor and stored without checks.
 */
package app.binding;

import android.widget.ListView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the affiliate guideline screen (fragment_guideline).
 */
public final class GuidelineBinding {
    public final ConstraintLayout root;
    public final ListView guidelineList;

    public GuidelineBinding(ConstraintLayout root, ListView guidelineList) {
        this.root = root;
        this.guidelineList = guidelineList;
    }
}
