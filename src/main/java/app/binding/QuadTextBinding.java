/*
 * Holds a LinearLayout row and three TextViews, each assigned once by the constructor. The three
 * texts share a type, so arguments passed in the wrong position still compile.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class QuadTextBinding {

    public final LinearLayout rowLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public QuadTextBinding(
        LinearLayout rowLayout,
        TextView firstText,
        TextView secondText,
        TextView thirdText
    ) {
        this.rowLayout = rowLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

}
