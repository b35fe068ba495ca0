/*
 * Sets up a two-tab wallet screen on top of WalletTabsActivity. onCreate shows the title, wires
 * the header icons, reads the stored country and adds the tabs, with withdraw selected. showTab
 * builds a new fragment for the chosen tab: HistoryFragment for TAB_HISTORY, and WithdrawFragment
 * with this host and countryInfo for any other type. refreshBalance spins the right icon and
 * passes it, with the subtitle view, to refreshWalletBalance.
 */
package com.ixvevel.app.Withdraw;

import android.os.Bundle;

import com.ixvevel.app.Deposit.WalletTabsActivity;
import com.ixvevel.app.PreferenceStore;
import com.ixvevel.lg.Withdraw.WithdrawFragment;
import com.live.rhino.R;

import java.util.ArrayList;

import org.json.JSONObject;

import app.filter.FilterItem;
import app.history.HistoryFragment;
import app.ui.ActivityClickListener;
import app.ui.DialogClickListener;
import app.ui.payout.CountryInfo;
import app.ui2.ViewClickGuard;

/**
 * The withdrawal screen, started from the lobby for a logged-in member: a tab with
 * WithdrawFragment (bank cards, amount, submit) and a tab with the withdrawal history. The header
 * shows the main wallet balance and refreshes it on demand.
 */
public final class WithdrawActivity extends WalletTabsActivity implements WithdrawFragment.WithdrawHost {

    /**
     * Tab type values carried by FilterItem. Only TAB_HISTORY is tested, so any other value shows
     * the withdraw form.
     */
    public static final int TAB_WITHDRAW = 1;
    public static final int TAB_HISTORY = 2;

    /**
     * The member's country, from the stored country object; its code goes to customer service.
     */
    public CountryInfo countryInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen(R.string.title_withdraw);
        binding.leftIcon.setOnClickListener(v -> {
            ViewClickGuard.getInstance().disableBriefly(v);
            onBackPressed();
        });
        binding.iconImage.setOnClickListener(new DialogClickListener(this, 8));
        binding.footerText.setOnClickListener(new ActivityClickListener(this, 7));
        binding.rightIcon.setOnClickListener(v -> refreshBalance());
        try {
            // A missing or malformed stored value goes to the catch, which builds CountryInfo from
            // null, so countryInfo is set on every path.
            countryInfo = CountryInfo.fromJson(new JSONObject(PreferenceStore.getInstance().getCountryObject(this)), true);
        } catch (Exception e) {
            countryInfo = CountryInfo.fromJson(null, true);
        }

        ArrayList<FilterItem> items = new ArrayList<>();
        items.add(new FilterItem(getString(R.string.withdraw), TAB_WITHDRAW, true));
        items.add(new FilterItem(getString(R.string.history), TAB_HISTORY, false));
        // Called after countryInfo is set, because showTab passes countryInfo to WithdrawFragment.
        setTabs(items);
    }

    @Override
    public final void showTab(FilterItem tab) {
        // A new fragment is built on every switch, so the withdraw form starts over when the
        // member comes back from history.
        showFragment(tab.type == TAB_HISTORY ? new HistoryFragment(false, true, false) : new WithdrawFragment(this, countryInfo));
    }

    /**
     * Spins the refresh icon and loads the main wallet balance into the header.
     */
    public final void refreshBalance() {
        binding.rightIcon.startAnimation(createSpinAnimation());
        refreshWalletBalance(this, binding.rightIcon, binding.subtitleText, "Withdraw");
    }
}
