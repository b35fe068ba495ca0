package com.ixvevel.app.Mission;

import android.os.Bundle;
import android.view.View;

import com.live.rhino.R;
import com.ixvevel.app.BaseActivity;
import com.ixvevel.app.ErrorReporter;

import org.json.JSONObject;

import app.deposit.ViewClickListener;
import app.network.ApiClient;
import app.ui2.OpenChestDialog;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A closed reward box for one campaign (extras campaign_code, campaign_type, claimed_reward_id,
 * reward). Tapping it claims the reward (POST /api/mr/cn/cd) and opens the chest with the amount;
 * closing the chest closes this screen. The background music stays paused here (AppDelegate).
 */
public final class RewardBoxActivity extends BaseActivity {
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
        findViewById(R.id.rewardBoxIV).setOnClickListener(this::claimReward);
    }

    public final void claimReward(View v) {
        onItemClick(v, "click");
        setLoading(Boolean.TRUE);
        ApiClient.getInstance().getApi().claimCampaign(campaignCode, campaignType, rewardId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                setLoading(Boolean.FALSE);
                try {
                    int code = response.code();
                    if (code < 200 || code > 203) {
                        // e.g. a reward that was already claimed
                        ErrorReporter.getInstance().showServerError(RewardBoxActivity.this, response.errorBody(), code, getString(R.string.claim_reward_server_error));
                        return;
                    }
                    JSONObject results = new JSONObject(response.body().string()).optJSONObject("results");
                    JSONObject campaign = results == null ? null : results.optJSONObject("campaign");
                    String amount = campaign == null ? reward : campaign.optString("reward", reward);
                    OpenChestDialog dialog = new OpenChestDialog(RewardBoxActivity.this, amount);
                    dialog.setOnDismissListener(d -> finish());
                    dialog.show();
                } catch (Exception e) {
                    ErrorReporter.getInstance().showMessage(RewardBoxActivity.this, Boolean.FALSE, getString(R.string.contact_cs) + "\n\n" + response.code() + "\n" + e);
                    ErrorReporter.logException(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                setLoading(Boolean.FALSE);
                ErrorReporter.getInstance().showFailure(getString(R.string.claim_reward_fail), RewardBoxActivity.this, t);
            }
        });
    }
}
