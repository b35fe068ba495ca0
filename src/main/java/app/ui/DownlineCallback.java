package app.ui;


import com.live.rhino.R;
import com.onesignal.i3_2;

import com.ixvevel.app.ErrorReporter;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loading is cleared first on both callbacks, so the spinner stops whatever the outcome.
 */
public final class DownlineCallback implements Callback<ta.f0_2> {
    public final DownlineFragment fragment;
    @Override public final void onFailure(Call<ta.f0_2> call, Throwable t) {
        fragment.setLoading(Boolean.FALSE);
        ErrorReporter.getInstance().showFailure(fragment.t().getResources().getString(R.string.affiliate_downline_fail), fragment.a0(), t);
    }
    @Override public final void onResponse(Call<ta.f0_2> call, Response<ta.f0_2> res) {
        fragment.setLoading(Boolean.FALSE);
        try {
            int httpCode = res.code();
            // Only 200 to 203 count as success. Any other code, 204 included, goes to the
            // server-error message.
            if (httpCode == 200 || httpCode == 201 || httpCode == 202 || httpCode == 203) {
                JSONObject jsonObject = new JSONObject(res.body().string());
                // A response without an object under "results" is dropped silently, and the
                // current list stays as it was.
                if (jsonObject.has("results")) {
                    JSONObject jsonResults = jsonObject.optJSONObject("results");
                    if (jsonResults != null) {
                        DownlineFragment.populateDownlines(fragment, jsonResults);
                    }
                }
            } else {
                ErrorReporter.getInstance().showServerError(fragment.a0(), res.errorBody(), httpCode, fragment.t().getResources().getString(R.string.affiliate_downline_server_error));
            }
        } catch (Exception ex) {
            ErrorReporter.getInstance().showMessage(fragment.a0(), Boolean.FALSE,
                    i3_2.c(new StringBuilder()
                    .append(fragment.t().getResources().getString(R.string.affiliate_downline_server_error))
                    .append(fragment.t().getResources().getString(R.string.contact_cs)).append("\n\n").append(res.code()),
                    "\n", ex));
            ErrorReporter.logException(ex);
        }
    }
    public DownlineCallback(DownlineFragment fragment) { this.fragment = fragment; }
}
