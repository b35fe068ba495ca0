/*
 * Handles the answer to a transfer between wallets. It ends the loading state and returns if the
 * fragment is detached. For codes 200 to 203 it shows the server's message, if any, as a success
 * message, then starts a fresh wallet list request handled by WalletListCallback. A 422 shows the
 * validation errors and runs the unprocessable handler; other codes become server errors with the
 * transfer error text, and exceptions become a message with the status code and exception.
 */
package app.account;

import okhttp3.ResponseBody;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;

import app.network.ApiClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WalletTransferCallback implements Callback<ResponseBody> {

    public final WalletFragment walletFragment;

    public WalletTransferCallback(WalletFragment walletFragment) {
        this.walletFragment = walletFragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        walletFragment.setLoading(false);
        if (!walletFragment.isAdded()) {
            return;
        }
        // Shown with the transfer failure text, only while the fragment is still added.
        ErrorReporter.getInstance().showFailure(walletFragment.getContext().getResources().getString(R.string.platform_wallet_transfer_personal_fail), walletFragment.requireActivity(),t);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Loading is cleared first, so every outcome, including the catch block, ends the
        // indicator. An answer that comes after the page was left shows nothing.
        walletFragment.setLoading(false);
        if (!walletFragment.isAdded()) {
            return;
        }

        try {
            int sc = response.code();

            switch(sc) {
                case 200:
                case 201:
                case 202:
                case 203:

                    String responseBody = response.body().string();
                    JSONObject root = new JSONObject(responseBody);

                    // Without a message key nothing is shown, but the balance refresh below still
                    // runs.
                    if(root.has("message")) {
                        String message = root.optString("message");
                        ErrorReporter.getInstance().showMessage(walletFragment.requireActivity(), true, message);
                    }
                    // The balances are read again, so the grid shows the moved amount.
                    walletFragment.setLoading(true);
                    // Boolean.FALSE is the request's only argument; WalletListCallback clears the
                    // loading state set just above when its answer arrives.
                    ApiClient.getInstance().getApi().getAutoTransferSetting(Boolean.FALSE).enqueue(new WalletListCallback(walletFragment));

                    break;

                case 422:
                    // The error body is read once here, and its text is passed to
                    // showValidationErrors before handleUnprocessable runs.
                    ErrorReporter.getInstance().showValidationErrors(response.errorBody().string(), walletFragment.requireActivity());
                    ErrorReporter.getInstance().handleUnprocessable(walletFragment.requireActivity());
                    break;

                default:
                    // Codes outside 200 to 203 and 422, including 204, take this branch.
                    ErrorReporter.getInstance().showServerError(walletFragment.requireActivity(), response.errorBody(), sc, walletFragment.getContext().getResources().getString(R.string.platform_wallet_transfer_personal_server_error));
                    break;
            }
        } catch(Exception e) {
            // Same layout as the wallet list callback, but with the transfer error text in front.
            ErrorReporter.getInstance().showMessage(walletFragment.requireActivity(), false, new StringBuilder().append(walletFragment.getContext().getResources().getString(R.string.platform_wallet_transfer_personal_server_error)).append(walletFragment.getContext().getResources().getString(R.string.contact_cs)).append("\n\n").append(response.code()) + "\n" + e);
        }
    }
}
