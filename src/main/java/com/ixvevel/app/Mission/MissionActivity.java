/*
 * Builds the mission list by hand into a LinearLayout. loadMissions runs from onResume, so first
 * opening and each return from a reward box fetch the campaigns again, and showMissions clears and
 * rebuilds the rows every time. Each claim button passes its campaign to openRewardBox, which
 * packs the code, type, first reward id and reward text into the extras RewardBoxActivity reads.
 */
package com.ixvevel.app.Mission;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.rhino.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network.ApiClient;
import app.ui.ActionClickListener2;

/**
 * The mission list: the member's campaigns (GET /api/mr/cn), each with its reward. An unclaimed
 * one opens its RewardBoxActivity; the list is read again on every return.
 */
public final class MissionActivity extends CampaignActivity {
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
        // A successful answer without results shows as an empty list. A results object without
        // campaigns gives null from optJSONArray, which showMissions also treats as empty.
        request(ApiClient.getInstance().getApi().getCampaigns(), R.string.mission_server_error, R.string.mission_fail,
                results -> showMissions(results == null ? new JSONArray() : results.optJSONArray("campaigns")));
    }

    /**
     * One row per campaign. A claimed campaign keeps its row with the button off.
     */
    public final void showMissions(JSONArray campaigns) {
        // Clearing first keeps repeated resumes from stacking duplicate rows.
        missionList.removeAllViews();
        int count = campaigns == null ? 0 : campaigns.length();
        // The empty text follows the raw array length, counted before entries that are not objects
        // are skipped.
        emptyText.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < count; i++) {
            final JSONObject campaign = campaigns.optJSONObject(i);
            // An entry that is not a JSON object gets no row.
            if (campaign == null) {
                continue;
            }
            View row = LayoutInflater.from(this).inflate(R.layout.item_mission, missionList, false);
            ((TextView) row.findViewById(R.id.missionNameTV)).setText(campaign.optString("name", ""));
            ((TextView) row.findViewById(R.id.missionDescTV)).setText(campaign.optString("description", ""));
            ((TextView) row.findViewById(R.id.missionRewardTV)).setText(campaign.optString("reward", ""));
            Button claimButton = row.findViewById(R.id.missionClaimBtn);
            boolean claimed = campaign.optBoolean("claimed", false);
            // A disabled button cannot fire its listener, so only unclaimed campaigns reach
            // openRewardBox; a missing claimed flag counts as unclaimed.
            claimButton.setEnabled(!claimed);
            claimButton.setText(claimed ? R.string.mission_claimed : R.string.mission_claim);
            claimButton.setOnClickListener(v -> openRewardBox(v, campaign));
            missionList.addView(row);
        }
    }

    public final void openRewardBox(View v, JSONObject campaign) {
        onItemClick(v, "click");
        JSONArray rewards = campaign.optJSONArray("rewards");
        // Only the first entry of rewards is used; a missing or empty array sends an empty
        // claimed_reward_id.
        JSONObject reward = rewards == null ? null : rewards.optJSONObject(0);
        Intent intent = new Intent(this, RewardBoxActivity.class);
        intent.putExtra("campaign_code", campaign.optString("code", ""));
        intent.putExtra("campaign_type", campaign.optString("type", ""));
        intent.putExtra("claimed_reward_id", reward == null ? "" : reward.optString("id", ""));
        intent.putExtra("reward", campaign.optString("reward", ""));
        startActivity(intent);
    }
}
