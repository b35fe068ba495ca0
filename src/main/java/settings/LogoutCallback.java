/*
 * Handles the reply to the logout request that SettingsFragment.logout enqueues, and turns off
 * loading on both outcomes. On a 200–203 reply whose JSON body has a "message" key, it resets the
 * saved language to the default and restarts the app at the splash screen in a new task. It then
 * clears the saved token and the logged-in flag. A failure or any other status shows an error
 * message, and the user stays signed in.
 */
package settings;

import android.content.Intent;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.MainActivity;
import com.ixvevel.app.PreferenceStore;
import com.ixvevel.app.SplashScreenActivity;


import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public final class LogoutCallback implements Callback<ResponseBody> {
    public final SettingsFragment settingsFragment;

    public LogoutCallback(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable th) {
        this.settingsFragment.setLoading(Boolean.valueOf(false));
        ErrorReporter.getInstance().showFailure(this.settingsFragment.getContext().getResources().getString(R.string.logout_fail), this.settingsFragment.requireActivity(), th);
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        this.settingsFragment.setLoading(Boolean.FALSE);
        try {
            int code = response.code();
            // Only statuses 200 to 203 count as success; for example, 401 shows the logout
            // server-error message built from the error body.
            if (!((code == 200 || code == 201 || code == 202) || code == 203)) {
                ErrorReporter.getInstance().showServerError(this.settingsFragment.requireActivity(), response.errorBody(), code, this.settingsFragment.getContext().getResources().getString(R.string.logout_server_error));
            } else if (new JSONObject(response.body().string()).has("message")) {
                // The cast throws if the fragment's listener is not a MainActivity, which lands in
                // the catch below.
                MainActivity mainActivity = (MainActivity) this.settingsFragment.listener;
                PreferenceStore.getInstance().saveLanguageLocale(PreferenceStore.getInstance().getDefaultLocale(mainActivity), mainActivity);
                // Restart from the splash screen in a fresh task
                Intent intent = new Intent(mainActivity, SplashScreenActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the old task, so
                // Back cannot return to the signed-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mainActivity.startActivity(intent);
                mainActivity.finish();
                // finish only requests that the activity close, so these lines still run after it.
                PreferenceStore.getInstance().saveToken("");
                PreferenceStore.getInstance().setLoggedIn(this.settingsFragment.requireActivity(), Boolean.FALSE);
                // The push username that login saved is cleared only while the socket is enabled,
                // as login saved it.
                if (PreferenceStore.getInstance().isSocketEnabled(this.settingsFragment.requireActivity())) {
                    PreferenceStore.getInstance().clear();
                }
            }
        } catch (Exception e) {
            // Reached when the body is null, is not JSON or cannot be read, or when the cast above
            // fails. The message joins the two strings, a blank line, the status and the exception
            // text.
            ErrorReporter.getInstance().showMessage(this.settingsFragment.requireActivity(), Boolean.FALSE, new StringBuilder().append(this.settingsFragment.getContext().getResources().getString(R.string.logout_server_error)).append(this.settingsFragment.getContext().getResources().getString(R.string.contact_cs)).append("\n\n").append(response.code()) + "\n" + e);
            ErrorReporter.logException(e);
        }
    }
}
