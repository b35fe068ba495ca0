/*
 * Inflates the affiliate layout, builds the binding from it and wires the header buttons, then
 * passes the tab menu to TabbedActivity. setUpTabs turns TAB_NAMES into menu items whose index is
 * also the page number. TabbedActivity asks page() for a new fragment each time a tab is chosen.
 * The order of TAB_NAMES and the cases in page() must therefore stay aligned, or a tab will open
 * the wrong page.
 */
package com.ixvevel.app.Affiliate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.app.AffiliateDetailsActivity;
import com.live.rhino.R;

import app.binding.AffiliateBinding;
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
public class AffiliateActivity extends TabbedActivity {

    /**
     * Index i names the tab whose page() case is i. For example, tab_turnover at index 4 opens
     * TurnoverFragment, and index 0 reaches the default branch.
     */
    public static final int[] TAB_NAMES = {R.string.tab_my_affiliate, R.string.tab_downline, R.string.tab_commission_table,
            R.string.tab_commission_txn, R.string.tab_turnover, R.string.tab_affiliate_payout, R.string.tab_guideline};

    public AffiliateBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the binding's root is then passed to setContentView, so the
        // views found here are the ones on screen.
        View view = getLayoutInflater().inflate(R.layout.activity_affiliate, null, false);
        binding = new AffiliateBinding((ConstraintLayout) view, (ImageView) view.findViewById(R.id.backBtn),
                (TextView) view.findViewById(R.id.titleText), (TextView) view.findViewById(R.id.balanceView),
                (ImageView) view.findViewById(R.id.refreshIcon), (ImageView) view.findViewById(R.id.infoBtn),
                (RecyclerView) view.findViewById(R.id.topMenuLV), (FrameLayout) view.findViewById(R.id.fragmentContainer));
        setContentView(binding.root);

        binding.backBtn.setOnClickListener(v -> {
            onItemClick(v, "click");
            onBackPressed();
            // Called right after onBackPressed, so the closing screen slides out to the right
            // instead of using the default transition.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        });
        binding.refreshIcon.setOnClickListener(new ActivityClickListener(this, 0));
        binding.balanceView.setOnClickListener(new DialogClickListener(this, 0));
        binding.infoBtn.setOnClickListener(v -> {
            onItemClick(v, "click");
            startActivity(new Intent(this, AffiliateDetailsActivity.class));
        });

        // Runs last, after the binding and listeners exist, because it writes the balance into
        // balanceView and may show page 0 at once.
        setUpTabs(TAB_NAMES, binding.topMenuLV, binding.balanceView, savedInstanceState);
    }

    @Override
    public Fragment page(int page) {
        switch (page) {
            case 1: return new DownlineFragment();
            case 2: return new CommissionTableFragment();
            case 3: return new CommissionTxnFragment();
            case 4: return new TurnoverFragment();
            case 5: return new AffiliatePayoutFragment();
            case 6: return new GuidelineFragment();
            // Page 0 and any number outside 1 to 6 both get MyAffiliateFragment.
            default: return new MyAffiliateFragment();
        }
    }
}
