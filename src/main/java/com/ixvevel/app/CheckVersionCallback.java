/*
 * Handles MainActivity's check-version response. The loading dialog is hidden first in every path.
 * On status 200–203 with a results object, the callback stores settings in PreferenceStore, fills
 * the activity's country and language lists, refreshes banners and the menu, and then opens
 * CountryDialog. Other statuses show a server error. Any exception shows the contact_cs text with
 * the status and the exception. A transport failure shows check_version_fail.
 */
package com.ixvevel.app;

import android.view.View;

import com.live.rhino.R;


import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.bonus.BonusCallbackBridge;
import okhttp3.ResponseBody;
import app.ui.payout.CountryDialog;

public final class CheckVersionCallback implements Callback<ResponseBody> {

    /**
     * Held for the whole request, since every branch updates this activity after the reply
     * arrives.
     */
    public final MainActivity activity;

    public CheckVersionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        activity.setLoading(Boolean.FALSE);

        try {
            int status = response.code();
            // Only these four codes count as success; for example 204 goes to the server-error
            // branch.
            if (status == 200 || status == 201 || status == 202 || status ==203) {
                JSONObject json = new JSONObject(response.body().string());

                if (json.has("results")) {
                    JSONObject results = json.optJSONObject("results");
                    if (results != null) {
                        // The transfer flag is stored before updateTopRightMenu runs, so the menu
                        // reflects the new value.
                        PreferenceStore.getInstance().setWalletTransferEnabled(results);
                        activity.updateTopRightMenu();
                        // countries is set before CountryDialog receives it below. A missing key
                        // leaves it null.
                        activity.countries = results.optJSONArray("countries");
                        activity.languages = results.optJSONArray("languages");
                        PreferenceStore.getInstance().saveLucky6(results, activity);
                        PreferenceStore.getInstance().saveHomeBanners(results, activity);

                        activity.refreshBanners();
                        activity.binding.loadingLayout.setVisibility(View.GONE);

                        if (activity.sideMenuState != 0) {
                            activity.resetSideMenuLayout();
                        }
                        try {
                           // The flag is accepted as a boolean, a String equal to "1" or an
                           // Integer equal to 1. For example, the string "true" is saved as false.
                           // Any other type leaves the stored value untouched.
                           if (results.has("show_redemption_gimmick")) {
                               Object showRedemptionGimmick = results.get("show_redemption_gimmick");
                               if (showRedemptionGimmick instanceof  Boolean) {
                                   PreferenceStore.getInstance().saveRedemptionGimmick(results.getBoolean("show_redemption_gimmick"), activity);
                               } else if (showRedemptionGimmick instanceof String) {
                                   PreferenceStore.getInstance().saveRedemptionGimmick(((String)showRedemptionGimmick).equals("1"), activity);
                               } else if (showRedemptionGimmick instanceof Integer) {
                                   PreferenceStore.getInstance().saveRedemptionGimmick(results.getInt("show_redemption_gimmick") == 1, activity);
                               }
                           }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Opened only when a results object was present in the response.
                        CountryDialog countryDialog = new CountryDialog(activity, new BonusCallbackBridge(activity), activity.countries);
                        countryDialog.show();
                    }
                }

            } else {
                ErrorReporter.getInstance().showServerError(activity, response.errorBody(), status,
                    activity.getResources().getString(R.string.check_version_server_error));
            }


        } catch (Exception err) {
            // The message is contact_cs, a blank line, the status code, a newline and the
            // exception's text.
            ErrorReporter
                .getInstance()
                .showMessage(
                    activity,
                    Boolean.FALSE,
                    (
                        new StringBuilder().append(activity.getResources().getString(R.string.contact_cs))
                            .append("\n\n").append(response.code())
                        + "\n"
                        + err
                    )
                );
            ErrorReporter.logException(err);
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable throwable) {
        activity.setLoading(Boolean.FALSE);
        ErrorReporter
            .getInstance()
            .showFailure(activity.getResources().getString(R.string.check_version_fail), activity, throwable);
    }

}
