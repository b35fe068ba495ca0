/*
 * Applies the version check reply to MainActivity. A 200 to 203 status with a "results" object
 * updates the wallet transfer flag, the top right menu, the lucky 6 and banner data and the side
 * menu, then hides the loading layout. A present "show_redemption_gimmick" value is stored and
 * decides between fetching campaigns and hiding the floating button.
 */
package com.ixvevel.app;

import android.view.View;

import com.live.rhino.R;

import app.network.ApiClient;
import app.ui.rebate.MessageDialog;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the version check request; stores the returned settings
 * and updates MainActivity accordingly.
 */
public final class VersionCheckCallback implements Callback<ResponseBody> {

    public final MainActivity activity;

    public VersionCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        // Only the failure path clears loading through setLoading. A response instead hides
        // loadingLayout directly, and only when "results" is an object.
        activity.setLoading(Boolean.FALSE);
        ErrorReporter.getInstance().showFailure(activity.getResources().getString(R.string.check_version_fail), activity, t);
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            int code = response.code();
            if (code == 200 || code == 201 || code == 202 || code == 203) {
                JSONObject resultObj = new JSONObject(response.body().string());
                if (resultObj.has("results")) {
                    JSONObject results = resultObj.optJSONObject("results");
                    if (results != null) {
                        // The wallet flag is saved before updateTopRightMenu runs, and
                        // MainPopupClickListener reads the same flag on each popup toggle tap.
                        PreferenceStore.getInstance().setWalletTransferEnabled(results);
                        activity.updateTopRightMenu();
                        PreferenceStore.getInstance().saveLucky6(results, activity);
                        PreferenceStore.getInstance().saveHomeBanners(results, activity);
                        activity.refreshBanners();
                        activity.binding.loadingLayout.setVisibility(View.GONE);
                        if (activity.sideMenuState != 0) {
                            activity.resetSideMenuLayout();
                        }
                        // Every branch below sets showRedemption, except an Integer equal to 1,
                        // which keeps this default of true. A reply without the key gets neither
                        // the campaign fetch nor the dialog.
                        boolean showRedemption = true;
                        try {
                            if (results.has("show_redemption_gimmick")) {
                                // The value may be a boolean, a string or an integer. "1" or 1
                                // turns it on, while "true", "0", 2, or a double such as 1.0 turn
                                // it off.
                                Object obj = results.get("show_redemption_gimmick");
                                if (obj instanceof Boolean) {
                                    PreferenceStore.getInstance().saveRedemptionGimmick(results.getBoolean("show_redemption_gimmick"), activity);
                                    showRedemption = results.getBoolean("show_redemption_gimmick");
                                } else if (obj instanceof String) {
                                    PreferenceStore.getInstance().saveRedemptionGimmick(obj.equals("1"), activity);
                                    showRedemption = obj.equals("1");
                                } else if (obj instanceof Integer) {
                                    PreferenceStore.getInstance().saveRedemptionGimmick(results.getInt("show_redemption_gimmick") == 1, activity);
                                    if (results.getInt("show_redemption_gimmick") != 1) {
                                        showRedemption = false;
                                    }
                                } else {
                                    showRedemption = false;
                                }
                                // On fetches the redemption campaign list; off shows the not-available
                                // message and hides the redemption button.
                                if (showRedemption) {
                                    ApiClient.getInstance().getApi().getCampaignList().enqueue(new CampaignListCallback(activity));
                                } else {
                                    new MessageDialog(activity, "", activity.getResources().getString(R.string.feature_not_available)).show();
                                    activity.binding.floatingButton.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                ErrorReporter.getInstance().showServerError(activity, response.errorBody(), code, activity.getResources().getString(R.string.check_version_server_error));
            }
        } catch (Exception e2) {
            // Reached when the body is missing, unreadable or not JSON, or when an update above
            // throws. The message is the contact text, a blank line, the status code, a newline
            // and the exception.
            ErrorReporter.getInstance().showMessage(activity, Boolean.FALSE,
                    new StringBuilder().append(activity.getResources().getString(R.string.contact_cs))
                    .append("\n\n").append(response.code()) + "\n" + e2);
            ErrorReporter.logException(e2);
        }
    }
}
