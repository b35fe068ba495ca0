/*
 * Gives the mission screens one request helper that shows the loading dialog, sends the call, and
 * hides the dialog first in both callbacks. The listener runs only after an accepted status, with
 * the parsed "results" object. Every other outcome ends in an ErrorReporter message, so subclasses
 * only supply their two string resources and the success handling.
 */
package com.ixvevel.app.Mission;

import com.live.rhino.R;
import com.ixvevel.app.BaseActivity;
import com.ixvevel.app.ErrorReporter;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The mission screens (MissionActivity, RewardBoxActivity) and their campaign requests.
 */
public abstract class CampaignActivity extends BaseActivity {

    /** Gets "results" of an answer with a status of 200 to 203 (null when it has none). */
    public interface ResultsListener {
        void onResults(JSONObject results);
    }

    /**
     * Sends call with the loading dialog up. Another status shows the server's error with
     * serverError, no answer shows failMessage, and an unreadable answer or a failing listener
     * asks the member to contact customer service.
     */
    public final void request(Call<ResponseBody> call, final int serverError, final int failMessage, final ResultsListener listener) {
        setLoading(Boolean.TRUE);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                setLoading(Boolean.FALSE);
                try {
                    int code = response.code();
                    // Codes outside 200 to 203, such as 204 or 404, show the error body with the
                    // serverError text; the return keeps the listener from running.
                    if (code < 200 || code > 203) {
                        ErrorReporter.getInstance().showServerError(CampaignActivity.this, response.errorBody(), code, getString(serverError));
                        return;
                    }
                    // string() reads the whole body once. Because the listener runs inside the
                    // try, an exception from it gets the same contact-support message as
                    // unreadable JSON.
                    listener.onResults(new JSONObject(response.body().string()).optJSONObject("results"));
                } catch (Exception e) {
                    ErrorReporter.getInstance().showMessage(CampaignActivity.this, Boolean.FALSE, getString(R.string.contact_cs) + "\n\n" + response.code() + "\n" + e);
                    ErrorReporter.logException(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                setLoading(Boolean.FALSE);
                ErrorReporter.getInstance().showFailure(getString(failMessage), CampaignActivity.this, t);
            }
        });
    }
}
