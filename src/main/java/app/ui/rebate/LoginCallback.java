/*
 * Handles the reply to a LoginDialog's login request. On a 200–203 reply whose results holds
 * access_token, it saves the token, the logged-in flag and the user data, optionally keeps the
 * typed username, then calls onLoginSuccess and handlePhoneObject on the dialog. Other codes and
 * transport failures are reported through ErrorReporter. Every path first clears the dialog's
 * loading state.
 */
package app.ui.rebate;

import android.content.Context;
import android.content.SharedPreferences;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.PreferenceStore;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public final class LoginCallback implements Callback<ResponseBody> {
    public final LoginDialog dialog;

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        dialog.setLoading(false);
        ErrorReporter.getInstance().showFailure(dialog.getContext().getResources().getString(R.string.login_fail), dialog.getContext(), t);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        dialog.setLoading(false);
        try {
            int code = response.code();
            if(code == 200 || code == 201 || code == 202 || code == 203){
                JSONObject respond = new JSONObject(response.body().string());
                // Without "results", the dialog stays open and nothing is shown. With "results",
                // dismiss runs even when results is not an object or lacks access_token.
                if (respond.has("results")){
                    JSONObject results  = respond.optJSONObject("results");
                    if (results != null){
                        if (results.has("access_token")){
                            // The token is saved before setLoggedIn and the user data, so on this
                            // path the logged-in flag is only set after a token is stored.
                            PreferenceStore.getInstance().saveToken(results.optString("access_token", ""));
                            PreferenceStore.getInstance().setLoggedIn(dialog.getContext(), true);

                            PreferenceStore.getInstance().saveUserDataObject(results.optJSONObject("user"), dialog.getContext());
                            if(PreferenceStore.getInstance().isUsernameCheckboxChecked(dialog.getContext())){
                                // The entered username is kept in USER_PREFERENCES only when
                                // isUsernameCheckboxChecked holds. apply writes to disk asynchronously.
                                String enteredUsername = dialog.binding.usernameInput.getText().toString();
                                SharedPreferences.Editor editor = dialog.getContext().getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE).edit();
                                editor.putString("USERNAME", enteredUsername);
                                editor.apply();
                            }

                            // The typed username goes to saveUsername whenever isSocketEnabled
                            // holds, independent of the checkbox branch above.
                            if (PreferenceStore.getInstance().isSocketEnabled(dialog.context)) {
                                PreferenceStore.getInstance().saveUsername(dialog.binding.usernameInput.getText().toString());
                            }
                            dialog.onLoginSuccess();

                            try {
                                // A stored phone object that fails to parse is only printed. Login
                                // still counts as done and the dialog is dismissed.
                                dialog.handlePhoneObject(new JSONObject(PreferenceStore.getInstance().getPhoneObject(dialog.context)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    dialog.dismiss();
                }
            }else{
                // Codes outside 200–203, such as 204 or 401, go to showServerError with the error
                // body and the login fallback message.
                ErrorReporter.getInstance().showServerError(dialog.getContext(),response.errorBody(),code,dialog.getContext().getResources().getString(R.string.login_server_error));
            }
        }catch (Exception e) {
            // A non-JSON success body lands here. The exception text and status code are shown to
            // the user, and the exception is not passed to logException.
            ErrorReporter.getInstance().showMessage(dialog.getContext(),false, new StringBuilder()
                    .append(dialog.getContext().getResources().getString(R.string.login_server_error))
                    .append(dialog.getContext().getResources().getString(R.string.contact_cs)).append("\n\n")
                    .append(response.code()) + "\n" + e);
        }
    }

    public LoginCallback(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }
}
