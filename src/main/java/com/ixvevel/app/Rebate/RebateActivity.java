/*
 * Builds the rebate screen from activity_rebate and leaves the tab handling to TabbedActivity.
 * onCreate inflates the layout, wraps its views in ActivityRebateBinding and sets that as the
 * content. It then attaches the back and refresh handlers and passes setUpTabs the four labels,
 * the tab menu list, the balance view and the saved state. page maps a tab index to a new
 * fragment.
 */
package com.ixvevel.app.Rebate;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.app.Affiliate.TabbedActivity;
import com.live.rhino.R;

import app.binding.ActivityRebateBinding;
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
public class RebateActivity extends TabbedActivity {

    /**
     * The order sets each tab's index: 0 my rebate, 1 table, 2 transactions, 3 payouts. These
     * match the cases in page.
     */
    public static final int[] TAB_NAMES = {R.string.tab_my_rebate, R.string.tab_rebate_table, R.string.tab_rebate_txn,
            R.string.tab_rebate_payout};

    public ActivityRebateBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the binding's root is what goes to setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_rebate, null, false);
        binding = new ActivityRebateBinding((ConstraintLayout) view, (ImageView) view.findViewById(R.id.backBtn),
                (TextView) view.findViewById(R.id.titleText), (TextView) view.findViewById(R.id.amountView),
                (ImageView) view.findViewById(R.id.refreshIcon), (RecyclerView) view.findViewById(R.id.topMenuLV),
                (FrameLayout) view.findViewById(R.id.fragmentContainer));
        setContentView(binding.root);

        binding.backBtn.setOnClickListener(new DialogClickListener2(this, 6));
        binding.refreshIcon.setOnClickListener(new MiscClickListener(this, 99));

        // Runs last, after the content view and the header handlers are in place.
        setUpTabs(TAB_NAMES, binding.topMenuLV, binding.amountView, savedInstanceState);
    }

    @Override
    public Fragment page(int page) {
        // Builds a new fragment on every call. Index 0 and any index out of range give my rebate,
        // for example page(4) returns MyRebateFragment.
        switch (page) {
            case 1: return new RebateTableFragment();
            case 2: return new RebateTxnFragment();
            case 3: return new RebatePayoutFragment();
            default: return new MyRebateFragment();
        }
    }
}
