package app.support;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the password-reset reply: on success the server's message is shown and the dialog
 * closes shortly after; other codes show the server's message and leave it open.
 */
public final class SupportCallback implements Callback<ResponseBody> {
    public final SupportDialog dialog;

    public SupportCallback(SupportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        dialog.setLoading(Boolean.FALSE);
        ErrorReporter.getInstance().showFailure(dialog.context.getString(R.string.forgot_password_fail), dialog.context, t);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        dialog.setLoading(Boolean.FALSE);
        try {
            int code = response.code();
            if (code == 200 || code == 201 || code == 202 || code == 203) {
                JSONObject json = new JSONObject(response.body().string());
                ErrorReporter.getInstance().showMessage(dialog.context, Boolean.TRUE, json.optString("message", dialog.context.getString(R.string.password_reset_successful)));
                dialog.scheduleHide();
            } else {
                ErrorReporter.getInstance().showServerError(dialog.context, response.errorBody(), code, dialog.context.getString(R.string.forgot_password_server_error));
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().showMessage(dialog.context, Boolean.FALSE, dialog.context.getString(R.string.forgot_password_server_error)
                    + dialog.context.getString(R.string.contact_cs) + "\n\n" + response.code() + "\n" + e);
            ErrorReporter.logException(e);
        }
    }
}
