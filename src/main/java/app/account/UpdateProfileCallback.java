/*
 * Handles the response to a profile update request for the personal center fragment. Both outcomes
 * clear the loading state first and then stop if the fragment is no longer added. On an HTTP code
 * from 200 to 203 whose body carries code 200 and a results object, the gender, email, birthday
 * and phone fields are refreshed, the verification controls are toggled, the server message is
 * shown, and those four fields are merged into the stored profile JSON. Any other HTTP code shows
 * a server error and calls bindProfile; any exception thrown while handling is reported as a
 * message with the HTTP code.
 */
package app.account;

import com.ixvevel.app.PreferenceStore;

import com.ixvevel.app.ErrorReporter;

import android.view.View;

import okhttp3.ResponseBody;
import com.live.rhino.R;
import com.ixvevel.lg.PersonalInfo.PersonalCenterFragment;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpdateProfileCallback implements Callback<ResponseBody> {
    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable throwable) {
        PersonalCenterFragment fragment = this.fragment;
        // The loading state is cleared first on every outcome, including failure. A page already
        // left shows nothing.
        fragment.setLoading(false);
        if (!fragment.isAdded()) {
            return;
        }
        // The failure text comes from resources, and the throwable is passed along to
        // ErrorReporter.
        ErrorReporter.getInstance().showFailure(fragment.getHostActivity().getResources().getString(R.string.update_user_profile_fail), fragment.getAppContext(), throwable);
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        PersonalCenterFragment fragment = this.fragment;
        fragment.setLoading(false);
        if (!fragment.isAdded()) {
            return;
        }

        try {
            int code = response.code();
            // Only 200 to 203 count as success; a 204 or any non-2xx code such as 400 goes to the
            // error branch.
            if (code == 200 || code == 201 || code == 202 || code == 203) {
                // Reads the entire body as a string; a missing body or invalid JSON throws and is
                // handled by the catch below.
                JSONObject newResponse = new JSONObject(response.body().string());

                JSONObject obj;
                // Body-level "code" is checked separately from the HTTP status; a missing
                // "results", a first element that is not an object, or a code other than 200 ends
                // handling without showing any message.
                if (!newResponse.has("results") || (obj = newResponse.optJSONArray("results").optJSONObject(0)) == null || newResponse.optInt("code") != 200) {
                    return;
                }

                // optString returns the text "null" for a JSON null, so each field maps "null" in
                // any case to an empty string, and an absent key already gives "".
                fragment.binding.genderText.setText(obj.optString("gender").equalsIgnoreCase("null") ? "" : obj.optString("gender"));
                fragment.binding.emailInput.setText(obj.optString("email").equalsIgnoreCase("null") ? "" : obj.optString("email"));
                fragment.binding.birthdayInput.setText(obj.optString("dob").equalsIgnoreCase("null") ? "" : obj.optString("dob"));
                fragment.binding.phoneInput.setText(obj.optString("phone_no").equalsIgnoreCase("null") ? "" : obj.optString("phone_no"));

                // Defaults to false when the key is absent, so a reply without the flag shows the
                // OTP request button.
                fragment.isUserVerified = obj.optBoolean("user_verify", false);

                if (!fragment.isUserVerified) {
                    fragment.binding.requestOtpButton.setVisibility(View.VISIBLE);
                    fragment.binding.verifySuccessIcon.setVisibility(View.GONE);
                } else {
                    fragment.binding.requestOtpButton.setVisibility(View.GONE);
                    fragment.binding.verifySuccessIcon.setVisibility(View.VISIBLE);
                }


                ErrorReporter.getInstance().showMessage(fragment.getAppContext(), true, newResponse.optString("message"));

                // Derived from the text just written, so a "null" or absent dob sets the flag to
                // true.
                if (fragment.binding.birthdayInput.getText().toString().equalsIgnoreCase("")) {
                    fragment.isBirthdayEmpty = true;
                } else {
                    fragment.isBirthdayEmpty = false;
                }

                // Existing stored keys are kept and only these four are overwritten; if the stored
                // value is not valid JSON, the UI has already been updated when the catch reports
                // the error.
                JSONObject userProfileJson = new JSONObject(PreferenceStore.getInstance().getUserProfileObject(fragment.getAppContext()));
                userProfileJson.put("gender", obj.optString("gender").equalsIgnoreCase("null") ? "" : obj.optString("gender"));
                userProfileJson.put("email", obj.optString("email").equalsIgnoreCase("null") ? "" : obj.optString("email"));
                userProfileJson.put("dob", obj.optString("dob").equalsIgnoreCase("null") ? "" : obj.optString("dob"));
                userProfileJson.put("phone_no", obj.optString("phone_no").equalsIgnoreCase("null") ? "" : obj.optString("phone_no"));
                PreferenceStore.getInstance().saveUserProfileObject(userProfileJson, fragment.getAppContext());

            } else {
                ErrorReporter.getInstance().showServerError(fragment.getAppContext(), response.errorBody(), response.code(),
                        fragment.getHostActivity().getResources().getString(R.string.update_user_profile_server_error));
                PersonalCenterFragment.bindProfile(fragment);
            }
        } catch (Exception e) {
            // Catches failures from reading the body, parsing, and storing alike; the message
            // joins the server error text, the contact text, a blank line, the HTTP code and the
            // exception.
            ErrorReporter.getInstance().showMessage(fragment.getAppContext(), false, new StringBuilder()
                    .append(fragment.getHostActivity().getResources().getString(R.string.update_user_profile_server_error))
                    .append(fragment.getHostActivity().getResources().getString(R.string.contact_cs)).append("\n")
                    .append("\n").append(response.code()) + "\n" + e);
        }
    }

    public UpdateProfileCallback(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every callback method reads this reference and dereferences it without a null check.
     */
    public final PersonalCenterFragment fragment;
}
