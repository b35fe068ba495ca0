/*
 * Handles the wallet list request. WalletTransferCallback also enqueues it after a transfer to
 * refresh the balances. It ends the loading state and returns if the fragment is detached; for
 * codes 200 to 203 it parses the body and passes results.wallets to
 * WalletFragment.populateWallets. A 422 shows the body's validation errors and then runs the
 * unprocessable handler; other codes become server errors, and exceptions become a message that
 * carries the status code.
 */
package app.account;

import okhttp3.ResponseBody;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WalletListCallback implements Callback<ResponseBody> {
    public final WalletFragment walletFragment;

    public WalletListCallback(WalletFragment walletFragment) {
        this.walletFragment = walletFragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        walletFragment.setLoading(false);
        if (!walletFragment.isAdded()) {
            return;
        }
        // Reached only while the fragment is added, when requireActivity returns the host rather
        // than throwing IllegalStateException.
        ErrorReporter.getInstance().showFailure(walletFragment.getContext().getResources().getString(R.string.platform_wallet_fail), walletFragment.requireActivity(),t);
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
                    JSONObject results_root;

                    if(root.has("results")) {

                        results_root = root.optJSONObject("results");

                        // The wallets-not-found message appears only when results is an object
                        // without a wallets object; a body with no results object ends with
                        // nothing shown.
                        if(results_root != null) {

                                JSONObject wallets = results_root.optJSONObject("wallets");

                                if (wallets != null) {

                                    WalletFragment.populateWallets(walletFragment, wallets);

                            } else {
                                ErrorReporter.getInstance().showMessage(walletFragment.requireActivity(), false, walletFragment.getString(R.string.wallets_object_not_found));
                            }

                        }

                    }

                    break;

                case 422:
                    // errorBody().string() consumes the error stream and passes its text to
                    // showValidationErrors before handleUnprocessable runs; a null error body
                    // throws into the catch.
                    ErrorReporter.getInstance().showValidationErrors(response.errorBody().string(), walletFragment.requireActivity());
                    ErrorReporter.getInstance().handleUnprocessable(walletFragment.requireActivity());
                    break;

                default:
                    // Every code other than 200 to 203 and 422 lands here with the wallet error
                    // text.
                    ErrorReporter.getInstance().showServerError(walletFragment.requireActivity(), response.errorBody(), sc, walletFragment.getContext().getResources().getString(R.string.platform_wallet_server_error));
                    break;
            }
        } catch(Exception e) {
            // Same layout as the other callbacks: error text, contact text, blank line, status
            // code and then the exception.
            ErrorReporter.getInstance().showMessage(walletFragment.requireActivity(), false,
                    new StringBuilder().append(walletFragment.getContext().getResources().getString(R.string.platform_wallet_server_error)).append(walletFragment.getContext().getResources().getString(R.string.contact_cs)).append("\n\n").append(response.code()) + "\n" + e);
        }
    }
}
