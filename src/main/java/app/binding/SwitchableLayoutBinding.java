/*
 * Holds a RelativeLayout root, a LinearLayout, four TextViews and an integer mode set last by the
 * constructor. Its fields, constructor and getRoot match SwitchableFooterBinding exactly, yet the
 * two remain distinct types that can't be passed for each other.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SwitchableLayoutBinding {

    /**
     * The mode is kept unchecked; getRoot's zero case and default case both yield rootLayout, so
     * any integer is accepted.
     */
    public final int layoutMode;
    public final RelativeLayout rootLayout;
    public final LinearLayout bodyRow;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    public SwitchableLayoutBinding(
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
