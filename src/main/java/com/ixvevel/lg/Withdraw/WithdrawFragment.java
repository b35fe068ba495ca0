/*
 * Shows the withdrawal page: it inflates and checks the layout, fetches the page data from the
 * API, and fills in a bank card list, the available balance and a min/max hint on the amount
 * field. createView builds the binding and starts the request right away, so the binding must
 * exist before any callback touches it; onViewCreated then wires the click listeners. The results
 * object goes to applyWithdrawData, which parses the cards, keeps the chosen position across
 * reloads and either creates or refreshes the adapter. Card taps come back through
 * onBankCardSelected and update the chosen card and its limits. selectedIndex, bankCards,
 * selectedCard and the min/max strings are the state these paths share, and a VerifyDialog opens
 * when the data reports the user as unverified.
 */
package com.ixvevel.lg.Withdraw;

import com.ixvevel.app.ErrorReporter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;

import com.live.rhino.R;
import com.ixvevel.app.BaseFragment;
import com.ixvevel.app.CustomerService.CustomerServiceActivity;
import com.ixvevel.app.Customs.CustomEditText;
import com.ixvevel.app.PersonalInfo.BankCardAdapter;
import com.ixvevel.app.PreferenceStore;
import com.ixvevel.app.Withdraw.WithdrawActivity;

import app.account.BankAccount;

import app.focus.VerifyDialog;

import app.ui.DialogClickListener2;
import app.ui.FragmentClickListener;
import app.ui.NavigationClickListener;

import app.ui2.LoadingDialog;

import app.binding.WithdrawBinding;

import app.network.ApiClient;
import app.network.BaseCallback;

import java.util.ArrayList;
import java.util.Locale;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import app.ui.payout.CountryInfo;

import okhttp3.ResponseBody;

/**
 * The class listens for both the card adapter and the verify dialog; its public fields are written
 * by the static applyWithdrawData as well as by the instance methods.
 */
