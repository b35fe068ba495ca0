package app.ui.rebate;

import logging.CrashLogger;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import http.ApiResponseBody;

/**
 * Calls listener.onComplete after a failure, a non-success code or a parse error. After a success,
 * it calls it only when "results" holds an object, so a success without one never completes.
 */
public final class FallbackCallback implements Callback<ApiResponseBody> {
    public final LoginDialog dialog;

    @Override
    public void onFailure(Call<ApiResponseBody> call, Throwable t) {
        dialog.showLoading(false);
        dialog.listener.onComplete();
    }

    @Override
    public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
        dialog.showLoading(false);
        try {
            int code = response.code();
            if(code == 200 || code == 201 || code == 202 || code == 203){
                JSONObject respond = new JSONObject(response.body().string());
                if (respond.has("results") && respond.optJSONObject("results") != null){
                    dialog.listener.onComplete();
                }
            }else{
                dialog.listener.onComplete();
            }
        }catch (Exception e) {
            dialog.listener.onComplete();
            CrashLogger.record(e);
        }
    }

    public FallbackCallback(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }
}
