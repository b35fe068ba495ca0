/*
 * Retrofit callback for the transfer-all request. For a success code, onResponse parses the body,
 * shows any server message and rebuilds the fragment's wallet grid through
 * WalletFragment.populateWallets. Other codes and network failures go to the matching
 * ErrorReporter screen. Both paths clear the fragment's loading state first and stop there when
 * the fragment is no longer attached.
 */
package app.account;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

/**
 * Handles the transfer-all response: shows any server "message", then rebuilds the wallet grid
 * from "results.wallets".
 */
public final class TransferAllCallback implements Callback<ResponseBody>  {

    public final WalletFragment fragment;

    public TransferAllCallback(WalletFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Loading is cleared before anything else, so it ends on every outcome, including the
        // exceptions caught below. An answer that comes after the page was left shows nothing.
        fragment.setLoading(false);
        if (!fragment.isAdded()) {
            return;
        }

        try {
            int code = response.code();
            // Only 200 to 203 count as success; any other code, such as 204, goes to the error
            // branch.
            if (code == 200 || code == 201 || code == 202 || code == 203) {
                // body().string() reads and consumes the whole body; a body that is not a JSON
                // object throws here and lands in the catch below.
                JSONObject jsonResponse = new JSONObject(response.body().string());
                if (jsonResponse.has("message")) {
                    String m = jsonResponse.optString("message");
                    // The success message is shown with true, while every error message in this
                    // class passes false.
                    ErrorReporter.getInstance().showMessage(fragment.requireActivity(), true, m);
                }

                if (jsonResponse.has("results")) {
                    JSONObject results = jsonResponse.optJSONObject("results");
                    if (results != null) {
                        JSONObject walletsObj = results.optJSONObject("wallets");
                        if (walletsObj != null) {
                            WalletFragment.populateWallets(fragment, walletsObj);
                        } else {
                            // A "results" object without "wallets" is reported, but a missing
                            // "results" shows nothing beyond the message.
                            ErrorReporter.getInstance().showMessage(fragment.requireActivity(), false, fragment.getString(R.string.wallets_object_not_found));
                        }
                    }
                }
            } else {
                // 422 carries field validation errors in the error body.
                if (code == 422) {
                    // The error body is read once as a string for the field messages;
                    // handleUnprocessable then runs on the same activity after them.
                    ErrorReporter.getInstance().showValidationErrors(response.errorBody().string(), fragment.requireActivity());
                    ErrorReporter.getInstance().handleUnprocessable(fragment.requireActivity());
                } else {
                    // Any other status, such as 500 or 204, hands the raw error body and the code
                    // to showServerError along with the transfer-all error text.
                    ErrorReporter.getInstance().showServerError(fragment.requireActivity(), response.errorBody(), code, fragment.getContext().getResources().getString(R.string.transfer_all_to_wallet_server_error));
                }
            }
        } catch (Exception e) {
            // Any parse or population failure shows the status code and the exception text.
            ErrorReporter.getInstance().showMessage(fragment.requireActivity(), false, new StringBuilder()
                    .append(fragment.getContext().getResources().getString(R.string.transfer_all_to_wallet_server_error))
                    .append(fragment.getContext().getResources().getString(R.string.contact_cs)).append("\n\n")
                    .append(response.code()) + "\n" + e);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // As in onResponse, loading is cleared even when the fragment has already been detached.
        fragment.setLoading(false);
        if (!fragment.isAdded()) {
            return;
        }

        // showFailure receives the transfer-all failure text together with the throwable, such as
        // a timeout or a missing network.
        ErrorReporter.getInstance().showFailure(fragment.getContext().getResources().getString(R.string.transfer_all_to_wallet_fail), fragment.requireActivity(), t);
    }
}
