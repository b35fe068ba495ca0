package com.ixvevel.app.Withdraw;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.app.BaseActivity;
import com.ixvevel.app.PreferenceStore;
import com.ixvevel.lg.Withdraw.WithdrawFragment;
import com.live.rhino.R;

import java.util.ArrayList;

import org.json.JSONObject;

import app.binding.ScreenBinding;
import app.filter.FilterAdapter;
import app.filter.FilterItem;
import app.history.HistoryFragment;
import app.ui.ActivityClickListener;
import app.ui.DialogClickListener;
import app.ui.payout.DialogData;
import app.ui2.ViewClickGuard;

/**
 * The withdrawal screen, started from the lobby for a logged-in member: a tab with
 * WithdrawFragment (bank cards, amount, submit) and a tab with the withdrawal history. The header
 * shows the main wallet balance and refreshes it on demand.
 */
public final class WithdrawActivity extends BaseActivity implements WithdrawFragment.WithdrawHost, FilterAdapter.OnGroupSelectedListener {

    public static final int TAB_WITHDRAW = 1;
    public static final int TAB_HISTORY = 2;

    public ScreenBinding binding;
    /**
     * The member's country, from the stored country object; its code goes to customer service.
     */
    public DialogData countryInfo;
    public ArrayList<FilterItem> tabs;
    public int selectedPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        binding = new ScreenBinding((ConstraintLayout) findViewById(R.id.rootLayout), (TextView) findViewById(R.id.titleTV),
                (LinearLayout) findViewById(R.id.tabLayout), (TextView) findViewById(R.id.balanceTV), (ImageView) findViewById(R.id.walletIV),
                (FrameLayout) findViewById(R.id.fragmentContainer), (RecyclerView) findViewById(R.id.tabRV), (TextView) findViewById(R.id.footerTV),
                (ImageView) findViewById(R.id.backIV), (ImageView) findViewById(R.id.refreshIV));
        binding.titleText.setText(R.string.title_withdraw);
        binding.leftIcon.setOnClickListener(v -> {
            ViewClickGuard.getInstance().disableBriefly(v);
            onBackPressed();
        });
        binding.iconImage.setOnClickListener(new DialogClickListener(this, 8));
        binding.footerText.setOnClickListener(new ActivityClickListener(this, 7));
        binding.rightIcon.setOnClickListener(v -> refreshBalance());
        JSONObject user = readCachedUser(this);
        binding.subtitleText.setText(user != null ? user.optString("wallet_balance", "0.00") : "0.00");
        try {
            countryInfo = DialogData.fromJson(new JSONObject(PreferenceStore.getInstance().getCountryObject(this)), true);
        } catch (Exception e) {
            countryInfo = DialogData.fromJson(null, true);
        }

        tabs = new ArrayList<>();
        tabs.add(new FilterItem(getString(R.string.withdraw), TAB_WITHDRAW, true));
        tabs.add(new FilterItem(getString(R.string.history), TAB_HISTORY, false));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.recyclerView.setAdapter(new FilterAdapter(tabs, this));
        showTab(tabs.get(selectedPosition));
    }

    @Override
    public final void onGroupSelected(FilterItem item, int position) {
        tabs.get(selectedPosition).selected = false;
        selectedPosition = position;
        item.selected = true;
        showTab(item);
    }

    public final void showTab(FilterItem tab) {
        Fragment fragment = tab.type == TAB_HISTORY ? new HistoryFragment(false, true, false) : new WithdrawFragment(this, countryInfo);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commitAllowingStateLoss();
    }

    /**
     * Spins the refresh icon and loads the main wallet balance into the header.
     */
    public final void refreshBalance() {
        binding.rightIcon.startAnimation(createSpinAnimation());
        refreshWalletBalance(this, binding.rightIcon, binding.subtitleText, "Withdraw");
    }
}
