/*
 * Receives the rebate table response for RebateTableFragment: a 200 to 203 reply is parsed and its
 * "results" object handed to bindData, any other code shows a server error, and a failed call
 * shows a failure message. Every path ends the fragment's loading state first.
 */
package rebate;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

final class RebateTableCallback implements Callback<ResponseBody> {
    private final RebateTableFragment fragment;

    RebateTableCallback(RebateTableFragment fragment) {
        this.fragment = fragment;
    }

   
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        fragment.setLoading(false);
        // The steps below use requireActivity and getContext, which need the fragment attached.
        if (!fragment.isAdded()) {
            return;
        }

        try {
            int code = response.code();

            // Only 200 to 203 count as success; 204 and every other code go to the server-error
            // path with the error body.
            if (code == 200 || code == 201 || code == 202 || code == 203) {
                JSONObject object = new JSONObject(response.body().string());
                // A body without "results", or with a non-object value there, changes nothing on
                // screen.
                if (object.has("results")) {
                    fragment.result = object.optJSONObject("results");
                    if (fragment.result != null) {
                        RebateTableFragment.bindData(fragment);
                    }
                }
            } else {
                ErrorReporter.getInstance().showServerError(fragment.requireActivity(), response.errorBody(), code, fragment.getContext().getResources().getString(R.string.rebate_table_server_error));
            }
        } catch (Exception e) {
            // Builds rebate_table_server_error, then contact_cs, two line breaks, the HTTP code, a
            // line break and the exception text.
            ErrorReporter.getInstance().showMessage(fragment.requireActivity(), false,
                    String.format("%s%s%s", new StringBuilder().append(fragment.getContext().getResources().getString(R.string.rebate_table_server_error)).append(fragment.getContext().getResources().getString(R.string.contact_cs)).append("\n\n").append(response.code()),
                            "\n", e));
            ErrorReporter.logException(e);
        }
    }

   
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        fragment.setLoading(false);
        if (!fragment.isAdded()) {
            return;
        }
        // Reached when no HTTP response arrived; throwable is passed on with the rebate_table_fail
        // text.
        ErrorReporter.getInstance().showFailure(fragment.getContext().getResources().getString(R.string.rebate_table_fail), fragment.requireActivity(), throwable);
    }
}
