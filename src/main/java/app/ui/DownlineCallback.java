/*
 * Handles the answer to the downline request that DownlineFragment starts when its view is
 * created. A status from 200 to 203 whose body has a results object hands that object to
 * DownlineFragment.populateDownlines; any other status shows the server's error body. A read or
 * parse error shows a message ending in the HTTP code and the exception, then logs the exception.
 */
package app.ui;


import com.live.rhino.R;

import com.ixvevel.app.ErrorReporter;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import okhttp3.ResponseBody;

/**
 * Loading is cleared first on both callbacks, so the spinner stops whatever the outcome. An answer
 * that comes after the page was left shows nothing.
 */
public final class DownlineCallback implements Callback<ResponseBody> {
    public final DownlineFragment fragment;
    @Override public final void onFailure(Call<ResponseBody> call, Throwable t) {
        fragment.setLoading(Boolean.FALSE);
        if (!fragment.isAdded()) {
            return;
        }
        ErrorReporter.getInstance().showFailure(fragment.getContext().getResources().getString(R.string.affiliate_downline_fail), fragment.requireActivity(), t);
    }
    @Override public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> res) {
        fragment.setLoading(Boolean.FALSE);
        if (!fragment.isAdded()) {
            return;
        }
        try {
            int httpCode = res.code();
            // Only these four codes count as success; 204 and every other code go to the
            // server-error branch. A success body with no object under results leaves the list as
            // it was and shows nothing.
            if (httpCode == 200 || httpCode == 201 || httpCode == 202 || httpCode == 203) {
                JSONObject jsonObject = new JSONObject(res.body().string());
                if (jsonObject.has("results")) {
                    JSONObject jsonResults = jsonObject.optJSONObject("results");
                    if (jsonResults != null) {
                        DownlineFragment.populateDownlines(fragment, jsonResults);
                    }
                }
            } else {
                ErrorReporter.getInstance().showServerError(fragment.requireActivity(), res.errorBody(), httpCode, fragment.getContext().getResources().getString(R.string.affiliate_downline_server_error));
            }
        } catch (Exception ex) {
            // The format joins the built message, a newline and the exception's toString, so the
            // user sees the error text, the contact line, a blank line, the status code and then
            // the exception.
            ErrorReporter.getInstance().showMessage(fragment.requireActivity(), Boolean.FALSE,
                    String.format("%s%s%s", new StringBuilder()
                    .append(fragment.getContext().getResources().getString(R.string.affiliate_downline_server_error))
                    .append(fragment.getContext().getResources().getString(R.string.contact_cs)).append("\n\n").append(res.code()),
                    "\n", ex));
            ErrorReporter.logException(ex);
        }
    }
    public DownlineCallback(DownlineFragment fragment) { this.fragment = fragment; }
}
