/*
 * Handles the reply to the remove-device request that SettingsFragment.onConfirm sends. It turns
 * off loading and then starts logout on failure and on any response, so logout goes ahead whatever
 * the device removal returned.
 */
package settings;

import com.ixvevel.app.ErrorReporter;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

/**
 * Logs out whether or not removing the device succeeded.
 */
public final class DeviceRemoveCallback implements Callback<ResponseBody> {
    public final SettingsFragment fragment;

    public DeviceRemoveCallback(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable th) {
        // logout turns loading back on at once, and LogoutCallback turns it off when that request
        // returns.
        this.fragment.setLoading(Boolean.valueOf(false));
        SettingsFragment.logout(this.fragment);
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        this.fragment.setLoading(Boolean.valueOf(false));
        // The status and body are ignored. If the first logout call throws, logout is called a
        // second time before the exception is logged.
        try {
            SettingsFragment.logout(this.fragment);
        } catch (Exception e) {
            SettingsFragment.logout(this.fragment);
            ErrorReporter.logException(e);
        }
    }
}
