/*
 * Holds the my rebate screen's views in public final fields that the constructor sets once. The
 * available and total rebate amounts are EditTexts, each with a title, and there is a currency
 * label. The withdrawal group has an amount input, a tip, two titles, a collect image and a
 * heading.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixvevel.app.Customs.CustomEditText;

/**
 * Views of the my rebate screen (fragment_my_rebate).
 */
public final class RebateBinding {
    public final LinearLayout rootView;
    /**
     * Available rebate amount (availRebateET) and its label; total rebate below follows the same
     * EditText-then-title pattern.
     */
    public final EditText availRebateET;
    public final TextView availRebateTitle;
    public final TextView currencyTV;
    public final EditText totalRebateET;
    public final TextView totalRebateTitle;
    /**
     * Typed as CustomEditText, unlike the plain EditText fields above, so code relying on its
     * custom members must keep that type.
     */
    public final CustomEditText withdrawRebateAmountET;
    public final TextView withdrawRebateAmountTips;
    public final TextView withdrawRebateAmountTitle1;
    public final TextView withdrawRebateAmountTitle2;
    public final ImageView withdrawRebateCollectIV;
    public final TextView withdrawRebateTitle;

    /**
     * Takes 12 views by position and stores each unchanged. The withdrawal titles 1 and 2 and the
     * tips are neighbouring TextViews, so their order decides which text each field holds.
     */
    public RebateBinding(LinearLayout rootView, EditText availRebateET, TextView availRebateTitle, TextView currencyTV, EditText totalRebateET, TextView totalRebateTitle, CustomEditText withdrawRebateAmountET, TextView withdrawRebateAmountTips, TextView withdrawRebateAmountTitle1, TextView withdrawRebateAmountTitle2, ImageView withdrawRebateCollectIV, TextView withdrawRebateTitle) {
        this.rootView = rootView;
        this.availRebateET = availRebateET;
        this.availRebateTitle = availRebateTitle;
        this.currencyTV = currencyTV;
        this.totalRebateET = totalRebateET;
        this.totalRebateTitle = totalRebateTitle;
        this.withdrawRebateAmountET = withdrawRebateAmountET;
        this.withdrawRebateAmountTips = withdrawRebateAmountTips;
        this.withdrawRebateAmountTitle1 = withdrawRebateAmountTitle1;
        this.withdrawRebateAmountTitle2 = withdrawRebateAmountTitle2;
        this.withdrawRebateCollectIV = withdrawRebateCollectIV;
        this.withdrawRebateTitle = withdrawRebateTitle;
    }
}
