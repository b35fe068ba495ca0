/*
 * Holds the individual report screen's views in public final fields that the constructor sets
 * once. There is a time-setting spinner with a dropdown icon and a title, a top menu RecyclerView,
 * and four totals (amount, rebate, valid betting, win). Each total is shown as a value TextView
 * and a label TextView.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_individual_report (IndividualReportFragment).
 */
public final class IndividualReportBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView dropdownIcon;
    public final Spinner timeSettingSpinner;
    public final TextView timeSettingTitle;
    public final RecyclerView topMenuList;
    /**
     * Each total has a "…Text" field for its value and a "…Title" field for its label, declared in
     * that order for all four totals.
     */
    public final TextView totalAmountText;
    public final TextView totalAmountTitle;
    public final TextView totalRebateText;
    public final TextView totalRebateTitle;
    public final TextView totalValidBettingText;
    public final TextView totalValidBettingTitle;
    public final TextView totalWinText;
    public final TextView totalWinTitle;

    /**
     * The 13 parameters follow the field order exactly. Within each total the value comes before
     * the label, and since both are TextViews, reversing a pair compiles and writes numbers into
     * labels.
     */
    public IndividualReportBinding(ConstraintLayout rootLayout, ImageView dropdownIcon, Spinner timeSettingSpinner,
                                   TextView timeSettingTitle, RecyclerView topMenuList, TextView totalAmountText,
                                   TextView totalAmountTitle, TextView totalRebateText, TextView totalRebateTitle,
                                   TextView totalValidBettingText, TextView totalValidBettingTitle,
                                   TextView totalWinText, TextView totalWinTitle) {
        this.rootLayout = rootLayout;
        this.dropdownIcon = dropdownIcon;
        this.timeSettingSpinner = timeSettingSpinner;
        this.timeSettingTitle = timeSettingTitle;
        this.topMenuList = topMenuList;
        this.totalAmountText = totalAmountText;
        this.totalAmountTitle = totalAmountTitle;
        this.totalRebateText = totalRebateText;
        this.totalRebateTitle = totalRebateTitle;
        this.totalValidBettingText = totalValidBettingText;
        this.totalValidBettingTitle = totalValidBettingTitle;
        this.totalWinText = totalWinText;
        this.totalWinTitle = totalWinTitle;
    }
}
