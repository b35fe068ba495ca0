/*
 * Receives the result of the register dialog's OTP verification call. Every outcome first clears
 * the dialog's loading state. A reply coded 200 to 203 has its body parsed, and its "results"
 * object goes to the dialog. Any other code, a network failure or a parse error is shown through
 * ErrorReporter instead.
 */
package dialogs;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;

import app.ui.rebate.RegisterDialog;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the verify-OTP reply of the register dialog. An accepted OTP opens the rest of the form.
 */
public final class RegisterOtpCallback implements Callback<ResponseBody> {
    public final RegisterDialog dialog;

    public RegisterOtpCallback(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        dialog.setLoading(Boolean.FALSE);
        ErrorReporter.getInstance().showFailure(dialog.getContext().getString(R.string.verify_otp_fail), dialog.getContext(), t);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        dialog.setLoading(Boolean.FALSE);
        try {
            int code = response.code();
            // Only 200 to 203 count as success; for example a 400 goes to showServerError with the
            // error body and code 400.
            if (code == 200 || code == 201 || code == 202 || code == 203) {
                JSONObject json = new JSONObject(response.body().string());
                JSONObject results = json.optJSONObject("results");
                // A missing "results" object becomes an empty JSONObject, so onOtpVerified never
                // receives null.
                dialog.onOtpVerified(results == null ? new JSONObject() : results);
            } else {
                ErrorReporter.getInstance().showServerError(dialog.getContext(), response.errorBody(), code, dialog.getContext().getString(R.string.verify_otp_server_error));
            }
        } catch (Exception e) {
            // Any exception from reading the body, parsing it or running onOtpVerified lands here;
            // the message shows the status code and the exception text.
            ErrorReporter.getInstance().showMessage(dialog.getContext(), Boolean.FALSE, dialog.getContext().getString(R.string.contact_cs) + "\n\n" + response.code() + "\n" + e);
            ErrorReporter.logException(e);
        }
    }
}
