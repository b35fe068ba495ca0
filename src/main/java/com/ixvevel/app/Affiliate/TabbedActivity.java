/*
 * A subclass calls setUpTabs once its views exist and implements page(). FilterAdapter reports
 * taps to onGroupSelected, which moves the selected flag and swaps the fragment. tabs and
 * selectedIndex are the state shared by both steps. selectedIndex starts at 0, matching the item
 * marked selected at setup.
 */
package com.ixvevel.app.Affiliate;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.app.BaseActivity;
import com.live.rhino.R;

import org.json.JSONObject;

import java.util.ArrayList;

import app.filter.FilterAdapter;
import app.filter.FilterItem;

/**
 * A screen whose tab menu switches the page in fragmentContainer (AffiliateActivity,
 * RebateActivity); its header shows the cached wallet balance.
 */
public abstract class TabbedActivity extends BaseActivity implements FilterAdapter.OnGroupSelectedListener {
    public ArrayList<FilterItem> tabs;
    public int selectedIndex = 0;

    /** The fresh fragment of one page, which loads its own data. */
    public abstract Fragment page(int page);

    /** Shows the balance, fills the tab menu with the names and, on a first start, shows page 0. */
    public void setUpTabs(int[] names, RecyclerView topMenuLV, TextView balanceView, Bundle savedInstanceState) {
        JSONObject user = readCachedUser(this);
        // Falls back to the activity's walletBalance when no user is cached or the cached user has
        // no wallet_balance.
        balanceView.setText(user == null ? walletBalance : user.optString("wallet_balance", walletBalance));
        tabs = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            tabs.add(new FilterItem(getString(names[i]), i, i == 0));
        }
        topMenuLV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        topMenuLV.setAdapter(new FilterAdapter(tabs, this));
        // After a recreation, the fragment manager restores the fragments it held, so page 0 is
        // added only on a first start.
        if (savedInstanceState == null) {
            showPage(0);
        }
    }

    @Override
    public void onGroupSelected(FilterItem item, int position) {
        // The old tab is cleared before the new one is marked, so only one item stays selected.
        tabs.get(selectedIndex).selected = false;
        selectedIndex = position;
        tabs.get(position).selected = true;
        showPage(item.type);
    }

    /**
     * Replaces the page in fragmentContainer with a fresh fragment.
     */
    public void showPage(int page) {
        // commit schedules the swap rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, page(page)).commit();
    }
}
