/*
 * Takes the reply to an OTP send request for an OtpHost. It hides the host's loading dialog first
 * on every path. It then tells the host the code was sent, or shows an error built from the
 * server's body and status code.
 */
package app.ui.rebate;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles an OTP request of one of the OTP dialogs: on 200 to 203 the dialog hears that the OTP
 * was sent; any other code shows the server's message.
 */
public final class OtpRequestCallback implements Callback<ResponseBody> {
    public final OtpHost host;

    public OtpRequestCallback(OtpHost host) {
        this.host = host;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        host.setLoading(Boolean.FALSE);
        ErrorReporter.getInstance().showFailure(host.getContext().getString(R.string.request_otp_fail), host.getContext(), t);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        host.setLoading(Boolean.FALSE);
        int code = response.code();
        // Only 200 to 203 count as sent; a 204, a redirect or any error code is shown as a server
        // error.
        if (code == 200 || code == 201 || code == 202 || code == 203) {
            host.onOtpSent();
        } else {
            ErrorReporter.getInstance().showServerError(host.getContext(), response.errorBody(), code, host.getContext().getString(R.string.request_otp_server_error));
        }
    }
}
