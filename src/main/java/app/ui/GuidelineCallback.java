/*
 * Retrofit callback for the guideline request. On every path, after the loader is cleared, it
 * checks that the fragment is still attached, because getString and requireActivity fail once it
 * is detached. 200 to 203 pass the parsed array to GuidelineFragment.populateGuidelines.
 */
package app.ui;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the affiliate guideline response: a "results" array of {title, content} objects fills
 * the fragment's list. Loading is cleared first on every path, as in the other affiliate
 * callbacks.
 */
public final class GuidelineCallback implements Callback<ResponseBody> {
    public final GuidelineFragment fragment;

    public GuidelineCallback(GuidelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // This runs even when the fragment is detached, so the loader never stays on.
        fragment.setLoading(false);
        if (!fragment.isAdded()) {
            return;
        }
        ErrorReporter.getInstance().showFailure(fragment.getString(R.string.affiliate_guideline_fail), fragment.requireActivity(), t);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        fragment.setLoading(false);
        if (!fragment.isAdded()) {
            return;
        }
        int code = response.code();
        // Example: 201 passes, while 204 or 404 shows the server error built from the error body.
        if (code < 200 || code > 203) {
            ErrorReporter.getInstance().showServerError(fragment.requireActivity(), response.errorBody(), code, fragment.getString(R.string.affiliate_guideline_server_error));
            return;
        }
        try {
            JSONObject json = new JSONObject(response.body().string());
            JSONArray results = json.optJSONArray("results");
            // A reply with no "results" array changes nothing and shows no message.
            if (results != null) {
                GuidelineFragment.populateGuidelines(fragment, results);
            }
        } catch (Exception e) {
            // Parse errors and exceptions from populateGuidelines both end here; the message
            // carries the HTTP code and the exception text.
            ErrorReporter.getInstance().showMessage(fragment.requireActivity(), false,
                    fragment.getString(R.string.affiliate_guideline_server_error) + fragment.getString(R.string.contact_cs) + "\n\n" + code + "\n" + e);
            ErrorReporter.logException(e);
        }
    }
}
