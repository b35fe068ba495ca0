/*
 * Holds the deposit provider screen's views in public final fields that the constructor sets once.
 * There are three RecyclerViews (amounts, banks, top menu), a bank card image, a no-bank-card
 * layout, phone number inputs with a country prefix, reload amount and PIN inputs, a promotion
 * spinner with its details, a submit button and five text labels. The root layout appears in
 * rootView and may appear again in providerRoot.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_provider, the deposit provider screen (ReloadProviderFragment). The root is
 * passed twice: as rootView and as providerRoot, the part hidden in maintenance mode.
 */
public final class ProviderBinding {
    /**
     * Root of the layout, the first constructor argument.
     */
    public final ConstraintLayout rootView;
    /**
     * A TextView stored right after the root; like the others it is kept as given.
     */
    public final TextView pmSelection;
    /**
     * One of three RecyclerViews in this class, alongside bankRecyclerView and topMenuLV; they
     * share a type, so only constructor position tells them apart.
     */
    public final RecyclerView amountRecyclerView;
    public final ImageView bankCardIV;
    public final RecyclerView bankRecyclerView;
    public final LinearLayout layout1;
    public final LinearLayout layout3;
    public final LinearLayout layout4;
    public final ConstraintLayout noBankCardLayout;
    public final TextView phoneCountryPrefix;
    public final EditText phoneNumberEdit;
    public final LinearLayout phoneNumberLayout;
    public final TextView phoneNumberTV;
    public final LinearLayout promoDetailsLayout;
    public final TextView promoDetailsTV;
    public final ConstraintLayout providerLayout;
    public final EditText reloadAmountET;
    public final TextView reloadAmountTV;
    public final EditText reloadPinET;
    public final TextView reloadPinTV;
    public final ImageView reloadPromotionDropdownIV;
    public final Spinner reloadPromotionSpinner;
    public final TextView reloadPromotionTV;
    public final ImageView submitBtn;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final RecyclerView topMenuLV;
    /**
     * The last constructor argument, a ConstraintLayout like rootView. If the same object is
     * passed for both, a visibility or layout change made through either field shows up through
     * the other.
     */
    public final ConstraintLayout providerRoot;

    /**
     * Takes 31 views by position and stores each unchanged. Parameters of the same type sit side
     * by side: layout1, layout3 and layout4, textView1 to textView5, and the ET/TV pairs. A slip
     * in order therefore compiles and binds the wrong view.
     */
    public ProviderBinding(ConstraintLayout rootView, TextView pmSelection, RecyclerView amountRecyclerView,
                           ImageView bankCardIV, RecyclerView bankRecyclerView, LinearLayout layout1, LinearLayout layout3,
                           LinearLayout layout4, ConstraintLayout noBankCardLayout, TextView phoneCountryPrefix,
                           EditText phoneNumberEdit, LinearLayout phoneNumberLayout, TextView phoneNumberTV,
                           LinearLayout promoDetailsLayout, TextView promoDetailsTV, ConstraintLayout providerLayout,
                           EditText reloadAmountET, TextView reloadAmountTV, EditText reloadPinET, TextView reloadPinTV,
                           ImageView reloadPromotionDropdownIV, Spinner reloadPromotionSpinner, TextView reloadPromotionTV,
                           ImageView submitBtn, TextView textView1, TextView textView2, TextView textView3,
                           TextView textView4, TextView textView5, RecyclerView topMenuLV, ConstraintLayout providerRoot) {
        this.rootView = rootView;
        this.pmSelection = pmSelection;
        this.amountRecyclerView = amountRecyclerView;
        this.bankCardIV = bankCardIV;
        this.bankRecyclerView = bankRecyclerView;
        this.layout1 = layout1;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.noBankCardLayout = noBankCardLayout;
        this.phoneCountryPrefix = phoneCountryPrefix;
        this.phoneNumberEdit = phoneNumberEdit;
        this.phoneNumberLayout = phoneNumberLayout;
        this.phoneNumberTV = phoneNumberTV;
        this.promoDetailsLayout = promoDetailsLayout;
        this.promoDetailsTV = promoDetailsTV;
        this.providerLayout = providerLayout;
        this.reloadAmountET = reloadAmountET;
        this.reloadAmountTV = reloadAmountTV;
        this.reloadPinET = reloadPinET;
        this.reloadPinTV = reloadPinTV;
        this.reloadPromotionDropdownIV = reloadPromotionDropdownIV;
        this.reloadPromotionSpinner = reloadPromotionSpinner;
        this.reloadPromotionTV = reloadPromotionTV;
        this.submitBtn = submitBtn;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.topMenuLV = topMenuLV;
        this.providerRoot = providerRoot;
    }
}
