package app.ui.rebate;

import com.ixvevel.app.ErrorReporter;


import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

/**
 * Calls listener.onLoginFinished after a failure, a non-success code or a parse error. After a success,
 * it calls it only when "results" holds an object, so a success without one never completes.
 */
public final class FallbackCallback implements Callback<ResponseBody> {
    public final LoginDialog dialog;

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        dialog.setLoading(false);
        dialog.listener.onLoginFinished();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        dialog.setLoading(false);
        try {
            int code = response.code();
            if(code == 200 || code == 201 || code == 202 || code == 203){
                JSONObject respond = new JSONObject(response.body().string());
                if (respond.has("results") && respond.optJSONObject("results") != null){
                    dialog.listener.onLoginFinished();
                }
            }else{
                dialog.listener.onLoginFinished();
            }
        }catch (Exception e) {
            dialog.listener.onLoginFinished();
            ErrorReporter.logException(e);
        }
    }

    public FallbackCallback(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }
}
