/*
 * Stores each load's "results" in depositPage and builds the tab list from it. WalletTabsActivity
 * owns the tabs and the selection, while this class decides which tabs exist and which fragment
 * each one shows. Page data reaches the fragments as string and boolean arguments. depositPage
 * must be set before showTabs or showTab runs, which the load callback ensures by calling showTabs
 * only after storing it.
 */
package com.ixvevel.app.Deposit;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixvevel.app.ErrorReporter;
import com.live.rhino.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.bank.ui.CryptoPayFragment;
import app.deposit.DepositBankAccountFragment;
import app.filter.FilterItem;
import app.history.HistoryFragment;
import app.network.ApiClient;
import app.network.BaseCallback;
import app.network.DepositSubmitter;
import app.reload.ReloadProviderFragment;
import app.ui.ActionClickListener3;
import app.ui.CommandClickListener;
import app.ui.DispatchClickListener;
import app.ui.ToolbarClickListener;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The deposit screen. It loads the deposit page (GET /api/mr/dt/index) and shows one tab per way
 * to deposit: online providers (ReloadProviderFragment), bank transfer with a receipt
 * (DepositBankAccountFragment), crypto (CryptoPayFragment, only when the page has
 * "crypto_methods") and the deposit history (HistoryFragment). A deposit the server accepts sets
 * resultCode to RESULT_OK; closing its message ends the screen with that result.
 */
public final class DepositActivity extends WalletTabsActivity implements DepositSubmitter.DepositListener {

    /**
     * The tab shown first.
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * These type values name tabs by kind, not by position: the crypto tab may be absent, so the
     * history tab sits at index 2 or 3.
     */
    public static final int TAB_ONLINE = 1;
    public static final int TAB_BANK = 2;
    public static final int TAB_CRYPTO = 3;
    public static final int TAB_HISTORY = 4;

    /**
     * Starts as RESULT_CANCELED, so leaving the screen without an accepted deposit reports a
     * cancel.
     */
    public int resultCode = RESULT_CANCELED;
    /**
     * "results" of the last deposit page response.
     */
    public JSONObject depositPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen(R.string.title_deposit);
        binding.footerText.setText(R.string.hd_wallet);
        binding.leftIcon.setOnClickListener(new ToolbarClickListener(this, 1));
        binding.iconImage.setOnClickListener(new ActionClickListener3(this, 1));
        binding.footerText.setOnClickListener(new CommandClickListener(this, 2));
        binding.rightIcon.setOnClickListener(new DispatchClickListener(this, 2));
        // Runs after showScreen so that the binding the callback writes to already exists.
        refresh();
    }

    /**
     * Loads the deposit page again and shows the current tab with it.
     */
    public final void refresh() {
        setLoading(true);
        ApiClient.getInstance().getApi().getDtIndex().enqueue(new BaseCallback<ResponseBody>(this) {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                setLoading(false);
                try {
                    JSONObject results = new JSONObject(response.body().string()).optJSONObject("results");
                    if (results != null) {
                        depositPage = results;
                        // When the reply lacks wallet_balance, the current text is kept, which is
                        // the cached balance set by showScreen.
                        binding.subtitleText.setText(results.optString("wallet_balance", binding.subtitleText.getText().toString()));
                        // A reply without "results" changes nothing: any earlier page and its tabs
                        // stay as they were.
                        showTabs();
                    }
                } catch (Exception e) {
                    ErrorReporter.getInstance().showMessage(DepositActivity.this, false,
                            getString(R.string.contact_cs) + "\n\n" + response.code() + "\n" + e);
                    ErrorReporter.logException(e);
                }
            }

            @Override
            public void handleError(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response, String title, String message) {
                setLoading(false);
                // A null response means no reply arrived and gets the fail text; a reply with an
                // error status gets the server-error text instead.
                super.handleError(call, t, response, title, getString(response == null
                        ? R.string.deposit_page_data_fail : R.string.deposit_page_data_server_error));
            }
        });
    }

    public final void showTabs() {
        ArrayList<FilterItem> items = new ArrayList<>();
        items.add(new FilterItem(getString(R.string.deposit_online), TAB_ONLINE, false));
        items.add(new FilterItem(getString(R.string.deposit_bank_transfer), TAB_BANK, false));
        JSONArray crypto = depositPage.optJSONArray("crypto_methods");
        if (crypto != null && crypto.length() > 0) {
            items.add(new FilterItem(getString(R.string.deposit_crypto), TAB_CRYPTO, false));
        }
        items.add(new FilterItem(getString(R.string.history), TAB_HISTORY, false));
        // Keeps the last chosen tab across refreshes. If crypto disappears while the history tab
        // was at index 3, the list now has 3 items and the selection falls back to the first tab.
        if (selectedPosition >= items.size()) {
            selectedPosition = DEFAULT_POSITION;
        }
        setTabs(items);
    }

    @Override
    public final void showTab(FilterItem tab) {
        if (tab.type == TAB_HISTORY) {
            // History needs no page data, so it returns before the arguments are built.
            showFragment(new HistoryFragment(true, false, false));
            return;
        }
        Bundle args = new Bundle();
        // For the crypto tab the crypto list is passed under the "payment_methods" key.
        // String.valueOf turns a missing array into the text "null".
        args.putString("payment_methods", String.valueOf(depositPage.optJSONArray(tab.type == TAB_CRYPTO ? "crypto_methods" : "payment_methods")));
        args.putString("promotions", String.valueOf(depositPage.optJSONArray("promotions")));
        args.putBoolean("has_active_cards", depositPage.optBoolean("has_active_cards", false));
        args.putBoolean("bypass_dep", depositPage.optBoolean("bypass_dep", false));
        args.putString("provider_code", depositPage.optString("provider_code", ""));
        Fragment fragment;
        if (tab.type == TAB_BANK) {
            fragment = new DepositBankAccountFragment();
        } else if (tab.type == TAB_CRYPTO) {
            fragment = new CryptoPayFragment();
        } else {
            // Any other type, including TAB_ONLINE, gets the provider fragment with the page's
            // maintenance flag and message.
            fragment = new ReloadProviderFragment(this, depositPage.optBoolean("is_maintenance", false), depositPage.optString("maintenance_msg", ""));
        }
        fragment.setArguments(args);
        // Each selection builds a fresh fragment, so a tab always shows the page from the latest
        // load.
        showFragment(fragment);
    }

    /**
     * After the message of an accepted deposit is closed.
     */
    public final void onDepositFinished() {
        // Passes whatever resultCode holds, RESULT_OK after an accepted deposit, before finishing.
        setResult(resultCode);
        finish();
    }
}
