/*
 * Reads its four extras once in onCreate and uses them for a single claim. A tap on the box image
 * sends code, type and reward id through CampaignActivity.request. Only a successful answer builds
 * the chest dialog, and dismissing that dialog finishes the activity.
 */
package com.ixvevel.app.Mission;

import android.os.Bundle;
import android.view.View;

import com.live.rhino.R;

import org.json.JSONObject;

import app.deposit.ViewClickListener;
import app.network.ApiClient;
import app.ui2.OpenChestDialog;

/**
 * A closed reward box for one campaign (extras campaign_code, campaign_type, claimed_reward_id,
 * reward). Tapping it claims the reward (POST /api/mr/cn/cd) and opens the chest with the amount;
 * closing the chest closes this screen. The background music stays paused here (AppDelegate).
 */
public final class RewardBoxActivity extends CampaignActivity {
    public String campaignCode;
    public String campaignType;
    public String rewardId;
    public String reward;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_box);
        campaignCode = getIntent().getStringExtra("campaign_code");
        campaignType = getIntent().getStringExtra("campaign_type");
        rewardId = getIntent().getStringExtra("claimed_reward_id");
        reward = getIntent().getStringExtra("reward");
        findViewById(R.id.rewardBoxBackBtn).setOnClickListener(new ViewClickListener(this, 4));
        // The method reference passes the tapped view on, so claimReward can report it through
        // onItemClick.
        findViewById(R.id.rewardBoxIV).setOnClickListener(this::claimReward);
    }

    public final void claimReward(View v) {
        onItemClick(v, "click");
        // The server error is e.g. a reward that was already claimed.
        request(ApiClient.getInstance().getApi().claimCampaign(campaignCode, campaignType, rewardId),
                R.string.claim_reward_server_error, R.string.claim_reward_fail, results -> {
                    JSONObject campaign = results == null ? null : results.optJSONObject("campaign");
                    // The server's campaign.reward wins. Without a campaign object or its reward
                    // key, the reward extra from the mission list is shown instead.
                    String amount = campaign == null ? reward : campaign.optString("reward", reward);
                    OpenChestDialog dialog = new OpenChestDialog(RewardBoxActivity.this, amount);
                    // finish runs however the dialog is dismissed.
                    dialog.setOnDismissListener(d -> finish());
                    dialog.show();
                });
    }
}
