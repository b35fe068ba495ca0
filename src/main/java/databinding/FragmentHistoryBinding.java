/*
 * Plain holder of the history screen's views. The constructor fills them in parameter order with
 * no checks, and getRoot is its only method. The numbered text fields come in three runs: six
 * general texts, five promotion texts and six transfer texts.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_history (HistoryFragment): the tab strip, the date and status filters, the
 * three column headers (deposit/withdraw, transfer, promotion) and the list.
 */
public final class FragmentHistoryBinding {
    /**
     * Returned by getRoot and typed as ConstraintLayout, so the inflated root must be that type.
     */
    public final ConstraintLayout root;
    /**
     * The date and status filters are separate Spinners. dropdownIV1 and dropdownIV2 are separate
     * ImageViews, and this class does not link either icon to a spinner.
     */
    public final Spinner dateSpinner;
    public final ImageView dropdownIV1;
    public final ImageView dropdownIV2;
    public final LinearLayout headerDepositWithdrawLayout;
    public final LinearLayout headerPromotionLayout;
    public final LinearLayout headerTransferLayout;
    /**
     * historyLV is a ListView while topMenuLV is typed as RecyclerView, so they take different
     * adapter types: a ListAdapter here and a RecyclerView.Adapter there.
     */
    public final ListView historyLV;
    /**
     * Promotion texts run from 1 to 5, one fewer than the general and transfer runs, which go from
     * 1 to 6.
     */
    public final TextView promoText1;
    public final TextView promoText2;
    public final TextView promoText3;
    public final TextView promoText4;
    public final TextView promoText5;
    public final Spinner statusSpinner;
    public final TextView statusTitle;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public final TextView text6;
    public final RecyclerView topMenuLV;
    public final TextView transferText1;
    public final TextView transferText2;
    public final TextView transferText3;
    public final TextView transferText4;
    public final TextView transferText5;
    public final TextView transferText6;
    public final TextView trxDateTitle;

    /**
     * Twenty-nine parameters, many of the same type in a row such as text1 to text6, so swapped
     * arguments compile without error. Callers must follow the field order exactly.
     */
    public FragmentHistoryBinding(ConstraintLayout root, Spinner dateSpinner, ImageView dropdownIV1, ImageView dropdownIV2,
            LinearLayout headerDepositWithdrawLayout, LinearLayout headerPromotionLayout, LinearLayout
            headerTransferLayout, ListView historyLV, TextView promoText1, TextView promoText2, TextView
            promoText3, TextView promoText4, TextView promoText5, Spinner statusSpinner, TextView statusTitle,
            TextView text1, TextView text2, TextView text3, TextView text4, TextView text5, TextView text6,
            RecyclerView topMenuLV, TextView transferText1, TextView transferText2, TextView transferText3,
            TextView transferText4, TextView transferText5, TextView transferText6, TextView trxDateTitle) {
        this.root = root;
        this.dateSpinner = dateSpinner;
        this.dropdownIV1 = dropdownIV1;
        this.dropdownIV2 = dropdownIV2;
        this.headerDepositWithdrawLayout = headerDepositWithdrawLayout;
        this.headerPromotionLayout = headerPromotionLayout;
        this.headerTransferLayout = headerTransferLayout;
        this.historyLV = historyLV;
        this.promoText1 = promoText1;
        this.promoText2 = promoText2;
        this.promoText3 = promoText3;
        this.promoText4 = promoText4;
        this.promoText5 = promoText5;
        this.statusSpinner = statusSpinner;
        this.statusTitle = statusTitle;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.topMenuLV = topMenuLV;
        this.transferText1 = transferText1;
        this.transferText2 = transferText2;
        this.transferText3 = transferText3;
        this.transferText4 = transferText4;
        this.transferText5 = transferText5;
        this.transferText6 = transferText6;
        this.trxDateTitle = trxDateTitle;
    }

    /**
     * Returns the same root passed to the constructor; the field is public too, so both routes
     * give the same view.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
