/*
 * Handles the customer-service response and then continues MainActivity's startup chain. Non-empty
 * live_chats entries are stored on the activity and shown through showCsPlatforms. On any status
 * from 200 to 203, a logged-in user gets a last-platform-withdraw request whose
 * PlatformWalletCallback hides the loading dialog later. A logged-out user gets populateHome with
 * loading hidden right away. Every error path hides the loading dialog itself.
 */
package com.ixvevel.app;

import com.live.rhino.R;


import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;
import app.network.ApiClient;

public final class CustomerServiceCallback implements Callback<ResponseBody> {

    public final MainActivity activity;

    public CustomerServiceCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            int status = response.code();
            if (status == 200 || status == 201 || status == 202 || status == 203) {
                JSONObject json = new JSONObject(response.body().string());

                if (json.has("results")) {
                    JSONObject results = json.optJSONObject("results");
                    if (results != null) {
                        // Null when the key is missing; only a non-empty array is shown.
                        activity.liveChats = results.optJSONArray("live_chats");
                        if (activity.liveChats != null && activity.liveChats.length() > 0) {
                            MainActivity.showCsPlatforms(activity, activity.liveChats);
                        }
                    }
                }

                // The chain continues even when the body has no results, as long as the status was
                // 200–203.
                if (PreferenceStore.getInstance().isLoggedIn(activity)) {
                    ApiClient.getInstance().getApi().getLastPlatformWithdraw().enqueue(new PlatformWalletCallback(activity));
                } else {
                    activity.populateHome();
                    activity.setLoading(Boolean.FALSE);
                }

            } else {
                // This branch ends the chain, so loading is hidden here.
                activity.setLoading(Boolean.FALSE);
                ErrorReporter.getInstance().showServerError(activity, response.errorBody(), status,
                    activity.getResources().getString(R.string.customer_service_server_error));
            }

        } catch (Exception err) {
            activity.setLoading(Boolean.FALSE);
            ErrorReporter
                .getInstance()
                .showMessage(
                    activity,
                    Boolean.FALSE,
                    String.format("%s%s%s",
                        new StringBuilder()
                            .append(activity.getResources().getString(R.string.customer_service_server_error))
                            .append(activity.getResources().getString(R.string.contact_cs))
                            .append("\n\n").append(response.code()),
                        "\n",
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
            .showFailure(activity.getResources().getString(R.string.customer_service_fail), activity, throwable);
    }

}
