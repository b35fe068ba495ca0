/*
 * Final step of MainActivity's request chain, started by CustomerServiceCallback for logged-in
 * users. It hides the loading dialog first in every path. On status 200–203 with results, it
 * refreshes the wallet-transfer flag and the top-right menu. The platform_wallets array goes into
 * a static MainActivity field and is shown when non-empty. Bad statuses, exceptions and transport
 * failures each show their own latest_platform_wallet message.
 */
package com.ixvevel.app;

import com.live.rhino.R;


import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public final class PlatformWalletCallback implements Callback<ResponseBody> {

    public final MainActivity activity;

    public PlatformWalletCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        activity.setLoading(Boolean.FALSE);
        try {
            int status = response.code();
            if (status == 200 || status == 201 || status == 202 || status == 203) {
                JSONObject json = new JSONObject(response.body().string());

                if (json.has("results")) {
                    JSONObject results = json.optJSONObject("results");
                    if (results != null) {
                        PreferenceStore.getInstance().setWalletTransferEnabled(results);
                        activity.updateTopRightMenu();

                        // Static, so the value is shared by every MainActivity instance. It is set
                        // to null when the key is missing.
                        MainActivity.platformWallets = results.optJSONArray("platform_wallets");
                        if (MainActivity.platformWallets != null && MainActivity.platformWallets.length() > 0) {
                            MainActivity.showOtherWallets(activity, MainActivity.platformWallets);
                        }
                    }
                }

            } else {
                ErrorReporter.getInstance().showServerError(activity, response.errorBody(), status,
                    activity.getResources().getString(R.string.latest_platform_wallet_server_error));
            }

        } catch (Exception err) {
            // The message is the server-error text, contact_cs, a blank line, the status, a
            // newline and the exception.
            ErrorReporter
                .getInstance()
                .showMessage(
                    activity,
                    Boolean.FALSE,
                    (
                        new StringBuilder()
                            .append(activity.getResources().getString(R.string.latest_platform_wallet_server_error))
                            .append(activity.getResources().getString(R.string.contact_cs))
                            .append("\n\n").append(response.code())
                        + "\n" +
                        err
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
            .showFailure(activity.getResources().getString(R.string.latest_platform_wallet_fail), activity, throwable);
    }

}
