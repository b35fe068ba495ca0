/*
 * Handles the Retrofit reply to a campaign list request for MainActivity. Both outcomes first
 * clear the activity's loading state. A 200 to 203 reply is parsed as JSON, and its "results"
 * string is stored on the activity and opened. Other status codes and transport failures go to
 * ErrorReporter with a message taken from string resources.
 */
package com.ixvevel.app;

import com.live.rhino.R;


import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CampaignListCallback implements Callback<ResponseBody> {
    public final MainActivity activity;

    public CampaignListCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.setLoading(false);
        ErrorReporter.getInstance().showFailure(activity.getResources().getString(R.string.campaign_list_fail), activity, t);
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        activity.setLoading(false);
        try {
            int statusCode = response.code();
            // Only 200 to 203 count as success; any other code, such as 204 or 404, goes to
            // showServerError together with the error body.
            if (statusCode == 200 || statusCode == 201 || statusCode == 202 || statusCode == 203) {
                JSONObject json = new JSONObject(response.body().string());
                // A successful body without a "results" key is ignored, so no message and no list
                // are shown.
                if (json.has("results")) {
                    activity.campaignListUrl = json.optString("results", "");
                    // A "results" key holding an empty string shows the try-again-later message
                    // instead of opening the list.
                    if (activity.campaignListUrl == null || activity.campaignListUrl.isEmpty()) {
                        ErrorReporter.getInstance().showMessage(activity, false, activity.getResources().getString(R.string.try_again_later));
                    } else {
                        activity.showCampaignList(activity.campaignListUrl, activity);
                    }
                }
            } else {
                String errorMessage = activity.getResources().getString(R.string.campaign_list_server_error);
                ErrorReporter.getInstance().showServerError(activity, response.errorBody(), statusCode, errorMessage);
            }
        } catch (Exception e) {
            String messageString = activity.getResources().getString(R.string.contact_cs) + "\n\n" + response.code() + "\n" + e;
            ErrorReporter.getInstance().showMessage(activity, false, messageString);
            ErrorReporter.logException(e);
        }
    }
}
