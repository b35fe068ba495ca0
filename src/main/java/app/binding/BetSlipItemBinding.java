/*
 * Holds the views of one betting record row, so that an adapter can fill its seven text columns
 * from a single object.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one betting_record_list_adapter row: seven columns in contentLayout.
 */
public final class BetSlipItemBinding {
    public final RelativeLayout root;
    public final LinearLayout contentLayout;
    public final TextView contentText1;
    public final TextView contentText2;
    public final TextView contentText3;
    public final TextView contentText4;
    public final TextView contentText5;
    public final TextView contentText6;
    public final TextView contentText7;

    /**
     * Every field is final and set once here; the views are stored as passed without null checks,
     * so a missing column only fails when it is written.
     */
    public BetSlipItemBinding(RelativeLayout root, LinearLayout contentLayout, TextView contentText1,
                              TextView contentText2, TextView contentText3, TextView contentText4,
                              TextView contentText5, TextView contentText6, TextView contentText7) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.contentText1 = contentText1;
        this.contentText2 = contentText2;
        this.contentText3 = contentText3;
        this.contentText4 = contentText4;
        this.contentText5 = contentText5;
        this.contentText6 = contentText6;
        this.contentText7 = contentText7;
    }
}
