/*
 * Shows the VIP levels in a vertical RecyclerView. onCreate binds the views and builds a
 * TierAdapter over the shared vipLevels array, with this activity as the tier click handler. It
 * then turns on loading and requests the levels from getVpLl, with the reply going to
 * VipLevelListCallback. The adapter exists before any data arrives, so the list is empty until the
 * reply is handled.
 */
package com.ixvevel.app.PersonalInfo;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.app.BaseActivity;
import com.ixvevel.lg.PersonalInfo.TierAdapter;
import com.live.rhino.R;

import org.json.JSONArray;

import app.account.VipLevelListCallback;
import app.deposit.ViewClickListener;
import app.network.ApiClient;

/**
 * The VIP levels: one row per level, the member's current level drawn apart and scrolled to. A
 * row's info icon opens that level's details (VipLevelDialog).
 */
public final class VipLevel extends BaseActivity implements TierAdapter.OnTierClickListener {

    public static final class Binding {
        public final ImageView backButton;
        public final RecyclerView levelList;

        public Binding(BaseActivity activity) {
            backButton = activity.findViewById(R.id.backBtn);
            levelList = activity.findViewById(R.id.levelRecyclerView);
        }
    }

    public Binding binding;
    /**
     * Starts empty and is handed to the adapter by reference, so the list shows nothing until
     * entries are placed in this array.
     */
    public JSONArray vipLevels = new JSONArray();
    public TierAdapter tierAdapter;
    /**
     * Defaults to the first level.
     */
    public int currentLevelIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_level);
        binding = new Binding(this);
        binding.backButton.setOnClickListener(new ViewClickListener(this, 5));
        binding.levelList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Built before the request is sent, so the screen shows an empty list while it loads.
        tierAdapter = new TierAdapter(this, vipLevels, this);
        binding.levelList.setAdapter(tierAdapter);
        setLoading(true);
        ApiClient.getInstance().getApi().getVpLl().enqueue(new VipLevelListCallback(this));
    }
}
