/*
 * Holds the rebate details dialog's views in public final fields that the constructor sets once.
 * These are the dialog background, close button and title, the rebate ratio list, and three text
 * labels.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of the rebate details dialog (dialog_rebate_details).
 */
public final class RebateDetailsBinding {
    public final RelativeLayout rootView;
    public final LinearLayout dialogBackground;
    public final ImageView dialogCloseButton;
    public final TextView dialogTitleTV;
    public final ListView rebateRatioInfoLV;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;

    /**
     * dialogTitleTV and text1 to text3 are all TextViews taken by position, so their argument
     * order alone decides which label each field refers to.
     */
    public RebateDetailsBinding(RelativeLayout rootView, LinearLayout dialogBackground, ImageView dialogCloseButton, TextView dialogTitleTV, ListView rebateRatioInfoLV, TextView text1, TextView text2, TextView text3) {
        this.rootView = rootView;
        this.dialogBackground = dialogBackground;
        this.dialogCloseButton = dialogCloseButton;
        this.dialogTitleTV = dialogTitleTV;
        this.rebateRatioInfoLV = rebateRatioInfoLV;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }
}
