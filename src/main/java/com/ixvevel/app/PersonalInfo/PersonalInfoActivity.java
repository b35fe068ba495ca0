/*
 * Hosts the account pages in one container below a row of seven tab views. onCreate reads the
 * stored country JSON and wires each tab to a page number. It shows a first page only on a fresh
 * start, because on a restore the fragment manager brings back the last page itself. showPage is
 * the only path that swaps pages: it highlights the matching tab, copies that tab's label into the
 * title and clears the back stack before it replaces the page. goBack and the system back key both
 * pop a stacked page first, and they close the screen only when no page is left on the stack.
 */
package com.ixvevel.app.PersonalInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixvevel.app.BaseActivity;
import com.ixvevel.app.PreferenceStore;
import com.ixvevel.lg.PersonalInfo.BankCardFragment;
import com.ixvevel.lg.PersonalInfo.PersonalCenterFragment;
import com.live.rhino.R;

import org.json.JSONObject;

import app.account.BettingRecordFragment;
import app.account.IndividualReportFragment;
import app.account.WalletFragment;
import app.bank.ui.ActionClickListener;
import app.binding.ActivityPersonalInfoBinding;
import app.history.HistoryFragment;
import app.ui.payout.CountryInfo;

/**
 * The member's account screen: profile, wallets, betting record, report, bank cards, history and
 * account details, one page at a time in fragmentContainer. The "from_activity" extra picks the
 * first page: "deposit" and "withdraw" open the bank cards (to add one), "showWallet" the wallets,
 * anything else the profile.
 */
public final class PersonalInfoActivity extends BaseActivity
        implements PersonalCenterFragment.ActionListener, BankCardFragment.BankCardListener {

    /** The member's country; its code goes to customer service. */
    public static final class Country {
        /**
         * Starts empty, so code that reads it never sees null, even when the stored country has no
         * "country_code".
         */
        public String code = "";
    }

    public ActivityPersonalInfoBinding binding;
    public String fromActivity = "";
    public Country selectedCountry = new Country();
    /**
     * Built from the same stored country object and passed to the profile page.
     */
    public CountryInfo userState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        binding = new ActivityPersonalInfoBinding((LinearLayout) findViewById(R.id.personalInfoRoot));

        JSONObject country;
        try {
            country = new JSONObject(PreferenceStore.getInstance().getCountryObject(this));
        } catch (Exception e) {
            // A stored value that is missing or can't be parsed becomes an empty object, so both
            // fields below take their defaults.
            country = new JSONObject();
        }
        selectedCountry.code = country.optString("country_code", "");
        userState = CountryInfo.fromJson(country, true);

        String extra = getIntent().getStringExtra("from_activity");
        // Set to an empty string when the extra is absent, so the equals checks below need no null
        // test.
        fromActivity = extra == null ? "" : extra;

        binding.backButton.setOnClickListener(new ActionClickListener(this, 5));
        binding.profileTab.setOnClickListener(new TabClickListener(0));
        binding.walletTab.setOnClickListener(new TabClickListener(1));
        binding.bettingRecordTab.setOnClickListener(new TabClickListener(2));
        binding.reportTab.setOnClickListener(new TabClickListener(3));
        binding.bankCardTab.setOnClickListener(new TabClickListener(4));
        binding.historyTab.setOnClickListener(new TabClickListener(5));
        binding.accountDetailsTab.setOnClickListener(new TabClickListener(6));

        // Skipped on a restore, so the fragment the manager brings back is not replaced.
        if (savedInstanceState == null) {
            if (fromActivity.equals("deposit") || fromActivity.equals("withdraw")) {
                showPage(4);
            } else if (fromActivity.equals("showWallet")) {
                showPage(1);
            } else {
                showPage(0);
            }
        }
    }

    /**
     * Shows one page: 0 profile, 1 wallets, 2 betting record, 3 report, 4 bank cards, 5 history (deposit,
     * withdraw, transfer and promotion tabs), 6 account details. Pages opened
     * on top of a page (such as the add-bank-card form) are dropped.
     */
    public void showPage(int page) {
        Fragment fragment;
        TextView tab;
        switch (page) {
            case 1:
                fragment = new WalletFragment();
                tab = binding.walletTab;
                break;
            case 2:
                fragment = new BettingRecordFragment();
                tab = binding.bettingRecordTab;
                break;
            case 3:
                fragment = new IndividualReportFragment();
                tab = binding.reportTab;
                break;
            case 4:
                fragment = new BankCardFragment(this);
                tab = binding.bankCardTab;
                break;
            case 5:
                fragment = new HistoryFragment(false, false, true);
                tab = binding.historyTab;
                break;
            case 6:
                fragment = new PersonalInfoDetailFragment();
                tab = binding.accountDetailsTab;
                break;
            // Any number outside 1 to 6, including 0, ends here. For example, showPage(7) shows
            // the profile page.
            default:
                fragment = new PersonalCenterFragment(this, userState);
                tab = binding.profileTab;
                break;
        }
        TextView[] tabs = {binding.profileTab, binding.walletTab, binding.bettingRecordTab, binding.reportTab, binding.bankCardTab,
                binding.historyTab, binding.accountDetailsTab};
        // Exactly one tab is marked selected and given the selected colour, and the other six are
        // reset.
        for (TextView t : tabs) {
            t.setSelected(t == tab);
            t.setBackgroundResource(t == tab ? R.color.filter_selected : R.color.filter_unselected);
        }
        // The title copies the tab's own label, so the two always match.
        binding.titleText.setText(tab.getText());
        FragmentManager manager = getSupportFragmentManager();
        // A null name with the inclusive flag pops the whole back stack, for example the
        // add-bank-card form opened over the card page. The new page then replaces the container
        // content. Without this, pressing back could return to a form that belongs to the previous
        // page.
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // commitNow applies the replace at once, so the new page is in place when showPage
        // returns. It is not added to the back stack, so back from a top-level page closes the
        // screen.
        manager.beginTransaction().replace(binding.fragmentContainer.getId(), fragment).commitNow();
    }

    /**
     * Leaves a page opened on top of another (back to that page), or else closes the screen.
     */
    public void goBack() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            // popBackStack is asynchronous, so the page underneath comes back after the pending
            // transaction runs.
            manager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Follows the same rule as goBack, but falls back to the default back behaviour instead of
        // finish.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    /** One tab of the page row. */
    public final class TabClickListener implements View.OnClickListener {
        public final int page;

        public TabClickListener(int page) {
            this.page = page;
        }

        @Override
        public void onClick(View v) {
            onItemClick(v, "click");
            showPage(page);
        }
    }
}