public final class WithdrawFragment extends BaseFragment
        implements BankCardAdapter.BankCardAdapterListener, VerifyDialog.VerifyDialogListener {

    /**
     * Position used when the kept position no longer exists in a freshly loaded list.
     */
    public static final int DEFAULT_INDEX = 0;

    public WithdrawHost host;
    public WithdrawBinding binding;
    public BankAccount selectedCard;
    /**
     * Position of the chosen card in bankCards; it outlives reloads of the page data, so a refresh
     * keeps the same choice.
     */
    public int selectedIndex = DEFAULT_INDEX;
    public double balance = 0;
    /**
     * Limits of the chosen card, taken unchanged from the card as strings and placed into the hint
     * text.
     */
    public String minAmount = "";
    public String maxAmount = "";
    /**
     * Raw card array from the last response; bankCards is parsed from it and handed to the
     * adapter.
     */
    public JSONArray bankCardsJson;
    public ArrayList<BankAccount> bankCards;
    /**
     * Created on the first load into a view and reused by later loads while that RecyclerView
     * still holds it.
     */
    public BankCardAdapter bankCardAdapter;
    /**
     * Passed to VerifyDialog; it is null when the fragment came from the no-arg constructor.
     */
    public CountryInfo countryInfo;

    /**
     * Android recreates fragments through this constructor. After that, host and countryInfo
     * are null; the dialog callbacks use the activity instead of host.
     */
    public WithdrawFragment() {}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        new LoadingDialog(this.requireActivity());

        this.binding.bankCardIV.setOnClickListener(new FragmentClickListener(this, 5));
        this.binding.textView4.setOnClickListener(new NavigationClickListener(this, 5));

        this.binding.withdrawAmountET.setDrawableClickListener(target -> {
            // the right-hand drawable clears the entered amount
            if (target == CustomEditText.DrawableClickListener.DrawableSide.RIGHT) {
                binding.withdrawAmountET.setText("");
            }
        });

        this.binding.confirmBtn.setOnClickListener(new DialogClickListener2(this, 7));
    }

    @Override
    public void onBankCardSelected(BankAccount card, int position) {
        // The old index is read before it is overwritten so its flag can be cleared; tapping the
        // chosen card again clears and then sets the same flag, so it ends set.
        int previousIndex = selectedIndex;
        selectedIndex = position;

        this.bankCards.get(previousIndex).selected = false;
        this.bankCards.get(position).selected = true;

        this.selectedCard = card;
        // Limits follow the tapped card, so a card with min 10 and max 5000 puts those two values
        // into the hint below.
        this.minAmount = card.minWithdrawal;
        this.maxAmount = card.maxWithdrawal;

        try {
            // The currency comes from the stored user JSON; if that does not parse, the hint stays
            // as it was, but the new selection and limits are already stored.
            String userStr = PreferenceStore.getInstance().getUserObject(this.requireActivity());
            JSONObject currentUser = new JSONObject(userStr);
            String currency = currentUser.optString("currency");
            // This hint uses the withdraw_notice template with the currency before each limit,
            // while applyWithdrawData builds its hint from the min and max labels, so the hint's
            // wording can change after the first tap.
            String withdrawNoticeString = String.format(this.getString(R.string.withdraw_notice), currency, minAmount, currency, maxAmount);
            this.binding.withdrawAmountET.setHint(withdrawNoticeString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openCustomerService(String url) {
        // The activity must be a WithdrawActivity, or this cast throws. The url only decides
        // whether the screen opens; the intent carries just the country code.
        WithdrawActivity activity = (WithdrawActivity) requireActivity();
        if (url != null && !url.isEmpty()) {
            Intent intent = new Intent(activity, CustomerServiceActivity.class);
            intent.putExtra("selectedCountryCode", activity.countryInfo.countryCode);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the inflated view is returned unattached for the caller to
        // add.
        View view = inflater.inflate(R.layout.fragment_withdraw, container, false);
        // every view of the layout must be present, otherwise the first missing id is reported
        int id;
        // id is set before each lookup, so when a break leaves the block, id still names the view
        // that was missing.
        bind:
        {
            id = R.id.addBankBtn;
            // Views checked only for presence here are not kept in the binding.
            if ((ImageView) ViewFinder.findView(view, id) == null) break bind;
            id = R.id.addBankLayout;
            if ((ConstraintLayout) ViewFinder.findView(view, id) == null) break bind;
            id = R.id.addIV;
            if ((ImageView) ViewFinder.findView(view, id) == null) break bind;
            id = R.id.availWithdrawAmount;
            TextView availWithdrawAmount = (TextView) ViewFinder.findView(view, id);
            if (availWithdrawAmount == null) break bind;
            id = R.id.availWithdrawAmountET;
            if ((ConstraintLayout) ViewFinder.findView(view, id) == null) break bind;
            id = R.id.availWithdrawAmountTV;
            TextView availWithdrawAmountTV = (TextView) ViewFinder.findView(view, id);
            if (availWithdrawAmountTV == null) break bind;
            id = R.id.bankCardIV;
            ImageView bankCardIV = (ImageView) ViewFinder.findView(view, id);
            if (bankCardIV == null) break bind;
            id = R.id.bankCardRecyclerView;
            RecyclerView bankCardRecyclerView = (RecyclerView) ViewFinder.findView(view, id);
            if (bankCardRecyclerView == null) break bind;
            id = R.id.confirmBtn;
            ImageView confirmBtn = (ImageView) ViewFinder.findView(view, id);
            if (confirmBtn == null) break bind;
            id = R.id.descriptionTV;
            TextView descriptionTV = (TextView) ViewFinder.findView(view, id);
            if (descriptionTV == null) break bind;
            id = R.id.guideline1;
            if ((Guideline) ViewFinder.findView(view, id) == null) break bind;
            id = R.id.guideline2;
            if ((Guideline) ViewFinder.findView(view, id) == null) break bind;
            id = R.id.guideline3;
            if ((Guideline) ViewFinder.findView(view, id) == null) break bind;
            id = R.id.linearLayout;
            if ((LinearLayout) ViewFinder.findView(view, id) == null) break bind;
            id = R.id.noBankCardLayout;
            ConstraintLayout noBankCardLayout = (ConstraintLayout) ViewFinder.findView(view, id);
            if (noBankCardLayout == null) break bind;
            id = R.id.textView1;
            TextView textView1 = (TextView) ViewFinder.findView(view, id);
            if (textView1 == null) break bind;
            id = R.id.textView2;
            TextView textView2 = (TextView) ViewFinder.findView(view, id);
            if (textView2 == null) break bind;
            id = R.id.textView3;
            TextView textView3 = (TextView) ViewFinder.findView(view, id);
            if (textView3 == null) break bind;
            id = R.id.textView4;
            TextView textView4 = (TextView) ViewFinder.findView(view, id);
            if (textView4 == null) break bind;
            id = R.id.textView5;
            TextView textView5 = (TextView) ViewFinder.findView(view, id);
            if (textView5 == null) break bind;
            id = R.id.titleTV;
            TextView titleTV = (TextView) ViewFinder.findView(view, id);
            if (titleTV == null) break bind;
            id = R.id.withBankCardLayout;
            ConstraintLayout withBankCardLayout = (ConstraintLayout) ViewFinder.findView(view, id);
            if (withBankCardLayout == null) break bind;
            id = R.id.withdrawAmountET;
            CustomEditText withdrawAmountET = (CustomEditText) ViewFinder.findView(view, id);
            if (withdrawAmountET == null) break bind;
            id = R.id.withdrawAmountHintTV;
            TextView withdrawAmountHintTV = (TextView) ViewFinder.findView(view, id);
            if (withdrawAmountHintTV == null) break bind;
            id = R.id.withdrawAmountTV;
            TextView withdrawAmountTV = (TextView) ViewFinder.findView(view, id);
            if (withdrawAmountTV == null) break bind;

            // The root is cast to ConstraintLayout, so the layout's top view must be one.
            this.binding = new WithdrawBinding((ConstraintLayout) view, availWithdrawAmount, availWithdrawAmountTV,
                    bankCardIV, bankCardRecyclerView, confirmBtn, descriptionTV, noBankCardLayout, textView1,
                    textView2, textView3, textView4, textView5, titleTV, withBankCardLayout, withdrawAmountET,
                    withdrawAmountHintTV, withdrawAmountTV);
            // Loading starts here, before onViewCreated wires the listeners; binding is assigned
            // first because the response callback writes into it.
            this.loadWithdrawPage();
            return this.binding.root;
        }
        // Reached only through a break from the block above.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClosed() {
        // Leaving the page is handed to the activity's back handling.
        requireActivity().onBackPressed();
    }

    public void loadWithdrawPage() {
        // Loading stays on until one of the two callbacks below runs.
        setLoading(true);
        // Each call sends its own request; calling again while one is pending starts a second one.
        Call<ResponseBody> call = ApiClient.getInstance().getApi().getWwPeDa();
        call.enqueue(new BaseCallback<>(requireActivity()) {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                // Loading is turned off before parsing, so it ends even when parsing throws. An
                // answer that comes after the page was left shows nothing.
                setLoading(false);
                if (!isAdded()) {
                    return;
                }
                try {
                    // A null body throws here and lands in the catch below, like any parse error.
                    JSONObject jsonObj = new JSONObject(response.body().string());
                    // When results is missing or is not an object, the page is left untouched and
                    // no message is shown.
                    if (jsonObj.has("results")) {
                        JSONObject results = jsonObj.optJSONObject("results");
                        if (results != null) {
                            applyWithdrawData(WithdrawFragment.this, results);
                            // The dialog appears only when user_verify is present and not true; a
                            // missing key shows nothing. countryInfo may be null at this point.
                            if (results.has("user_verify")) {
                                if (!results.optBoolean("user_verify", false)) {
                                    new VerifyDialog(getContext(), countryInfo, WithdrawFragment.this, "withdraw").show();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading or applying the data, including one thrown inside
                    // applyWithdrawData, shows the contact text with the HTTP code and the
                    // exception, then logs it.
                    ErrorReporter.getInstance().showMessage(getContext(), false,
                            new StringBuilder(getContext().getResources().getString(R.string.contact_cs)).append("\n\n").append(response.code()) + "\n" + e);
                    ErrorReporter.logException(e);
                }
            }

            @Override
            public void handleError(Call<ResponseBody> call, Throwable t, Response<ResponseBody> resp, final String title, final String message) {
                setLoading(false);
                if (!isAdded()) {
                    return;
                }
                // The incoming message is replaced: no response at all (resp null, as on a network
                // failure) gives the data_fail text, and an error response gives the server_error
                // text; the title passes through unchanged.
                super.handleError(
                        call, t, resp, title, resp == null
                                ? getContext().getResources().getString(R.string.withdraw_page_data_fail)
                                : getContext().getResources().getString(R.string.withdraw_page_data_server_error)
                );
            }
        });
    }

    /**
     * Fills the page from the "results" object. selectedIndex is kept across reloads, so a refresh
     * reselects the card at the same position rather than going back to the first, while that
     * position still holds a card.
     */
    public static void applyWithdrawData(WithdrawFragment that, JSONObject json) {
        // optJSONArray gives null when the key is absent or is not an array; length then throws,
        // and the catch in onSuccess reports it.
        that.bankCardsJson = json.optJSONArray("user_bank_cards");
        // Check if there is any bank cards
        if (that.bankCardsJson.length() > 0) {
            // There is at least one bank card, display bank card
            that.binding.noBankCardLayout.setVisibility(View.GONE);
            that.binding.withBankCardLayout.setVisibility(View.VISIBLE);

            // These settings and a new layout manager are applied on every load, not only the
            // first.
            that.binding.bankCardRecyclerView.setHasFixedSize(true);
            that.binding.bankCardRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            that.binding.bankCardRecyclerView.setLayoutManager(new LinearLayoutManager(that.getContext(), RecyclerView.VERTICAL, false));

            that.bankCards = BankAccount.parseList(that.bankCardsJson, true, true);

            // With fewer cards than before (one removed), the choice goes back to the first card.
            if (that.selectedIndex >= that.bankCards.size()) {
                that.selectedIndex = DEFAULT_INDEX;
            }
            // For example, with 3 cards and index 2, a reload with 2 cards gives 2 >= 2 and resets
            // the index to 0, while a reload with 3 cards keeps it at 2.
            that.selectedCard = that.bankCards.get(that.selectedIndex);
            // parseList marks the first card; the mark follows the card kept chosen.
            that.bankCards.get(DEFAULT_INDEX).selected = false;
            that.selectedCard.selected = true;

            that.minAmount = that.selectedCard.minWithdrawal;
            that.maxAmount = that.selectedCard.maxWithdrawal;

            // The adapter is created and attached on the first load into this view. Later loads
            // swap in the new list and refresh it, so the RecyclerView keeps the same adapter.
            if (that.binding.bankCardRecyclerView.getAdapter() == null) {
                that.bankCardAdapter = new BankCardAdapter(that.getContext(), that.bankCards, that);
                that.binding.bankCardRecyclerView.setAdapter(that.bankCardAdapter);
            } else {
                // The field and the RecyclerView's adapter are the same object, because they are
                // set together in the branch above.
                that.bankCardAdapter.cards = that.bankCards;
                that.bankCardAdapter.refresh();
            }

            try {
                String userStr = PreferenceStore.getInstance().getUserObject(that.requireActivity());
                JSONObject currentUser = new JSONObject(userStr);
                String currency = currentUser.optString("currency");
                // The currency is joined to the amount with no space, so USD with limits 10 and
                // 5000 gives the min label, USD10, a dash, the max label and USD5000.
                String withdrawNoticeString = that.getContext().getResources().getString(R.string.min) + (currency + that.minAmount)
                        + " - " + that.getContext().getResources().getString(R.string.max) + (currency + that.maxAmount);
                that.binding.withdrawAmountET.setHint(withdrawNoticeString);
            } catch (JSONException e) {
                // On bad user JSON the hint keeps its old text, but the cards and limits are
                // already set.
                e.printStackTrace();
            }
        } else {
            // There is no bank cards, display no bank card
            that.binding.noBankCardLayout.setVisibility(View.VISIBLE);
            that.binding.withBankCardLayout.setVisibility(View.GONE);
        }
        // The amount field is cleared on every load, whether or not there are cards.
        that.binding.withdrawAmountET.setText("");

        // optDouble gives NaN when wallet_balance is missing or not a number, and NaN is then
        // formatted as NaN.
        double walletBalance = json.optDouble("wallet_balance");
        // Locale.US keeps a dot as the decimal separator, so 1234.5 shows as 1234.50.
        that.binding.availWithdrawAmount.setText(String.format(Locale.US, "%.2f", walletBalance));
    }

    /**
     * Empty type; the shown code only stores a value of it.
     */
    public interface WithdrawHost {}

    /**
     * host is only checked for being a WithdrawActivity (WithdrawCallback).
     */
    public WithdrawFragment(WithdrawHost host, CountryInfo countryInfo) {
        this.host = host;
        this.countryInfo = countryInfo;
    }

    /**
     * A successful verification triggers nothing on this page, and the data is not reloaded.
     */
    @Override
    public void onVerified() {}
}
