/*
 * Retrofit callback that loads a user's bank cards into a BankCardFragment. Every outcome ends the
 * fragment's loading state first. A status from 200 to 203 with a "results" object hands that
 * object to BankCardFragment.onBankCardsLoaded, and other codes show a server error built from the
 * error body. Parse failures and network failures show a message only while the fragment still has
 * a context.
 */
package app.account;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.lg.PersonalInfo.BankCardFragment;


import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public final class UserBankCardsCallback implements Callback<ResponseBody>  {

    public final BankCardFragment fragment;

    public UserBankCardsCallback(BankCardFragment bankCardFragment) {
        this.fragment = bankCardFragment;
    }
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        fragment.setLoading(false);

        try {
            int code = response.code();
            // Only 200 to 203 count as success, so for example 204 goes to the server-error
            // branch.
            if (code == 200 || code == 201 || code == 202 || code == 203) {
                JSONObject jsonResponse = new JSONObject(response.body().string());
                if (jsonResponse.has("results")) {
                    JSONObject results = jsonResponse.optJSONObject("results");
                    if (results != null) {
                        BankCardFragment.onBankCardsLoaded(fragment, results);
                    }
                }
            } else {
                ErrorReporter.getInstance().showServerError(fragment.getContext(), response.errorBody(), code, fragment.getContext().getResources().getString(R.string.user_bank_cards_server_error));
            }
        } catch (Exception e) {
            // The message is skipped when the fragment has no context, but the exception is logged
            // either way.
            if (fragment.getContext() != null) {
                // The message is the bank-cards error text directly followed by the contact text,
                // a blank line, the status code, a newline and the exception.
                ErrorReporter.getInstance().showMessage(fragment.getContext(), false, new StringBuilder()
                        .append(fragment.getString(R.string.user_bank_cards_server_error))
                        .append(fragment.getContext().getResources().getString(R.string.contact_cs)).append("\n\n")
                        .append(response.code()) + "\n" + e);
            }
            ErrorReporter.logException(e);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        fragment.setLoading(false);

        // As in onResponse, the message is skipped when the fragment has left its screen.
        if (fragment.getContext() != null) {
            ErrorReporter.getInstance().showFailure(fragment.getContext().getResources().getString(R.string.user_bank_cards_fail), fragment.getContext(), t);
        }
    }
}
