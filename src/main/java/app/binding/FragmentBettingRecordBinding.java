/*
 * Holds the betting record page's views: bet time and platform filter spinners with their titles,
 * seven column headers, the record list, a tab list and the total valid stake label.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_betting_record (BettingRecordFragment).
 */
public final class FragmentBettingRecordBinding {
    public final ConstraintLayout root;
    public final Spinner betTimeSpinner;
    public final TextView betTimeTitle;
    /**
     * The records use a ListView, while the tabs in topMenuLV use a RecyclerView, so the two need
     * different adapter types.
     */
    public final ListView bettingRecordLV;
    public final ImageView dropdownIV2;
    public final Spinner platformSpinner;
    public final TextView platformTitle;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public final TextView text6;
    public final TextView text7;
    public final RecyclerView topMenuLV;
    public final TextView totalValidStakeAmount;

    /**
     * All sixteen views are stored exactly as passed, with no lookups or null checks; the caller
     * must find every view in fragment_betting_record first, or the null field fails only when it
     * is used.
     */
    public FragmentBettingRecordBinding(ConstraintLayout root, Spinner betTimeSpinner, TextView betTimeTitle,
                                        ListView bettingRecordLV, ImageView dropdownIV2, Spinner platformSpinner,
                                        TextView platformTitle, TextView text1, TextView text2, TextView text3,
                                        TextView text4, TextView text5, TextView text6, TextView text7,
                                        RecyclerView topMenuLV, TextView totalValidStakeAmount) {
        this.root = root;
        this.betTimeSpinner = betTimeSpinner;
        this.betTimeTitle = betTimeTitle;
        this.bettingRecordLV = bettingRecordLV;
        this.dropdownIV2 = dropdownIV2;
        this.platformSpinner = platformSpinner;
        this.platformTitle = platformTitle;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.topMenuLV = topMenuLV;
        this.totalValidStakeAmount = totalValidStakeAmount;
    }
}
