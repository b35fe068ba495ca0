/*
 * Handles the betting-groups response for a BettingRecordFragment. On success it stores the
 * "groups" array from "results" in the fragment's tabsJson and has the fragment build its tabs; on
 * error it clears loading and reports the problem. Both paths first check whether the fragment is
 * still added, so a page that has been left only has its loading ended.
 */
package app.account;

import android.content.Context;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;

import app.network.BaseCallback;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.ResponseBody;

public final class BettingGroupsCallback extends BaseCallback<ResponseBody> {

    public final BettingRecordFragment fragment;

    public BettingGroupsCallback(BettingRecordFragment bettingRecordFragment, Context context) {
        super(context);
        this.fragment = bettingRecordFragment;
    }
    @Override
    public void onSuccess(Response response) {
        // A page already left only ends its loading.
        if (!fragment.isAdded()) {
            fragment.setLoading(false);
            return;
        }
        try {
            JSONObject jsonResponse = new JSONObject(((ResponseBody) response.body()).string());
            if (jsonResponse.has("results")) {
                JSONObject results = jsonResponse.optJSONObject("results");
                if (results != null) {
                    // If "groups" is missing or not an array, tabsJson becomes null and setupTabs
                    // still runs.
                    fragment.tabsJson = results.optJSONArray("groups");
                    BettingRecordFragment.setupTabs(fragment);
                }
            }
        } catch (Exception e) {
            // Loading is cleared only on this parse-failure path, for a page already left, and in
            // handleError; the success path leaves it unchanged here.
            fragment.setLoading(false);
            ErrorReporter.getInstance().showMessage(fragment.requireActivity(), false, new StringBuilder()
                    .append(fragment.getContext().getResources().getString(R.string.contact_cs))
                    .append("\n\n").append(response.code()) + "\n" + e);
        }
    }

    @Override
    public void handleError(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response, String defaultThrowableMessage, String defaultResponseMessage) {
        fragment.setLoading(false);
        if (!fragment.isAdded()) {
            return;
        }
        // The default response message passed on is replaced: with no response at all the fail
        // text is used, otherwise the server-error text.
        super.handleError(call, t, response, defaultThrowableMessage, response == null ? fragment.getContext().getResources().getString(R.string.betting_platforms_and_groups_fail): fragment.getContext().getResources().getString(R.string.betting_platforms_and_groups_server_error));
    }
}
