/*
 * Handles the server's reply to a rebate collection request made from a MyRebateFragment. Both
 * callbacks first clear the fragment's loading state and stop if the fragment is no longer
 * attached. A success status with a non-empty "message" shows that message and calls
 * fragment.loadRebate() so the totals refresh. Other statuses go to ErrorReporter.showServerError,
 * and any exception while reading the reply is shown and logged.
 */
package rebate;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;


import java.net.HttpURLConnection;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public final class CollectRebateCallback implements Callback<ResponseBody> {
    public final MyRebateFragment fragment;

    public CollectRebateCallback(MyRebateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The loading state is cleared before the attach check so the indicator is never left on;
        // the early return keeps requireActivity() from throwing IllegalStateException on a
        // detached fragment.
        fragment.setLoading(false);
        if (!fragment.isAdded()) {
            return;
        }
        ErrorReporter.getInstance().showFailure(fragment.getContext().getResources().getString(R.string.collect_rebate_fail), fragment.requireActivity(), t);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        fragment.setLoading(false);
        if (!fragment.isAdded()) {
            return;
        }
        try {
            int responseCode = response.code();
            // Only statuses 200 to 203 count as success; 204 and every other code fall through to
            // the server error branch.
            if (responseCode == HttpURLConnection.HTTP_OK ||
                    responseCode == HttpURLConnection.HTTP_CREATED ||
                    responseCode == HttpURLConnection.HTTP_ACCEPTED ||
                    responseCode == HttpURLConnection.HTTP_NOT_AUTHORITATIVE) {
                JSONObject responseBodyJSON = new JSONObject(response.body().string());
                if (responseBodyJSON.has("message")) {
                    String message = responseBodyJSON.optString("message");
                    // An empty or absent message means no success message and no reload of the
                    // totals.
                    if (!message.isEmpty()) {
                        ErrorReporter.getInstance().showMessage(fragment.requireActivity(), true, message);
                        fragment.loadRebate();
                    }
                }
                if (responseBodyJSON.has("results")) {
                    JSONObject results = responseBodyJSON.optJSONObject("results");
                }
            } else {
                ErrorReporter.getInstance().showServerError(fragment.requireActivity(), response.errorBody(), responseCode, fragment.getContext().getResources().getString(R.string.collect_rebate_server_error));
            }
        } catch (Exception exception) {
            // Example: a 200 reply whose body is not JSON throws JSONException, so the text is the
            // fail text, the contact text, a blank line, "200", a newline and the exception's
            // string form.
            ErrorReporter.getInstance().showMessage(fragment.requireActivity(), false, String.format("%s%s%s", 
                    new StringBuilder()
                            .append(fragment.getContext().getResources().getString(R.string.collect_rebate_server_error))
                            .append(fragment.getContext().getResources().getString(R.string.contact_cs))
                            .append("\n\n").append(response.code()),
                    "\n",
                    exception));
            ErrorReporter.logException(exception);
        }
    }
}
