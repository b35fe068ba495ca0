/*
 * Gives the crypto and bank transfer deposit screens one shared set of steps, most of which write
 * straight into the binding each subclass creates. showForm runs first: it takes the host activity
 * as the DepositListener, sets providerCode and shows either the form or the add-card prompt. The
 * amount chips work as a pair, because showAmountChips hands the chip list and this fragment to
 * AmountAdapter, and selectAmount later changes that same list. A chosen bank's limits become the
 * amount hint, and its accounts fill a spinner through dropdown.
 */
package app.bank.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.app.BaseFragment;
import com.ixvevel.app.Deposit.DepositActivity;
import com.ixvevel.app.ErrorReporter;
import com.live.rhino.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.account.BankAccount;
import app.binding.DepositFormBinding;
import app.network.DepositSubmitter;
import app.reload.AmountAdapter;
import app.reload.AmountChip;
import app.reload.PromotionItem;
import okhttp3.MultipartBody;

/**
 * What the crypto deposit (CryptoPayFragment) and the bank transfer deposit
 * (DepositBankAccountFragment) share: the arguments DepositActivity gives, the form or the add-card
 * prompt, the preset amount chips, the chosen bank's limits and accounts, the receipt and the
 * dropdowns. Each subclass keeps its own views and the fields its listeners read.
 */
public abstract class DepositFormFragment<B extends DepositFormBinding> extends BaseFragment implements AmountAdapter.AmountSelectListener {

    /**
     * Set by the subclass and null until then; showForm, selectAmount, bankAccounts and
     * readReceipt all write through it, so it must be set before any of them runs.
     */
    public B binding;
    /**
     * Assigned in showForm by casting the host activity, which throws ClassCastException when the
     * host does not implement DepositListener.
     */
    public DepositSubmitter.DepositListener depositListener;
    public String providerCode = "";
    public String selectedPaymentCode = "";

    /**
     * Reads the arguments; without an active bank card (unless the server lets it pass) only the
     * add-card prompt shows.
     */
    public final Bundle showForm() {
        depositListener = (DepositSubmitter.DepositListener) getActivity();
        Bundle args = requireArguments();
        providerCode = args.getString("provider_code", "");
        // Missing keys read as false, so a card is needed unless bypass_dep is true; either flag
        // alone is enough to show the form.
        boolean showForm = args.getBoolean("bypass_dep", false) || args.getBoolean("has_active_cards", false);
        // The two layouts always get opposite visibilities, so exactly one of prompt and form is
        // on screen.
        binding.noBankCardLayout.setVisibility(showForm ? View.GONE : View.VISIBLE);
        binding.formLayout.setVisibility(showForm ? View.VISIBLE : View.GONE);
        return args;
    }

    /**
     * Back from PersonalInfoActivity (opened to add a bank card, which sets pending) the page
     * reloads. Returns the flag's new value: false.
     */
    public final boolean reloadIfPending(boolean pending) {
        // The host is cast to DepositActivity only when pending is true; false comes back either
        // way, so assigning the result to the flag keeps a later resume from reloading again.
        if (pending) {
            ((DepositActivity) getActivity()).refresh();
        }
        return false;
    }

    /**
     * One chip per amount of the comma-separated range (none for null), in a horizontal list.
     */
    public final void showAmountChips(ArrayList<AmountChip> chips, String amountRange, RecyclerView list, String category) {
        if (amountRange != null) {
            // split drops trailing empty pieces and the check skips inner ones, so "100,,500,"
            // gives chips 100 and 500. Chips are appended to the given list, which is not cleared
            // here.
            for (String amount : amountRange.split(",")) {
                if (!amount.isEmpty()) {
                    chips.add(new AmountChip(amount, false));
                }
            }
        }
        // A null range still reaches this point, so the list always gets an adapter, even an empty
        // one.
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        list.setAdapter(new AmountAdapter(chips, this, category));
    }

    /**
     * Highlights the tapped chip and copies its amount into the amount input.
     */
    public final void selectAmount(ArrayList<AmountChip> chips, int position) {
        // Exactly one chip ends up selected: for position 2 of four, chips 0, 1 and 3 become
        // false. An index outside the list clears every chip, and then get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < chips.size(); i++) {
            chips.get(i).selected = i == position;
        }
        binding.amountInput.setText(chips.get(position).amount);
    }

    /**
     * Shows the chosen bank's amount range as the hint and returns its accounts.
     */
    public final ArrayList<BankAccount> bankAccounts(int minAmount, int maxAmount, JSONArray accounts) {
        // Example: min 100 and max 5000 give the min string, then "100 - ", then the max string
        // and "5000"; any space after the labels comes from the strings themselves.
        binding.amountInput.setHint(getString(R.string.min) + minAmount + " - " + getString(R.string.max) + maxAmount);
        // A null array is replaced by an empty one, so parseList always gets an array.
        return BankAccount.parseList(accounts != null ? accounts : new JSONArray(), false, false);
    }

    /**
     * Lists the accounts after the "Select Bank" placeholder; with accounts, the first one is
     * chosen.
     */
    public final void showAccounts(Spinner spinner, ArrayList<BankAccount> accounts) {
        spinner.setAdapter(dropdown(accounts));
        // Position 0 is the placeholder, so only a size above 1 means a real account exists; with
        // the placeholder alone the spinner stays on it.
        if (accounts.size() > 1) {
            spinner.setSelection(1);
        }
    }

    /**
     * The picked receipt as the upload part, its name shown as the receipt; null, with a message,
     * when it cannot be read.
     */
    public final MultipartBody.Part readReceipt(Uri uri) {
        try {
            // The part is built before the label changes, so a failed read leaves receiptText as
            // it was.
            MultipartBody.Part part = DepositSubmitter.slipPart(requireContext(), uri);
            // The label is the Uri's last path segment, not a display name looked up through a
            // content resolver.
            binding.receiptText.setText(uri.getLastPathSegment());
            return part;
        } catch (IOException e) {
            ErrorReporter.getInstance().showMessage(getContext(), false, getString(R.string.valid_receipt));
            ErrorReporter.logException(e);
            return null;
        }
    }

    /**
     * ArrayAdapter shows each item's toString in dropdownTV, which is why PaymentMethodItem
     * overrides toString; the same layout serves both the closed spinner and its open list.
     */
    public final <T> ArrayAdapter<T> dropdown(ArrayList<T> items) {
        ArrayAdapter<T> adapter = new ArrayAdapter<>(requireContext(), R.layout.dropdown_item, R.id.dropdownTV, items);
        adapter.setDropDownViewResource(R.layout.dropdown_item);
        return adapter;
    }

    /**
     * The promotions, after a first "no promotion" entry so that one is always selected.
     */
    public static ArrayList<PromotionItem> parsePromotions(String none, String json) {
        ArrayList<PromotionItem> list = new ArrayList<>();
        // The first entry takes the caller's label, an empty promo code and null terms, and it
        // stays at index 0 even when parsing fails.
        list.add(new PromotionItem(none, "", null));
        try {
            // Text that is not a JSON array throws JSONException here, and the catch swallows it,
            // leaving only the first entry; entries that are not objects are skipped, and missing
            // keys give empty strings or null terms.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    list.add(new PromotionItem(object.optString("name", ""), object.optString("promo_code", ""), object.optJSONObject("tnc")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
