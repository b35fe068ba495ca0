/*
 * BaseCallback for a withdrawal request, built from a WithdrawFragment whose activity becomes the
 * callback's context. onSuccess clears the loading state, reloads the page and refreshes the
 * balance when the host is a WithdrawActivity. After that it parses the body for a message.
 * handleError clears loading and gives BaseCallback a message chosen by whether any response
 * arrived.
 */
package withdraw;

import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.Withdraw.WithdrawActivity;
import com.ixvevel.lg.Withdraw.WithdrawFragment;
import com.live.rhino.R;

import org.json.JSONObject;

import app.network.BaseCallback;
import app.ui.rebate.MessageDialog;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Result of a withdrawal. On success the server's "message" is shown, the page is loaded again
 * (cards, available amount) and the header balance is refreshed.
 */
public final class WithdrawCallback extends BaseCallback<ResponseBody> {

    public final WithdrawFragment fragment;

    public WithdrawCallback(WithdrawFragment fragment) {
        // requireActivity throws unless the fragment is attached, so the callback must be created
        // while it is.
        super(fragment.requireActivity());
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response<ResponseBody> response) {
        fragment.setLoading(false);
        fragment.loadWithdrawPage();
        // Only a WithdrawActivity host has its balance refreshed; any other host is left as it is.
        if (fragment.host instanceof WithdrawActivity) {
            ((WithdrawActivity) fragment.host).refreshBalance();
        }
        try {
            JSONObject json = new JSONObject(response.body().string());
            String message = json.optString("message", "");
            // An absent or empty message shows no dialog; the reload and balance refresh above
            // have already run either way.
            if (!message.isEmpty()) {
                new MessageDialog(context, true, context.getString(R.string.title_withdraw), message).show();
            }
        } catch (Exception e) {
            // A body that is not JSON, or a null body, lands here after the page has already been
            // reloaded.
            ErrorReporter.getInstance().showMessage(context, false,
                    context.getString(R.string.contact_cs) + "\n\n" + response.code() + "\n" + e);
            ErrorReporter.logException(e);
        }
    }

    @Override
    public void handleError(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response, String title, String message) {
        // Loading is cleared before delegating, so the spinner stops whichever way the request
        // failed.
        fragment.setLoading(false);
        // No response: the request failed; otherwise the server refused it and its message is shown.
        super.handleError(call, t, response, title, response == null
                ? context.getString(R.string.withdraw_submit_fail)
                : context.getString(R.string.withdraw_submit_server_error));
    }
}
