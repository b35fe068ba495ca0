/*
 * Handles the server's reply to an add-bank-card request made from PersonalInfoFragment. The
 * loading indicator is cleared first on every path. The status code then picks the outcome: codes
 * 200 to 203 parse the JSON body for a message and go back, 422 passes the error body to the
 * validation display, and any other code goes to the general server error display.
 */
package com.ixvevel.app.PersonalInfo;

import com.ixvevel.app.ErrorReporter;
import com.live.rhino.R;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to adding a bank card: on success the message is shown and the form closes, back to the
 * card list (which loads the cards again). 422 shows the field errors and keeps the form.
 */
public final class BankInfoUpdateCallback implements Callback<ResponseBody> {
    public final PersonalInfoFragment fragment;

    public BankInfoUpdateCallback(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Cleared before the body is read, so a failure in parsing still leaves the indicator off.
        fragment.setLoading(false);
        try {
            int code = response.code();
            if (code >= 200 && code <= 203) {
                JSONObject root = new JSONObject(response.body().string());
                ErrorReporter.getInstance().showMessage(fragment.requireActivity(), true,
                        root.optString("message", fragment.getString(R.string.bank_card_added)));
                // The listener is null when the fragment was made with its no-argument
                // constructor, and the form then stays open after a success.
                if (fragment.listener != null) {
                    fragment.listener.goBack();
                }
            } else if (code == 422) {
                ErrorReporter.getInstance().showValidationErrors(response.errorBody().string(), fragment.requireActivity());
            } else {
                ErrorReporter.getInstance().showServerError(fragment.requireActivity(), response.errorBody(), code,
                        fragment.getString(R.string.add_bank_card_server_error));
            }
        } catch (Exception e) {
            // A failure to read or parse the body ends here, including a null body. The status
            // code and the exception text are added after the contact line.
            ErrorReporter.getInstance().showMessage(fragment.requireActivity(), false,
                    fragment.getString(R.string.add_bank_card_server_error) + fragment.getString(R.string.contact_cs)
                            + "\n\n" + response.code() + "\n" + e);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        fragment.setLoading(false);
        ErrorReporter.getInstance().showFailure(fragment.getString(R.string.add_bank_card_fail), fragment.requireActivity(), t);
    }
}
