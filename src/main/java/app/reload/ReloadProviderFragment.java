/*
 * Builds a deposit form where the user picks a payment method, then a bank or wallet under it, an
 * amount and an optional promotion, and keeps those choices in public fields. createView inflates
 * the layout and throws unless every listed child view exists. It reads payment methods,
 * promotions and flags from the fragment arguments, then either hands off to a MaintenanceFragment
 * or fills the method tabs, bank list, amount chips and promotion spinner for the first method.
 * The adapters call back into onGroupSelected, onBankSelected and onAmountSelected, which rewrite
 * the shared selection fields that the listeners attached at the end of createView work with.
 */
package app.reload;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.live.rhino.R;
import com.ixvevel.app.BaseFragment;
import com.ixvevel.app.Deposit.DepositActivity;
import com.ixvevel.app.JsonUtils;
import com.ixvevel.app.PreferenceStore;

import app.bankcard.BankCardClickListener;
import app.binding.ProviderBinding;
import app.bank.ui.AnimatedClickListener;
import app.deposit.ActionClickListener;
import app.deposit.ProviderItem;
import app.ui.payout.CountryInfo;
import app.filter.FilterAdapter;
import app.filter.FilterItem;
import app.network.DepositSubmitter;
import app.ui.AccountClickListener;
import app.ui.ActionClickListener2;
import app.ui2.MaintenanceFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//Provider screen
public final class ReloadProviderFragment extends BaseFragment implements BankAdapter.BankSelectListener, FilterAdapter.OnGroupSelectedListener,
        AmountAdapter.AmountSelectListener {
    /**
     * Set once in the constructor and fixed for the fragment's lifetime; null in a recreated page.
     */
    public final DepositSubmitter.DepositListener callback;
    /**
     * Read in createView. When true, the provider form is hidden and a MaintenanceFragment
     * carrying maintenanceMessage is shown, and none of the lists are populated.
     */
    public final boolean isMaintenance;
    /**
     * Passed to MaintenanceFragment under the "maintenance_msg" argument key when isMaintenance is
     * true. The no-argument constructor sets it to an empty string, and that path never shows the
     * maintenance screen because isMaintenance is then false.
     */
    public final String maintenanceMessage;

    /**
     * Position 0 serves as the first payment method, the first bank and the first amount chip. It
     * is the starting value of all three selected indices and their reset value when the method
     * changes. It also picks the element whose code, limit, category and min/max range become the
     * defaults before the user taps anything.
     */
    public static final int DEFAULT_INDEX = 0;
    public boolean pendingRefresh = false;
    /**
     * Sent as "dt_te" by the submit button (ActionClickListener2); set on each tap.
     */
    public String depositTime = "";

    /**
     * Android recreates fragments through this constructor, so callback is null after recreation
     * until DepositActivity, having loaded the deposit page again, puts a new page in its place.
     */
    public ReloadProviderFragment() {
        // Chains to the three-argument constructor with no listener, maintenance off and an empty
        // message, so a page built this way always takes the normal form path in createView.
        this(null, false, "");
    }

    /**
     * All three values land in final fields, so a page cannot switch between maintenance and the
     * normal form after it is built; showing the other state needs a new fragment instance.
     */
    public ReloadProviderFragment(DepositSubmitter.DepositListener callback, boolean isMaintenance, String maintenanceMessage) {
        this.callback = callback;
        this.isMaintenance = isMaintenance;
        this.maintenanceMessage = maintenanceMessage;
    }
    /**
     * Assigned in createView only after every required child view has been found. onGroupSelected,
     * onBankSelected and onAmountSelected all write through it, so they rely on createView having
     * run first.
     */
    public ProviderBinding binding;
    /**
     * Read from the "has_active_cards" argument with false as the default. When the "bypass_dep"
     * argument is false, this flag alone decides whether the provider form and method tabs or the
     * no-card layout are shown; with bypass on it is not consulted for that.
     */
    public boolean hasActiveCards = false;
    /**
     * providers and paymentMethods are both indexed by the same tab position in onGroupSelected, so
     * they must list the same payment methods in the same order.
     */
    public ArrayList<ProviderItem> providers;
    /**
     * Tab items built from the raw payment-method array by FilterItem.fromJsonArray.
     * onGroupSelected clears the selected flag on the item at the old selectedProviderIndex and
     * sets it on the tapped one, so the flags follow the current tab.
     */
    public ArrayList<FilterItem> paymentMethods;
    /**
     * Banks of the current payment method, rebuilt from that method's banks array on every method
     * change. Its first element supplies bankCode, bankLimit, bankCategory and the amount hint
     * until the user taps another bank.
     */
    public ArrayList<BankItem> bankItems;
    /**
     * Chips parsed from the method's comma-separated amount_range with empty parts dropped, so
     * chip positions need not match positions in the raw text. For example, "50,,100" splits into
     * "50", "" and "100" and yields two chips: "50" at 0 and "100" at 1.
     */
    public ArrayList<AmountChip> amountItems;
    /**
     * Made whenever a non-empty chip list is built and given the bankCategory current at that
     * moment, which is the first bank's category. onBankSelected changes the bankCategory field
     * later but does not make a new adapter.
     */
    public AmountAdapter amountAdapter;
    /**
     * Promotions parsed from the "promotions" argument in createView's normal path. The spinner
     * gets an adapter only when this list is non-empty, which is why onGroupSelected checks
     * isEmpty before resetting the spinner's selection. It remains null in maintenance mode.
     */
    public ArrayList<PromotionItem> promoItems;
    /**
     * Code of the current payment method, such as "bank", "ewallet" or "reload_pin".
     * onBankSelected compares it with "reload_pin" to decide whether a bank tap may write the
     * min/max hint.
     */
    public String providerCode;
    /**
     * Code of the chosen bank, or an empty string when the current method lists no banks. It is
     * set from the first bank on each method change and from the tapped bank in onBankSelected.
     */
    public String bankCode;
    /**
     * Category of the chosen bank, empty when there are no banks; the first bank's value is also
     * what the amount adapter is built with.
     */
    public String bankCategory;
    /**
     * Comes from the "provider_code" argument and is "" when absent, so the equalsIgnoreCase check
     * at the end of createView never meets null.
     */
    public String providerCodeArg;
    public String promoCode;
    /**
     * Position shared by paymentMethods and providers. onGroupSelected reads it as the previous
     * tab before overwriting it with the tapped position.
     */
    public int selectedProviderIndex = DEFAULT_INDEX;
    /**
     * Position of the chosen bank in bankItems. It is set on each bank tap and put back to 0
     * whenever the payment method changes, since the bank list is then rebuilt.
     */
    public int selectedBankIndex = DEFAULT_INDEX;
    /**
     * Position of the chosen chip in amountItems. onAmountSelected clears the flag at this index
     * before taking the new one, so the value must stay inside the current chip list; resetting it
     * on each method change keeps it there.
     */
    public int selectedAmountIndex = DEFAULT_INDEX;
    /**
     * Limit of the chosen bank, taken from BankItem.limit; 0 when the current method lists no
     * banks.
     */
    public int bankLimit = 0;

    /**
     * Stays null if the stored country object cannot be read or parsed. The TPAY branch of
     * createView reads phonePrefix from it when it is set.
     */
    public CountryInfo userProfile;

    /**
     * Handles the result of an activity started with request code 100. Only when that activity
     * returns RESULT_OK does the page ask the listener to refresh, which requires the listener
     * given to the constructor to be the DepositActivity itself. Any other request code, or a
     * cancelled result, is ignored here.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode  == 100 && resultCode == Activity.RESULT_OK) {
            ((DepositActivity) callback).refresh();
        }
    }

    /**
     * Calls the superclass first, as Android requires of onResume, and then drops the pending
     * refresh flag if it was set.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if(pendingRefresh){
            pendingRefresh = false;
        }
    }

    /**
     * Runs when a payment-method tab is tapped. It moves the tab highlight and forgets the bank
     * and amount choices. It then rebuilds everything that depends on the method: the bank list
     * and default bank fields, the min/max hint, the amount chips, which sections are visible and
     * their label, the typed amount and the promotion choice. position indexes both paymentMethods
     * and providers, so it must be valid in each.
     */
    @Override
    public final void onGroupSelected(FilterItem item, int position) {
        //Update view holder
        int previousProviderIndex = selectedProviderIndex;
        // The old index is kept before it is overwritten so the old tab can be unmarked. The clear
        // runs before the set, so tapping the tab that is already current, say 2 when
        // selectedProviderIndex is 2, clears and then sets the same item and leaves it marked.
        selectedProviderIndex = position;
        paymentMethods.get(previousProviderIndex).selected = false;
        paymentMethods.get(position).selected = true;

        //Clear saved values
        selectedBankIndex = DEFAULT_INDEX;
        // Both indices go back to 0 because the bank and chip lists are about to be rebuilt. If
        // selectedAmountIndex stayed at, for example, 3 and the new method had two chips, the next
        // chip tap would call get(3) on a list of size 2 and throw.
        selectedAmountIndex = DEFAULT_INDEX;

        //Display bank list
        ProviderItem provider = providers.get(position);
        // providerCode changes before any new bank can be tapped, so onBankSelected's reload_pin
        // check always sees the method whose banks are on screen.
        providerCode = provider.code;
        bankItems = BankItem.fromJson(provider.banks);
        // A fresh BankAdapter replaces the old one with this fragment as listener, so taps on the
        // new banks reach onBankSelected. The horizontal LinearLayoutManager lays the banks out in
        // one scrolling row.
        binding.bankRecyclerView.setAdapter(new BankAdapter(getContext(), bankItems, this));
        binding.bankRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        //Update amount range hint and content
        String amountRange = provider.amountRange;
        //Split values with ','
        String[] amounts = amountRange.split(",");
        // amountRange is never null because createView stores an empty string when amount_range is
        // missing. An empty range splits into a single empty part, which the isEmpty filter below
        // drops, so the chip list ends up empty and the row is hidden.
        amountItems = new ArrayList<>();
        // get(0) would throw IndexOutOfBoundsException on an empty bank list, so the hint and the
        // bank fields are only taken from the first bank when one exists.
        if(!bankItems.isEmpty()) {
            // The hint is built from the first bank, since that bank becomes the default choice.
            // With minAmount 10 and maxAmount 5000, the hint reads as the min label, then 10, then
            // " - ", then the max label, then 5000.
            binding.reloadAmountET.setHint(getContext().getResources().getString(R.string.min) + bankItems.get(DEFAULT_INDEX).minAmount + " - " +
                    getContext().getResources().getString(R.string.max) + bankItems.get(DEFAULT_INDEX).maxAmount);
            // Taking the first bank's code, limit and category here means a deposit sent without
            // any bank tap uses the first bank of the new method rather than a bank left over from
            // the previous one.
            bankCode = bankItems.get(DEFAULT_INDEX).code;
            bankLimit = bankItems.get(DEFAULT_INDEX).limit;
            bankCategory = bankItems.get(DEFAULT_INDEX).category;
        }else{
            // With no banks there is no range to show and no bank to send, so the hint is blanked
            // and the bank fields fall back to empty strings and a limit of 0.
            binding.reloadAmountET.setHint("");
            bankCode = "";
            bankLimit = 0;
            bankCategory = "";
        }
        // The raw index decides the starting highlight: only the part at raw index 0 is created
        // selected. For "100,200,500" the chip "100" starts marked, matching selectedAmountIndex
        // 0. For ",100" the first part is empty and skipped, so no chip starts marked, and the
        // first tap simply clears the already unmarked chip at 0.
        for(int i = 0; i < amounts.length; i++){
            if(!amounts[i].isEmpty()) {
                if(i == DEFAULT_INDEX) {
                    amountItems.add(new AmountChip(amounts[i], true));
                }else{
                    amountItems.add(new AmountChip(amounts[i], false));
                }
            }
        }
        // INVISIBLE rather than GONE keeps the empty chip row's space, so the fields below do not
        // move when a method has no preset amounts. The adapter is built with the category just
        // taken from the first bank, or an empty string.
        if(!amountItems.isEmpty()) {
            binding.amountRecyclerView.setVisibility(View.VISIBLE);
            amountAdapter = new AmountAdapter(amountItems, this, bankCategory);
            binding.amountRecyclerView.setAdapter(amountAdapter);
            binding.amountRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }else{
            binding.amountRecyclerView.setVisibility(View.INVISIBLE);
        }

        //Adjust label
        switch(provider.code){
            // provider.code comes from optString with an empty-string default, so it is never
            // null; a switch on a null String would throw a NullPointerException. A code other
            // than these three changes neither the label nor the sections, leaving them as the
            // previous method set them.
            case "bank":
                binding.pmSelection.setText(R.string.select_bank);
                binding.layout1.setVisibility(View.VISIBLE);
                binding.layout3.setVisibility(View.VISIBLE);
                binding.layout4.setVisibility(View.GONE);
                break;
            case "ewallet":
                binding.pmSelection.setText(R.string.select_ewallet);
                binding.layout1.setVisibility(View.VISIBLE);
                binding.layout3.setVisibility(View.VISIBLE);
                binding.layout4.setVisibility(View.GONE);
                break;
            case "reload_pin":
                binding.pmSelection.setText(R.string.select_pin);
                binding.layout1.setVisibility(View.GONE);
                binding.layout3.setVisibility(View.GONE);
                binding.layout4.setVisibility(View.VISIBLE);
                // The hint set above from the first bank is wiped for reload_pin, and
                // onBankSelected also skips the hint for this code, so this method never shows a
                // min/max range.
                binding.reloadAmountET.setHint("");
                break;
        }

        //reset textbox
        binding.reloadAmountET.setText("");
        //reset promotion option
        if(!promoItems.isEmpty()){
            // The spinner only has an adapter when promotions exist, so the guard avoids selecting
            // position 0 in an empty spinner. The setText("") just above also fires the
            // AmountTextWatcher that createView attached, as any text change on the field does.
            binding.reloadPromotionSpinner.setSelection(0);
        }
    }

    /**
     * Runs when an amount chip is tapped. The previous chip is unmarked before the tapped one is
     * marked, so tapping the current chip leaves it marked. The chip's text is then copied into
     * the amount field, which fires the field's AmountTextWatcher just as typing would.
     */
    @Override
    public final void onAmountSelected(int position) {
        int prevIndex = selectedAmountIndex;
        selectedAmountIndex = position;
        amountItems.get(prevIndex).selected = false;
        amountItems.get(position).selected = true;

        // The chip text goes in as is: tapping the chip "500" puts "500" in the field, replacing
        // anything typed before.
        binding.reloadAmountET.setText(amountItems.get(position).amount);
    }

    /**
     * Handles a tap on a bank of the current provider: its code, limit and category are sent with
     * the deposit, and the amount hint shows its range.
     */
    @Override
    public final void onBankSelected(BankItem bank, int position) {
        // Only the bank index and the bank fields change here; the amount chips, the typed amount
        // and the promotion choice are left as they were.
        selectedBankIndex = position;
        bankCode = bank.code;
        bankLimit = bank.limit;
        bankCategory = bank.category;
        // The literal comes first in equals, so the check does not throw if providerCode is still
        // null. For reload_pin the hint stays blank, matching how the method change and createView
        // clear it for that code, while the bank fields above are still updated.
        if (!"reload_pin".equals(providerCode)) {
            binding.reloadAmountET.setHint(getContext().getResources().getString(R.string.min) + bank.minAmount + " - " +
                    getContext().getResources().getString(R.string.max) + bank.maxAmount);
        }
    }

    /**
     * Each required child view is looked up in a fixed order, and id is set to that view's id just
     * before its lookup. A null result stops the nesting from going deeper, so control falls out
     * of every if to the end of the method, where id names the first view that was not found. Only
     * when all of them exist are the binding built, the lists filled and the listeners attached.
     */
    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup container) {
        // attachToRoot is false, so the returned view is the layout's own root rather than
        // container, and the host adds it. That root is later cast to ConstraintLayout, so the
        // layout's top element must be one.
        View view = layoutInflater.inflate(R.layout.fragment_provider, container, false);
        int id;
        id = R.id.PMSelection;
        // findChildViewById searches the inflated tree for the id and returns null when no such
        // view is found, which sends control to the exception at the end.
        TextView PMSelection = (TextView) ViewBindings.findChildViewById(view, id);
        if (PMSelection != null) {
            // Some views are checked only for presence and are not passed to ProviderBinding: this
            // title layout, the three guidelines, layout2, the promotion details icon and the two
            // reload detail layouts. Removing one of them from the layout still makes createView
            // throw.
            id = R.id.PMTitleLayout;
            LinearLayout PMTitleLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (PMTitleLayout != null) {
                id = R.id.amountRecyclerView;
                RecyclerView amountRV = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (amountRV != null) {
                    id = R.id.bankCardIV;
                    ImageView bankCard = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (bankCard != null) {
                        id = R.id.bankRecyclerView;
                        RecyclerView bankRV = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (bankRV != null) {
                            id = R.id.guideline1;
                            Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(view, id);
                            if (guideline1 != null) {
                                id = R.id.guideline2;
                                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
                                if (guideline2 != null) {
                                    id = R.id.guideline3;
                                    Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, id);
                                    if (guideline3 != null) {
                                        id = R.id.layout1;
                                        LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (layout != null) {
                                            id = R.id.layout2;
                                            LinearLayout layout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (layout2 != null) {
                                                id = R.id.layout3;
                                                LinearLayout layout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (layout3 != null) {
                                                    id = R.id.layout4;
                                                    LinearLayout layout4 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (layout4 != null) {
                                                        id = R.id.noBankCardLayout;
                                                        ConstraintLayout noBank = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                        if (noBank != null) {
                                                            id = R.id.phone_country_prefix;
                                                            TextView phone_country_prefix = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (phone_country_prefix != null) {
                                                                id = R.id.phoneNumberEdit;
                                                                EditText phoneNumberEdit = (EditText) ViewBindings.findChildViewById(view, id);
                                                                if (phoneNumberEdit != null) {
                                                                    id = R.id.phoneNumberLayout;
                                                                    LinearLayout phoneNumberLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (phoneNumberLayout != null) {
                                                                        id = R.id.phoneNumberTV;
                                                                        TextView phoneNumberTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (phoneNumberTextView != null) {
                                                                            id = R.id.promoDetailsIcon;
                                                                            ImageView promoDetailsIV = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                            if (promoDetailsIV != null) {
                                                                                id = R.id.promoDetailsLayout;
                                                                                LinearLayout promoDetailsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                if (promoDetailsLayout != null) {
                                                                                    id = R.id.promoDetailsTV;
                                                                                    TextView promoDetailsTV = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (promoDetailsTV != null) {
                                                                                        id = R.id.providerLayout;
                                                                                        ConstraintLayout providerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                        if (providerLayout != null) {
                                                                                            id = R.id.reloadAmountET;
                                                                                            EditText reloadAmount = (EditText) ViewBindings.findChildViewById(view, id);
                                                                                            if (reloadAmount != null) {
                                                                                                id = R.id.reloadAmountTV;
                                                                                                TextView label_1 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (label_1 != null) {
                                                                                                    id = R.id.reloadDetailFormLayout;
                                                                                                    ConstraintLayout reloadDetailFormLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                    if (reloadDetailFormLayout != null) {
                                                                                                        id = R.id.reloadDetailTitleLayout;
                                                                                                        LinearLayout reloadDetailTitleLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                        if (reloadDetailTitleLayout != null) {
                                                                                                            id = R.id.reloadPinET;
                                                                                                            EditText reloadPinET = (EditText) ViewBindings.findChildViewById(view, id);
                                                                                                            if (reloadPinET != null) {
                                                                                                                id = R.id.reloadPinTV;
                                                                                                                TextView reloadPinTV = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                if (reloadPinTV != null) {
                                                                                                                    id = R.id.reloadPromotionDropdownIV;
                                                                                                                    ImageView spinnerIV = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (spinnerIV != null) {
                                                                                                                        id = R.id.reloadPromotionSpinner;
                                                                                                                        Spinner promoSP = (Spinner) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (promoSP != null) {
                                                                                                                            id = R.id.reloadPromotionTV;
                                                                                                                            TextView promoTV = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (promoTV != null) {
                                                                                                                                id = R.id.submitBtn;
                                                                                                                                ImageView submitBtn = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (submitBtn != null) {
                                                                                                                                    id = R.id.textView1;
                                                                                                                                    TextView textView1 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (textView1 != null) {
                                                                                                                                        id = R.id.textView2;
                                                                                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (textView2 != null) {
                                                                                                                                            id = R.id.textView3;
                                                                                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (textView3 != null) {
                                                                                                                                                id = R.id.textView4;
                                                                                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (textView4 != null) {
                                                                                                                                                    id = R.id.textView5;
                                                                                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if (textView5 != null) {
                                                                                                                                                        id = R.id.topMenuLV;
                                                                                                                                                        RecyclerView topMenuLV = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                        if (topMenuLV != null) {
                                                                                                                                                            // The cast throws ClassCastException if the inflated
                                                                                                                                                            // layout's top element is not a ConstraintLayout.
                                                                                                                                                            ConstraintLayout rootView = (ConstraintLayout) view;
                                                                                                                                                            // Arguments are positional and must follow the
                                                                                                                                                            // ProviderBinding constructor's order, with the root
                                                                                                                                                            // view passed as both the first and the last
                                                                                                                                                            // argument. Local names do not always match the ids:
                                                                                                                                                            // layout holds layout1 and label_1 holds
                                                                                                                                                            // reloadAmountTV.
                                                                                                                                                            this.binding = new ProviderBinding(rootView, PMSelection, amountRV, bankCard, bankRV,
                                                                                                                                                                    layout, layout3, layout4, noBank, phone_country_prefix, phoneNumberEdit, phoneNumberLayout,
                                                                                                                                                                    phoneNumberTextView, promoDetailsLayout, promoDetailsTV, providerLayout,
                                                                                                                                                                    reloadAmount, label_1, reloadPinET, reloadPinTV, spinnerIV, promoSP,
                                                                                                                                                                    promoTV, submitBtn, textView1, textView2, textView3, textView4, textView5, topMenuLV, rootView);
                                                                                                                                                            // Loaded once here and handed to
                                                                                                                                                            // AnimatedClickListener for the promotion details
                                                                                                                                                            // row, so every tap on that row reuses the same
                                                                                                                                                            // Animation object.
                                                                                                                                                            Animation bounceAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
                                                                                                                                                            // getArguments() is dereferenced directly, so the
                                                                                                                                                            // creator of this fragment has to supply a Bundle.
                                                                                                                                                            // Missing string keys read as empty strings and a
                                                                                                                                                            // missing card flag reads as false.
                                                                                                                                                            String paymentMethodString = getArguments().getString("payment_methods", "");
                                                                                                                                                            hasActiveCards = getArguments().getBoolean("has_active_cards", false);
                                                                                                                                                            String promotionString = getArguments().getString("promotions", "");
                                                                                                                                                            providerCodeArg = getArguments().getString("provider_code", "");
                                                                                                                                                            try {
                                                                                                                                                                // Any failure while reading or parsing the stored
                                                                                                                                                                // country object is caught and only printed, leaving
                                                                                                                                                                // userProfile null, and the rest of createView goes
                                                                                                                                                                // on without it.
                                                                                                                                                                String country = PreferenceStore.getInstance().getCountryObject(getContext());
                                                                                                                                                                userProfile = CountryInfo.fromJson(new JSONObject(country), true);
                                                                                                                                                            } catch (Exception e) {
                                                                                                                                                                e.printStackTrace();
                                                                                                                                                            }

                                                                                                                                                            // Both arrays start empty, so a parse failure leaves
                                                                                                                                                            // zero-length arrays and the loops below run no
                                                                                                                                                            // times. Both parses share one try: if
                                                                                                                                                            // payment_methods is empty or not a JSON array, new
                                                                                                                                                            // JSONArray throws before the promotions are parsed,
                                                                                                                                                            // so promotions stay empty too, even when they are
                                                                                                                                                            // valid.
                                                                                                                                                            JSONArray pmPointer = new JSONArray();
                                                                                                                                                            JSONArray promosPointer = new JSONArray();
                                                                                                                                                            try {
                                                                                                                                                                pmPointer = new JSONArray(paymentMethodString);
                                                                                                                                                                promosPointer = new JSONArray(promotionString);
                                                                                                                                                            } catch (JSONException e) {
                                                                                                                                                                e.printStackTrace();
                                                                                                                                                            }
                                                                                                                                                            // Maintenance mode turns off the activity's loading
                                                                                                                                                            // state, hides the provider root and asks
                                                                                                                                                            // DepositActivity to show a MaintenanceFragment
                                                                                                                                                            // carrying the message. None of the lists, adapters
                                                                                                                                                            // or selection fields are filled on this path, so
                                                                                                                                                            // providers, bankItems and promoItems remain null.
                                                                                                                                                            if(isMaintenance) {
                                                                                                                                                                ((DepositActivity) getActivity()).setLoading(Boolean.FALSE);

                                                                                                                                                                this.binding.providerRoot.setVisibility(View.GONE);

                                                                                                                                                                Bundle args = new Bundle();
                                                                                                                                                                // Android keeps fragment arguments across
                                                                                                                                                                // recreation, so the message travels in this Bundle
                                                                                                                                                                // under the "maintenance_msg" key.
                                                                                                                                                                args.putString("maintenance_msg", maintenanceMessage);

                                                                                                                                                                Fragment maintenance = new MaintenanceFragment();
                                                                                                                                                                maintenance.setArguments(args);

                                                                                                                                                                ((DepositActivity) getActivity()).showFragment(maintenance);
                                                                                                                                                            }else{
                                                                                                                                                                ((DepositActivity) getActivity()).setLoading(Boolean.FALSE);

                                                                                                                                                                if (isMaintenance) {
                                                                                                                                                                    this.binding.providerRoot.setVisibility(View.GONE);

                                                                                                                                                                    Bundle args = new Bundle();
                                                                                                                                                                    args.putString("maintenance_msg", maintenanceMessage);

                                                                                                                                                                    Fragment maintenance = new MaintenanceFragment();
                                                                                                                                                                    maintenance.setArguments(args);

                                                                                                                                                                    ((DepositActivity) getActivity()).showFragment(maintenance);
                                                                                                                                                                } else {
                                                                                                                                                                    // In the normal path, the loading state is switched
                                                                                                                                                                    // off and the provider root is made visible before
                                                                                                                                                                    // the card check decides which inner section to
                                                                                                                                                                    // show.
                                                                                                                                                                    this.binding.providerRoot.setVisibility(View.VISIBLE);

                                                                                                                                                                    /*
                                                                                                                                                                     * Bypass
                                                                                                                                                                     * true -> hide the no card layout and show the payment methods
                                                                                                                                                                     * false -> show the no card layout if no active card is added
                                                                                                                                                                     * */
                                                                                                                                                                    boolean bypass = getArguments().getBoolean("bypass_dep");

                                                                                                                                                                    // getBoolean returns false for a missing
                                                                                                                                                                    // "bypass_dep" key, so without it the card check
                                                                                                                                                                    // applies. Only bypass false with hasActiveCards
                                                                                                                                                                    // false shows the no-card layout and hides the
                                                                                                                                                                    // provider form and method tabs; the other three
                                                                                                                                                                    // combinations show the form and tabs.
                                                                                                                                                                    if (!bypass) {
                                                                                                                                                                        if (hasActiveCards) {
                                                                                                                                                                            binding.noBankCardLayout.setVisibility(View.GONE);
                                                                                                                                                                            binding.providerLayout.setVisibility(View.VISIBLE);
                                                                                                                                                                            binding.topMenuLV.setVisibility(View.VISIBLE);
                                                                                                                                                                        } else {
                                                                                                                                                                            binding.noBankCardLayout.setVisibility(View.VISIBLE);
                                                                                                                                                                            binding.providerLayout.setVisibility(View.GONE);
                                                                                                                                                                            binding.topMenuLV.setVisibility(View.GONE);
                                                                                                                                                                        }
                                                                                                                                                                    } else {
                                                                                                                                                                        binding.noBankCardLayout.setVisibility(View.GONE);
                                                                                                                                                                        binding.providerLayout.setVisibility(View.VISIBLE);
                                                                                                                                                                        binding.topMenuLV.setVisibility(View.VISIBLE);
                                                                                                                                                                    }

                                                                                                                                                                    //Populate payment methods banks and amount
                                                                                                                                                                    ArrayList<ProviderItem> tempProviders = new ArrayList<>(pmPointer.length());
                                                                                                                                                                    // optJSONObject returns null for entries that are
                                                                                                                                                                    // not JSON objects, and those entries are skipped,
                                                                                                                                                                    // so providers can hold fewer items than pmPointer
                                                                                                                                                                    // has. For example, an array holding an object, a
                                                                                                                                                                    // plain string and another object gives two
                                                                                                                                                                    // providers.
                                                                                                                                                                    for (int i = 0; i < pmPointer.length(); i++) {
                                                                                                                                                                        //Extract values and create objects
                                                                                                                                                                        JSONObject paymentMethodItem = pmPointer.optJSONObject(i);
                                                                                                                                                                        if (paymentMethodItem != null) {
                                                                                                                                                                            ProviderItem provider = new ProviderItem();
                                                                                                                                                                            // optString with an empty default keeps
                                                                                                                                                                            // provider.code non-null, which the String switch
                                                                                                                                                                            // further down and the one in onGroupSelected depend
                                                                                                                                                                            // on.
                                                                                                                                                                            provider.code = paymentMethodItem.optString("code", "");
                                                                                                                                                                            paymentMethodItem.optString("name", "");
                                                                                                                                                                            // A missing amount_range is stored as an empty
                                                                                                                                                                            // string, so split never runs on null, here or in
                                                                                                                                                                            // onGroupSelected; when the key is present, its
                                                                                                                                                                            // value is read a second time for storage.
                                                                                                                                                                            if (JsonUtils.optStringOrNull(paymentMethodItem, "amount_range") == null) {
                                                                                                                                                                                provider.amountRange = "";
                                                                                                                                                                            } else {
                                                                                                                                                                                provider.amountRange = JsonUtils.optStringOrNull(paymentMethodItem, "amount_range");
                                                                                                                                                                            }
                                                                                                                                                                            // optJSONArray gives null when banks is absent or
                                                                                                                                                                            // not an array. The value is handed unchanged to
                                                                                                                                                                            // BankItem.fromJson whenever this method is shown.
                                                                                                                                                                            provider.banks = paymentMethodItem.optJSONArray("banks");
                                                                                                                                                                            tempProviders.add(provider);
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                    providers = tempProviders;
                                                                                                                                                                    //Display payment methods
                                                                                                                                                                    if (binding.topMenuLV.getAdapter() == null) {
                                                                                                                                                                        // The tabs and paymentMethods are set up only when
                                                                                                                                                                        // the strip has no adapter yet. They come from the
                                                                                                                                                                        // same pmPointer array as providers, and
                                                                                                                                                                        // FilterAdapter gets this fragment as listener, so a
                                                                                                                                                                        // tab tap reaches onGroupSelected with a position
                                                                                                                                                                        // used in both lists.
                                                                                                                                                                        paymentMethods = FilterItem.fromJsonArray(pmPointer);
                                                                                                                                                                        binding.topMenuLV.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                                                                                                                                                                        binding.topMenuLV.setAdapter(new FilterAdapter(paymentMethods, this));
                                                                                                                                                                    }
                                                                                                                                                                    //Set bank list
                                                                                                                                                                    // With no payment methods, an empty provider leaves the bank and amount lists
                                                                                                                                                                    // empty.
                                                                                                                                                                    ProviderItem defaultProvider = providers.isEmpty() ? new ProviderItem() : providers.get(DEFAULT_INDEX);
                                                                                                                                                                    // The first method becomes current without any tap,
                                                                                                                                                                    // so providerCode is set here for onBankSelected's
                                                                                                                                                                    // hint check.
                                                                                                                                                                    providerCode = defaultProvider.code;
                                                                                                                                                                    // This is the same bank setup as in onGroupSelected,
                                                                                                                                                                    // but here the hint is applied further down, after
                                                                                                                                                                    // the amount chips.
                                                                                                                                                                    bankItems = BankItem.fromJson(defaultProvider.banks);
                                                                                                                                                                    binding.bankRecyclerView.setAdapter(new BankAdapter(getContext(), bankItems, this));
                                                                                                                                                                    binding.bankRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                                                                                                                                                                    // As in onGroupSelected, the first bank supplies the
                                                                                                                                                                    // defaults sent with a deposit when no bank is
                                                                                                                                                                    // tapped, and an empty bank list gives empty codes
                                                                                                                                                                    // and a limit of 0.
                                                                                                                                                                    if (!bankItems.isEmpty()) {
                                                                                                                                                                        bankCode = bankItems.get(DEFAULT_INDEX).code;
                                                                                                                                                                        bankLimit = bankItems.get(DEFAULT_INDEX).limit;
                                                                                                                                                                        bankCategory = bankItems.get(DEFAULT_INDEX).category;
                                                                                                                                                                    } else {
                                                                                                                                                                        bankCode = "";
                                                                                                                                                                        bankLimit = 0;
                                                                                                                                                                        bankCategory = "";
                                                                                                                                                                    }
                                                                                                                                                                    //Set amount list
                                                                                                                                                                    String amountRange = defaultProvider.amountRange;
                                                                                                                                                                    //Split values with ','
                                                                                                                                                                    String[] amounts = amountRange.split(",");
                                                                                                                                                                    amountItems = new ArrayList<>();
                                                                                                                                                                    // Unlike onGroupSelected, every chip here starts
                                                                                                                                                                    // unselected, so nothing is highlighted until the
                                                                                                                                                                    // user taps one. Clearing index 0 on that first tap
                                                                                                                                                                    // has no visible effect.
                                                                                                                                                                    for (String amount : amounts) {
                                                                                                                                                                        // Empty parts, such as the one a trailing comma
                                                                                                                                                                        // leaves in "100,200,", are skipped, so no blank
                                                                                                                                                                        // chip appears.
                                                                                                                                                                        if (!amount.isEmpty()) {
                                                                                                                                                                            amountItems.add(new AmountChip(amount, false));
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                    // The row gets a new adapter when at least one chip
                                                                                                                                                                    // exists; otherwise it is made INVISIBLE so its
                                                                                                                                                                    // space is kept. The adapter gets the first bank's
                                                                                                                                                                    // category, or an empty string.
                                                                                                                                                                    if (!amountItems.isEmpty()) {
                                                                                                                                                                        binding.amountRecyclerView.setVisibility(View.VISIBLE);
                                                                                                                                                                        amountAdapter = new AmountAdapter(amountItems, this, bankCategory);
                                                                                                                                                                        binding.amountRecyclerView.setAdapter(amountAdapter);
                                                                                                                                                                        binding.amountRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                                                                                                                                                                    } else {
                                                                                                                                                                        binding.amountRecyclerView.setVisibility(View.INVISIBLE);
                                                                                                                                                                    }
                                                                                                                                                                    //Min and Max amount hint message
                                                                                                                                                                    if (!bankItems.isEmpty()) {
                                                                                                                                                                        // Same min/max hint as in onGroupSelected, taken
                                                                                                                                                                        // from the first bank. For minAmount 20 and
                                                                                                                                                                        // maxAmount 1000, it reads as the min label, 20, " -
                                                                                                                                                                        // ", the max label, 1000. The reload_pin case below
                                                                                                                                                                        // blanks it again.
                                                                                                                                                                        binding.reloadAmountET.setHint(getContext().getResources().getString(R.string.min) +
                                                                                                                                                                                bankItems.get(DEFAULT_INDEX).minAmount + " - " +
                                                                                                                                                                                getContext().getResources().getString(R.string.max) +
                                                                                                                                                                                bankItems.get(DEFAULT_INDEX).maxAmount);
                                                                                                                                                                    } else {
                                                                                                                                                                        binding.reloadAmountET.setHint("");
                                                                                                                                                                    }
                                                                                                                                                                    //Adjust label
                                                                                                                                                                    switch (defaultProvider.code) {
                                                                                                                                                                        // This switch mirrors the one in onGroupSelected. A
                                                                                                                                                                        // first method with another code gets no label text
                                                                                                                                                                        // or section changes here, so those views keep what
                                                                                                                                                                        // the layout file sets.
                                                                                                                                                                        case "bank":
                                                                                                                                                                            binding.pmSelection.setText(R.string.select_bank);
                                                                                                                                                                            binding.layout1.setVisibility(View.VISIBLE);
                                                                                                                                                                            binding.layout3.setVisibility(View.VISIBLE);
                                                                                                                                                                            binding.layout4.setVisibility(View.GONE);
                                                                                                                                                                            break;
                                                                                                                                                                        case "ewallet":
                                                                                                                                                                            binding.pmSelection.setText(R.string.select_ewallet);
                                                                                                                                                                            binding.layout1.setVisibility(View.VISIBLE);
                                                                                                                                                                            binding.layout3.setVisibility(View.VISIBLE);
                                                                                                                                                                            binding.layout4.setVisibility(View.GONE);
                                                                                                                                                                            break;
                                                                                                                                                                        case "reload_pin":
                                                                                                                                                                            binding.pmSelection.setText(R.string.select_pin);
                                                                                                                                                                            binding.layout1.setVisibility(View.GONE);
                                                                                                                                                                            binding.layout3.setVisibility(View.GONE);
                                                                                                                                                                            binding.layout4.setVisibility(View.VISIBLE);
                                                                                                                                                                            binding.reloadAmountET.setHint("");
                                                                                                                                                                            break;
                                                                                                                                                                    }
                                                                                                                                                                    //Populate promotion list
                                                                                                                                                                    promoItems = new ArrayList<>();
                                                                                                                                                                    // Unlike payment methods, promotions are read with
                                                                                                                                                                    // getJSONObject, which throws JSONException for an
                                                                                                                                                                    // entry that is not an object. The catch wraps any
                                                                                                                                                                    // such failure in a RuntimeException, so one bad
                                                                                                                                                                    // promotion entry makes createView throw instead of
                                                                                                                                                                    // skipping it.
                                                                                                                                                                    try {
                                                                                                                                                                        //There are items inside the array
                                                                                                                                                                        if (promosPointer.length() > 0) {
                                                                                                                                                                            for (int i = 0; i < promosPointer.length(); i++) {
                                                                                                                                                                                JSONObject jsonLine = promosPointer.getJSONObject(i);
                                                                                                                                                                                // Each promotion keeps its name, promo_code and tnc
                                                                                                                                                                                // object. Missing name or code become empty strings,
                                                                                                                                                                                // and optJSONObject gives null for a missing or
                                                                                                                                                                                // non-object tnc.
                                                                                                                                                                                this.promoItems.add(new PromotionItem(jsonLine.optString("name", ""), jsonLine.optString("promo_code", ""), jsonLine.optJSONObject("tnc")));
                                                                                                                                                                            }
                                                                                                                                                                            // ArrayAdapter fills the dropdownTV text view inside
                                                                                                                                                                            // dropdown_item with each PromotionItem's
                                                                                                                                                                            // toString(), so that method decides what the
                                                                                                                                                                            // spinner shows. The same layout is used for the
                                                                                                                                                                            // open dropdown rows.
                                                                                                                                                                            ArrayAdapter<PromotionItem> spinnerAdapter = new ArrayAdapter<>(
                                                                                                                                                                                    this.binding.rootView.getContext(), R.layout.dropdown_item,
                                                                                                                                                                                    R.id.dropdownTV,
                                                                                                                                                                                    this.promoItems
                                                                                                                                                                            );
                                                                                                                                                                            spinnerAdapter.setDropDownViewResource(R.layout.dropdown_item);
                                                                                                                                                                            // The adapter is attached only when at least one
                                                                                                                                                                            // promotion exists, so with none the spinner stays
                                                                                                                                                                            // without an adapter.
                                                                                                                                                                            this.binding.reloadPromotionSpinner.setAdapter(spinnerAdapter);
                                                                                                                                                                        }
                                                                                                                                                                    } catch (Exception e) {
                                                                                                                                                                        throw new RuntimeException(e);
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }

                                                                                                                                                            // These listeners are attached after the maintenance
                                                                                                                                                            // branch, so they are set on both paths, although
                                                                                                                                                            // the form is hidden in maintenance mode. Each
                                                                                                                                                            // receives this fragment itself rather than copies
                                                                                                                                                            // of its fields, so it sees the selection as it
                                                                                                                                                            // stands when the user taps.
                                                                                                                                                            binding.reloadPromotionDropdownIV.setOnClickListener(new AccountClickListener(this, 3));
                                                                                                                                                            binding.submitBtn.setOnClickListener(new ActionClickListener2(this, 3));

                                                                                                                                                            // AnimatedClickListener receives the bounce
                                                                                                                                                            // animation loaded right after the binding was
                                                                                                                                                            // built, together with this fragment.
                                                                                                                                                            binding.promoDetailsLayout.setOnClickListener(new AnimatedClickListener(this, bounceAnimation));
                                                                                                                                                            binding.textView4.setOnClickListener(new ActionClickListener(this, 1));

                                                                                                                                                            binding.bankCardIV.setOnClickListener(new BankCardClickListener(this, 1));

                                                                                                                                                            // Three listeners watch the amount field: text
                                                                                                                                                            // changes, editor actions such as the keyboard's
                                                                                                                                                            // action key, and focus changes. The text watcher
                                                                                                                                                            // also fires when onGroupSelected clears the field
                                                                                                                                                            // and when onAmountSelected writes a chip amount.
                                                                                                                                                            binding.reloadAmountET.addTextChangedListener(new AmountTextWatcher(this));
                                                                                                                                                            binding.reloadAmountET.setOnEditorActionListener(new AmountEditorActionListener(this));
                                                                                                                                                            binding.reloadAmountET.setOnFocusChangeListener(new AmountFocusListener(this));

                                                                                                                                                            // The comparison ignores case, so any casing of this
                                                                                                                                                            // code in the provider_code argument shows the phone
                                                                                                                                                            // number row. The row's prefix text is the
                                                                                                                                                            // phone_number_prefix string formatted with the
                                                                                                                                                            // country's phonePrefix.
                                                                                                                                                            if (providerCodeArg.equalsIgnoreCase("TPAY")) {
                                                                                                                                                                binding.phoneNumberLayout.setVisibility(View.VISIBLE);
                                                                                                                                                                // userProfile stays null when the stored country object
                                                                                                                                                                // could not be read; the prefix is then left empty.
                                                                                                                                                                binding.phoneCountryPrefix.setText(getResources().getString(R.string.phone_number_prefix, userProfile != null ? userProfile.phonePrefix : ""));
                                                                                                                                                            } else {
                                                                                                                                                                // Any other provider code, including the empty
                                                                                                                                                                // string given when the argument is missing, hides
                                                                                                                                                                // the phone number row.
                                                                                                                                                                binding.phoneNumberLayout.setVisibility(View.GONE);
                                                                                                                                                            }
                                                                                                                                                            // rootView is the inflated view itself after the
                                                                                                                                                            // cast, so the caller gets the same hierarchy that
                                                                                                                                                            // every lookup above searched.
                                                                                                                                                            return this.binding.rootView;
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null, while id still holds that view's id.
        // getResourceName gives the full resource name in package:type/entry form, so the message
        // names the missing view, for example one ending in id/submitBtn.
        String missingId = view.getResources().getResourceName(id);
        // The page cannot be built without every listed view, so it fails at once with a
        // NullPointerException carrying that name instead of returning a partly bound layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
