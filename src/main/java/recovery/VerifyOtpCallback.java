/*
 * Retrofit callback for an OTP verification request that reports to an OtpHost. Both outcomes
 * first clear the host's loading state. A reply with code 200 to 203 is parsed as JSON, and its
 * results object, or an empty one, goes to onOtpVerified. Other codes go to ErrorReporter as a
 * server error; a transport failure or a parse error is shown as a message.
 */
package recovery;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;

import app.ui.rebate.OtpHost;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the verify-OTP reply of the password-recovery and phone-verify dialogs. An accepted OTP
 * hands the reply's results (verification_code, username) to the dialog.
 */
public final class VerifyOtpCallback implements Callback<ResponseBody> {
    public final OtpHost host;
    /** The full phone number that was verified. */
    public final String phoneNumber;

    public VerifyOtpCallback(OtpHost host, String phoneNumber) {
        this.host = host;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        host.setLoading(Boolean.FALSE);
        ErrorReporter.getInstance().showFailure(host.getContext().getString(R.string.verify_otp_fail), host.getContext(), t);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        host.setLoading(Boolean.FALSE);
        try {
            int code = response.code();
            // Only these four codes count as success, so 204 and any other 2xx code take the
            // server-error branch.
            if (code == 200 || code == 201 || code == 202 || code == 203) {
                JSONObject json = new JSONObject(response.body().string());
                JSONObject results = json.optJSONObject("results");
                if (results == null) {
                    results = new JSONObject();
                }
                // The number is added only when the server omits it, so the host always gets
                // phone_number; for example, {"username":"a"} becomes
                // {"username":"a","phone_number":phoneNumber}.
                if (!results.has("phone_number")) {
                    results.put("phone_number", phoneNumber);
                }
                host.onOtpVerified(results);
            } else {
                ErrorReporter.getInstance().showServerError(host.getContext(), response.errorBody(), code, host.getContext().getString(R.string.verify_otp_server_error));
            }
        } catch (Exception e) {
            // A body that is not JSON, or a null body, ends up here; the message shows the HTTP
            // code and the exception, and the exception is also logged.
            ErrorReporter.getInstance().showMessage(host.getContext(), Boolean.FALSE, host.getContext().getString(R.string.contact_cs) + "\n\n" + response.code() + "\n" + e);
            ErrorReporter.logException(e);
        }
    }
}
