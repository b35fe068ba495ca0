package com.ixvevel.app.Mission;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.rhino.R;
import com.ixvevel.app.BaseActivity;
import com.ixvevel.app.ErrorReporter;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network.ApiClient;
import app.ui.ActionClickListener2;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The mission list: the member's campaigns (GET /api/mr/cn), each with its reward. An unclaimed
 * one opens its RewardBoxActivity; the list is read again on every return.
 */
public final class MissionActivity extends BaseActivity {
    public LinearLayout missionList;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission);
        missionList = findViewById(R.id.missionListLayout);
        emptyText = findViewById(R.id.missionEmptyTV);
        findViewById(R.id.missionBackBtn).setOnClickListener(new ActionClickListener2(this, 8));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMissions();
    }

    public final void loadMissions() {
        setLoading(Boolean.TRUE);
        ApiClient.getInstance().getApi().getCampaigns().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                setLoading(Boolean.FALSE);
                try {
                    int code = response.code();
                    if (code < 200 || code > 203) {
                        ErrorReporter.getInstance().showServerError(MissionActivity.this, response.errorBody(), code, getString(R.string.mission_server_error));
                        return;
                    }
                    JSONObject results = new JSONObject(response.body().string()).optJSONObject("results");
                    showMissions(results == null ? new JSONArray() : results.optJSONArray("campaigns"));
                } catch (Exception e) {
                    ErrorReporter.getInstance().showMessage(MissionActivity.this, Boolean.FALSE, getString(R.string.contact_cs) + "\n\n" + response.code() + "\n" + e);
                    ErrorReporter.logException(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                setLoading(Boolean.FALSE);
                ErrorReporter.getInstance().showFailure(getString(R.string.mission_fail), MissionActivity.this, t);
            }
        });
    }

    /**
     * One row per campaign. A claimed campaign keeps its row with the button off.
     */
    public final void showMissions(JSONArray campaigns) {
        missionList.removeAllViews();
        int count = campaigns == null ? 0 : campaigns.length();
        emptyText.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < count; i++) {
            final JSONObject campaign = campaigns.optJSONObject(i);
            if (campaign == null) {
                continue;
            }
            View row = LayoutInflater.from(this).inflate(R.layout.item_mission, missionList, false);
            ((TextView) row.findViewById(R.id.missionNameTV)).setText(campaign.optString("name", ""));
            ((TextView) row.findViewById(R.id.missionDescTV)).setText(campaign.optString("description", ""));
            ((TextView) row.findViewById(R.id.missionRewardTV)).setText(campaign.optString("reward", ""));
            Button claimButton = row.findViewById(R.id.missionClaimBtn);
            boolean claimed = campaign.optBoolean("claimed", false);
            claimButton.setEnabled(!claimed);
            claimButton.setText(claimed ? R.string.mission_claimed : R.string.mission_claim);
            claimButton.setOnClickListener(v -> openRewardBox(v, campaign));
            missionList.addView(row);
        }
    }

    public final void openRewardBox(View v, JSONObject campaign) {
        onItemClick(v, "click");
        JSONArray rewards = campaign.optJSONArray("rewards");
        JSONObject reward = rewards == null ? null : rewards.optJSONObject(0);
        Intent intent = new Intent(this, RewardBoxActivity.class);
        intent.putExtra("campaign_code", campaign.optString("code", ""));
        intent.putExtra("campaign_type", campaign.optString("type", ""));
        intent.putExtra("claimed_reward_id", reward == null ? "" : reward.optString("id", ""));
        intent.putExtra("reward", campaign.optString("reward", ""));
        startActivity(intent);
    }
}
