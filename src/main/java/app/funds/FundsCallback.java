/*
 * Handles replies for two kinds of request in one class and tells them apart by the request URL
 * path. Loading is switched off first. A 200–203 reply shows any message, then either fills the
 * screen from "results" or, for a collect, clears the amount field and enqueues a fresh funds
 * request with a new FundsCallback. A 422 and all other codes go to ErrorReporter.
 */
package app.funds;

import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.Funds.FundsActivity;
import com.live.rhino.R;

import org.json.JSONObject;

import app.network.ApiClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to the funds screen's requests (the funds summary, and collecting rebate). A "message" is
 * shown; a funds summary in "results" is shown on the screen, and after a collect the summary is
 * read again.
 */
public final class FundsCallback implements Callback<ResponseBody> {
    public final FundsActivity activity;

    public FundsCallback(FundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        activity.setLoading(false);
        try {
            int code = response.code();
            // Only 200 to 203 are treated as success; every other code, including other 2xx, takes
            // the error branches.
            if (code >= 200 && code <= 203) {
                JSONObject root = new JSONObject(response.body().string());
                JSONObject results = root.optJSONObject("results");
                if (root.has("message")) {
                    ErrorReporter.getInstance().showMessage(activity, true, root.optString("message"));
                }
                // Any path not ending in "/funds" is taken as a collect reply. A funds reply
                // without "results" changes nothing on screen.
                if (call.request().url().encodedPath().endsWith("/funds")) {
                    if (results != null) {
                        activity.showFunds(results);
                    }
                } else {
                    // A collect reply: the field is emptied and the summary (balance, currency and
                    // rebate) is read again, as the reply need not carry all of it.
                    activity.binding.amountInput.setText("");
                    // Loading is turned on again because this callback already turned it off, and
                    // the new callback turns it off in both its reply methods.
                    activity.setLoading(true);
                    ApiClient.getInstance().getApi().getFunds().enqueue(new FundsCallback(activity));
                }
            } else if (code == 422) {
                ErrorReporter.getInstance().showValidationErrors(response.errorBody().string(), activity);
                // After the validation messages are shown, handleUnprocessable also runs with the
                // activity.
                ErrorReporter.getInstance().handleUnprocessable(activity);
            } else {
                ErrorReporter.getInstance().showServerError(activity, response.errorBody(), code,
                        activity.getString(R.string.funds_server_error));
            }
        } catch (Exception e) {
            // Exceptions such as an unparseable body end here, with the contact text, status code
            // and exception appended to the message.
            ErrorReporter.getInstance().showMessage(activity, false, activity.getString(R.string.funds_server_error)
                    + activity.getString(R.string.contact_cs) + "\n\n" + response.code() + "\n" + e);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.setLoading(false);
        ErrorReporter.getInstance().showFailure(activity.getString(R.string.funds_fail), activity, t);
    }
}
