/*
 * Shared frame for the tabbed wallet screens. showScreen must run first to inflate the layout and
 * create binding; then a subclass passes its tab list to setTabs, which marks the selected tab and
 * shows it. Taps on tabs come back through onGroupSelected, which moves the selection and asks the
 * subclass's showTab for the content. showFragment swaps that content in.
 */
package com.ixvevel.app.Deposit;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.app.BaseActivity;
import com.live.rhino.R;

import java.util.ArrayList;

import org.json.JSONObject;

import app.binding.ScreenBinding;
import app.filter.FilterAdapter;
import app.filter.FilterItem;

/**
 * The deposit and the withdrawal screens (DepositActivity, WithdrawActivity): activity_deposit
 * with a title, the wallet balance, a row of tabs and the content area that shows the chosen tab.
 */
public abstract class WalletTabsActivity extends BaseActivity implements FilterAdapter.OnGroupSelectedListener {

    public ScreenBinding binding;
    public ArrayList<FilterItem> tabs;
    /**
     * Index into tabs of the shown tab. It survives setTabs calls, so subclasses must keep it
     * within the new list's size.
     */
    public int selectedPosition = 0;

    /**
     * Shows activity_deposit with the title and the member's cached wallet balance.
     */
    public final void showScreen(int title) {
        setContentView(R.layout.activity_deposit);
        binding = new ScreenBinding((ConstraintLayout) findViewById(R.id.rootLayout), (TextView) findViewById(R.id.titleTV),
                (LinearLayout) findViewById(R.id.tabLayout), (TextView) findViewById(R.id.balanceTV), (ImageView) findViewById(R.id.walletIV),
                (FrameLayout) findViewById(R.id.fragmentContainer), (RecyclerView) findViewById(R.id.tabRV), (TextView) findViewById(R.id.footerTV),
                (ImageView) findViewById(R.id.backIV), (ImageView) findViewById(R.id.refreshIV));
        binding.titleText.setText(title);
        JSONObject user = readCachedUser(this);
        // With no cached member or no wallet_balance, the balance shows 0.00 until the screen's
        // own data arrives.
        binding.subtitleText.setText(user != null ? user.optString("wallet_balance", "0.00") : "0.00");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    /**
     * Lists the tabs with the one at selectedPosition selected, and shows it.
     */
    public final void setTabs(ArrayList<FilterItem> items) {
        // The item is marked before the list goes to the adapter, so the selected tab is drawn
        // highlighted from the start.
        items.get(selectedPosition).selected = true;
        tabs = items;
        binding.recyclerView.setAdapter(new FilterAdapter(tabs, this));
        showTab(tabs.get(selectedPosition));
    }

    @Override
    public final void onGroupSelected(FilterItem item, int position) {
        // Clears the old tab's flag first; tapping the tab already shown clears and sets the same
        // item and shows it again.
        tabs.get(selectedPosition).selected = false;
        selectedPosition = position;
        item.selected = true;
        showTab(item);
    }

    public abstract void showTab(FilterItem tab);

    /**
     * Puts fragment in the content area in place of the one shown.
     */
    public final void showFragment(Fragment fragment) {
        // Allowing state loss lets a reply that arrives after the activity has saved its state
        // still swap the content instead of throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commitAllowingStateLoss();
    }
}
