package settings;

import errors.ErrorLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import http.ApiResponseBody;

/**
 * Logs out whether or not removing the device succeeded.
 */
public final class DeviceRemoveCallback implements Callback<ApiResponseBody> {
    public final SettingsFragment fragment;

    public DeviceRemoveCallback(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onFailure(Call<ApiResponseBody> call, Throwable th) {
        this.fragment.setLoading(Boolean.valueOf(false));
        SettingsFragment.logout(this.fragment);
    }

    @Override
    public final void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
        // Loading is cleared here, and logout then sets it again for its own request.
        this.fragment.setLoading(Boolean.valueOf(false));
        try {
            SettingsFragment.logout(this.fragment);
        } catch (Exception e) {
            SettingsFragment.logout(this.fragment);
            ErrorLogger.log(e);
        }
    }
}
