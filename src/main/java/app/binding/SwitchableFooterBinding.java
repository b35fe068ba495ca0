/*
 * Holds a RelativeLayout root, a LinearLayout, four TextViews and an integer mode taken from the
 * last constructor argument. getRoot switches on that mode but returns rootLayout both for zero
 * and for any other value, so callers get the same view whatever mode was passed.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SwitchableFooterBinding {

    /**
     * The mode is stored as given with no range check; negative or large values simply reach the
     * default branch.
     */
    public final int layoutMode;
    public final RelativeLayout rootLayout;
    public final LinearLayout bodyRow;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    public SwitchableFooterBinding(
        RelativeLayout rootLayout,
        LinearLayout bodyRow,
        TextView firstText,
        TextView secondText,
        TextView thirdText,
        TextView fourthText,
        int layoutMode
    ) {
        this.layoutMode = layoutMode;
        this.rootLayout = rootLayout;
        this.bodyRow = bodyRow;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    // Every mode shares the same root layout.
    public final RelativeLayout getRoot() {
        switch (layoutMode) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

}
