package com.ixvevel.app.Rebate;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.app.BaseActivity;
import com.live.rhino.R;

import org.json.JSONObject;

import java.util.ArrayList;

import app.binding.RebateBinding2;
import app.filter.FilterAdapter;
import app.filter.FilterItem;
import app.ui.DialogClickListener2;
import app.ui.MiscClickListener;
import rebate.MyRebateFragment;
import rebate.RebatePayoutFragment;
import rebate.RebateTableFragment;
import rebate.RebateTxnFragment;

/**
 * Rebate screen, opened from the lobby for a logged-in member. A tab menu switches between my
 * rebate, the rebate table, rebate transactions and rebate payouts; the header shows the wallet
 * balance with a refresh icon (MiscClickListener default) and a back button (DialogClickListener2
 * 6).
 */
public class RebateActivity extends BaseActivity implements FilterAdapter.OnGroupSelectedListener {

    public static final int[] TAB_NAMES = {R.string.tab_my_rebate, R.string.tab_rebate_table, R.string.tab_rebate_txn,
            R.string.tab_rebate_payout};

    public RebateBinding2 binding;
    public ArrayList<FilterItem> tabs;
    public int selectedIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_rebate, null, false);
        binding = new RebateBinding2((ConstraintLayout) view, (ImageView) view.findViewById(R.id.backBtn),
                (TextView) view.findViewById(R.id.titleText), (TextView) view.findViewById(R.id.amountView),
                (ImageView) view.findViewById(R.id.refreshIcon), (RecyclerView) view.findViewById(R.id.topMenuLV),
                (FrameLayout) view.findViewById(R.id.fragmentContainer));
        setContentView(binding.root);

        JSONObject user = readCachedUser(this);
        binding.amountView.setText(user == null ? walletBalance : user.optString("wallet_balance", walletBalance));
        binding.backBtn.setOnClickListener(new DialogClickListener2(this, 6));
        binding.refreshIcon.setOnClickListener(new MiscClickListener(this, 99));

        tabs = new ArrayList<>();
        for (int i = 0; i < TAB_NAMES.length; i++) {
            tabs.add(new FilterItem(getString(TAB_NAMES[i]), i, i == 0));
        }
        binding.topMenuLV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.topMenuLV.setAdapter(new FilterAdapter(tabs, this));
        if (savedInstanceState == null) {
            showPage(0);
        }
    }

    @Override
    public void onGroupSelected(FilterItem item, int position) {
        tabs.get(selectedIndex).selected = false;
        selectedIndex = position;
        tabs.get(position).selected = true;
        showPage(item.type);
    }

    /**
     * Replaces the page in fragmentContainer with a fresh fragment, which loads its own data.
     */
    public void showPage(int page) {
        Fragment fragment;
        switch (page) {
            case 1: fragment = new RebateTableFragment(); break;
            case 2: fragment = new RebateTxnFragment(); break;
            case 3: fragment = new RebatePayoutFragment(); break;
            default: fragment = new MyRebateFragment(); break;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }
}
