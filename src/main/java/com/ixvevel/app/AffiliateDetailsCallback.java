/*
 * Turns the reply to the affiliate details request into content on AffiliateDetailsActivity, and
 * clears its loading flag first on both the failure and the response path. A status of 200 to 203
 * has its body parsed as JSON, and the "faq" string inside "results" is rendered in the activity's
 * web view. Other statuses go to ErrorReporter as a server error.
 */
package com.ixvevel.app;

import com.live.rhino.R;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the affiliate details request; shows the returned FAQ HTML.
 */
public final class AffiliateDetailsCallback implements Callback<ResponseBody> {

    public final AffiliateDetailsActivity activity;

    public AffiliateDetailsCallback(AffiliateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.setLoading(Boolean.FALSE);
        ErrorReporter.getInstance().showFailure(activity.getResources().getString(R.string.faqs_affiliate_details_fail), activity, t);
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        activity.setLoading(Boolean.FALSE);
        try {
            int code = response.code();
            // Other 2xx codes such as 204 take the server-error branch, not the success path.
            if (code == 200 || code == 201 || code == 202 || code == 203) {
                JSONObject resultObj = new JSONObject(response.body().string());
                if (resultObj.has("results")) {
                    JSONObject results = resultObj.optJSONObject("results");
                    if (results != null) {
                        // A missing or non-object "results" leaves both faqHtml and the web view
                        // unchanged.
                        activity.faqHtml = ErrorReporter.readString(results, "faq");
                        activity.binding.webView.loadDataWithBaseURL(null, activity.faqHtml, "text/html", "utf-8", null);
                    }
                }
            } else {
                ErrorReporter.getInstance().showServerError(activity, response.errorBody(), code, activity.getResources().getString(R.string.faqs_affiliate_details_server_error));
            }
        } catch (Exception e) {
            // Reached when the body is null, unreadable or not JSON. For example, a 200 with a bad
            // body shows the server-error text, the contact text, a blank line, 200, a newline and
            // the exception, and the exception is also logged.
            ErrorReporter.getInstance().showMessage(activity, Boolean.FALSE,
                    String.format("%s%s%s", new StringBuilder()
                    .append(activity.getResources().getString(R.string.faqs_affiliate_details_server_error))
                    .append(activity.getResources().getString(R.string.contact_cs)).append("\n\n").append(response.code()),
                    "\n", e));
            ErrorReporter.logException(e);
        }
    }
}
