/*
 * Inflates activity_funds and wires its buttons to shared click-listener classes. On first
 * creation it puts WalletFragment in the content area, then requests the funds data. FundsCallback
 * receives the reply, and showFunds writes the balance and rebate into the views. Binding holds
 * every view the screen and its listeners use, looked up once after setContentView.
 */
package com.ixvevel.app.Funds;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvevel.app.BaseActivity;
import com.live.rhino.R;

import org.json.JSONObject;

import app.account.WalletFragment;
import app.funds.FundsCallback;
import app.network.ApiClient;
import app.ui.ActivityClickListener;
import app.ui.DialogClickListener2;
import app.ui.FragmentClickListener;
import app.ui.MiscClickListener;
import app.ui.NavigationClickListener;

/**
 * The funds screen: the main wallet balance and available rebate, collecting rebate into the main
 * wallet, and the wallet list with transfers (WalletFragment) below.
 */
public final class FundsActivity extends BaseActivity {

    public static final class Binding {
        public final ImageView backButton;
        public final TextView balanceText;
        public final TextView rebateText;
        /** The account search field; searchInput and accountInput are the same view. */
        public final EditText searchInput;
        public final EditText accountInput;
        public final ImageView searchClearButton;
        public final ImageView searchButton;
        /** The rebate amount field; inputField and amountInput are the same view. */
        public final EditText amountInput;
        public final EditText inputField;
        public final ImageView amountClearButton;
        public final ImageView collectButton;

        /**
         * Must run after setContentView, or every lookup returns null.
         */
        public Binding(BaseActivity activity) {
            backButton = activity.findViewById(R.id.backBtn);
            balanceText = activity.findViewById(R.id.walletBalanceTV);
            rebateText = activity.findViewById(R.id.rebateTV);
            searchInput = activity.findViewById(R.id.accountET);
            accountInput = searchInput;
            searchClearButton = activity.findViewById(R.id.accountClearBtn);
            searchButton = activity.findViewById(R.id.searchBtn);
            amountInput = activity.findViewById(R.id.amountET);
            inputField = amountInput;
            amountClearButton = activity.findViewById(R.id.amountClearBtn);
            collectButton = activity.findViewById(R.id.collectBtn);
        }
    }

    public Binding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funds);
        binding = new Binding(this);
        binding.backButton.setOnClickListener(new ActivityClickListener(this, 4));
        binding.searchClearButton.setOnClickListener(new NavigationClickListener(this, 2));
        binding.searchButton.setOnClickListener(new MiscClickListener(this, 2));
        binding.amountClearButton.setOnClickListener(new FragmentClickListener(this, 3));
        binding.collectButton.setOnClickListener(new DialogClickListener2(this, 4));
        // Only on a fresh start: after recreation the fragment manager restores WalletFragment
        // itself, and replacing it here would swap the restored fragment for a new instance.
        if (savedInstanceState == null) {
            // commitNow adds the fragment at once, so it exists before the funds request below is
            // sent.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new WalletFragment()).commitNow();
        }
        setLoading(true);
        ApiClient.getInstance().getApi().getFunds().enqueue(new FundsCallback(this));
    }

    /**
     * Shows the "results" of the funds reply: wallet_balance and rebate, each after the currency.
     */
    public void showFunds(JSONObject results) {
        String currency = results.optString("currency", "");
        // Each figure is written only when present, so a reply with only one of them leaves the
        // other view as it was. A missing currency gives a leading space, such as " 12.00".
        if (results.has("wallet_balance")) {
            binding.balanceText.setText(currency + " " + results.optString("wallet_balance"));
        }
        if (results.has("rebate")) {
            binding.rebateText.setText(currency + " " + results.optString("rebate"));
        }
    }
}
