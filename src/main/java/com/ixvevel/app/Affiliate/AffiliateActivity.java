package com.ixvevel.app.Affiliate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.app.AffiliateDetailsActivity;
import com.ixvevel.app.BaseActivity;
import com.live.rhino.R;

import org.json.JSONObject;

import java.util.ArrayList;

import app.binding.AffiliateBinding;
import app.filter.FilterAdapter;
import app.filter.FilterItem;
import app.ui.ActivityClickListener;
import app.ui.AffiliatePayoutFragment;
import app.ui.CommissionTableFragment;
import app.ui.CommissionTxnFragment;
import app.ui.DialogClickListener;
import app.ui.DownlineFragment;
import app.ui.GuidelineFragment;
import app.ui.MyAffiliateFragment;
import app.ui.TurnoverFragment;

/**
 * Affiliate screen, opened from the lobby for a logged-in member. A tab menu switches between
 * the affiliate pages (my affiliate, downline, commission table, commission transactions,
 * turnover, payout, guideline); the header shows the wallet balance with a refresh icon
 * (ActivityClickListener 0) and opens the personal wallet when platform wallets are on
 * (DialogClickListener 0).
 */
public class AffiliateActivity extends BaseActivity implements FilterAdapter.OnGroupSelectedListener {

    public static final int[] TAB_NAMES = {R.string.tab_my_affiliate, R.string.tab_downline, R.string.tab_commission_table,
            R.string.tab_commission_txn, R.string.tab_turnover, R.string.tab_affiliate_payout, R.string.tab_guideline};

    public AffiliateBinding binding;
    public ArrayList<FilterItem> tabs;
    public int selectedIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_affiliate, null, false);
        binding = new AffiliateBinding((ConstraintLayout) view, (ImageView) view.findViewById(R.id.backBtn),
                (TextView) view.findViewById(R.id.titleText), (TextView) view.findViewById(R.id.balanceView),
                (ImageView) view.findViewById(R.id.refreshIcon), (ImageView) view.findViewById(R.id.infoBtn),
                (RecyclerView) view.findViewById(R.id.topMenuLV), (FrameLayout) view.findViewById(R.id.fragmentContainer));
        setContentView(binding.root);

        JSONObject user = readCachedUser(this);
        binding.balanceView.setText(user == null ? walletBalance : user.optString("wallet_balance", walletBalance));
        binding.backBtn.setOnClickListener(v -> {
            onItemClick(v, "click");
            onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        });
        binding.refreshIcon.setOnClickListener(new ActivityClickListener(this, 0));
        binding.balanceView.setOnClickListener(new DialogClickListener(this, 0));
        binding.infoBtn.setOnClickListener(v -> {
            onItemClick(v, "click");
            startActivity(new Intent(this, AffiliateDetailsActivity.class));
        });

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
            case 1: fragment = new DownlineFragment(); break;
            case 2: fragment = new CommissionTableFragment(); break;
            case 3: fragment = new CommissionTxnFragment(); break;
            case 4: fragment = new TurnoverFragment(); break;
            case 5: fragment = new AffiliatePayoutFragment(); break;
            case 6: fragment = new GuidelineFragment(); break;
            default: fragment = new MyAffiliateFragment(); break;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }
}
