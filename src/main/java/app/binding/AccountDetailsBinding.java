/*
 * Holds the views of one account details row, so that an adapter can fill its five text columns
 * from a single object.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one account_details_list_adapter row: five columns in contentLayout.
 */
public final class AccountDetailsBinding {
    public final RelativeLayout root;
    public final LinearLayout contentLayout;
    public final TextView contentText1;
    public final TextView contentText2;
    public final TextView contentText3;
    public final TextView contentText4;
    public final TextView contentText5;

    /**
     * Every field is final and is set once here; the views are stored as passed, with no null
     * checks, so a missing view only shows up when a field is used.
     */
    public AccountDetailsBinding(RelativeLayout root, LinearLayout contentLayout, TextView contentText1,
                                 TextView contentText2, TextView contentText3, TextView contentText4,
                                 TextView contentText5) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.contentText1 = contentText1;
        this.contentText2 = contentText2;
        this.contentText3 = contentText3;
        this.contentText4 = contentText4;
        this.contentText5 = contentText5;
    }
}
