/*
 * Handles the server's reply to a change-password request made from a ChangePasswordFragment. Both
 * outcomes first turn off the fragment's loading state. A transport failure shows a failure
 * message. A status outside 200–203 shows a server error built from the error body. A 200–203
 * reply is parsed as JSON, and its "code" and "message" fields decide whether a success or failure
 * message is shown.
 */
package settings;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;


import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public final class ChangePasswordCallback implements Callback<ResponseBody> {
    public final ChangePasswordFragment fragment;

    public ChangePasswordCallback(ChangePasswordFragment changePasswordFragment) {
        this.fragment = changePasswordFragment;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable th) {
        this.fragment.setLoading(Boolean.valueOf(false));
        ErrorReporter.getInstance().showFailure(this.fragment.getContext().getResources().getString(R.string.change_password_fail), this.fragment.requireActivity(), th);
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        this.fragment.setLoading(Boolean.valueOf(false));
        try {
            int code = response.code();
            // Statuses 200, 201, 202 and 203 all go on to parsing. For example, 203 passes the
            // inner check, while 400 reaches showServerError and returns.
            if (!(code == 200 || code == 201 || code == 202)) {
                if (code != 203) {
                    ErrorReporter.getInstance().showServerError(this.fragment.requireActivity(), response.errorBody(), code, this.fragment.getContext().getResources().getString(R.string.change_password_server_error));
                    return;
                }
            }
            JSONObject jSONObject = new JSONObject(response.body().string());
            // A body with no "code" key shows nothing at all. Only a code of 200 counts as
            // success; a missing or non-integer code reads as 0 and so shows as failure. The
            // message text is shown, or an empty string if there is none.
            if (jSONObject.has("code")) {
                boolean success = false;
                if (jSONObject.optInt("code", 0) == 200) {
                    success = true;
                }
                ErrorReporter.getInstance().showMessage(this.fragment.requireActivity(), success, jSONObject.optString("message", ""));
            }
        } catch (Exception e) {
            // Reached when the body is null, is not JSON or cannot be read. The message joins the
            // two string resources, a blank line, the HTTP status and the exception text.
            ErrorReporter.getInstance().showMessage(this.fragment.requireActivity(), Boolean.FALSE, new StringBuilder().append(this.fragment.getContext().getResources().getString(R.string.change_password_server_error)).append(this.fragment.getContext().getResources().getString(R.string.contact_cs)).append("\n\n").append(response.code()) + "\n" + e);
            ErrorReporter.logException(e);
        }
    }
}
