package app.ui.rebate;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.PreferenceStore;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the register reply. A success carrying an access token stores the session and the user
 * as a login does, and the dialog closes shortly after; other codes show the server's message.
 */
public final class RegisterCallback implements Callback<ResponseBody> {
    public final NoticeDialog dialog;

    public RegisterCallback(NoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        dialog.setLoading(Boolean.FALSE);
        ErrorReporter.getInstance().showFailure(dialog.context.getString(R.string.register_fail), dialog.context, t);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        dialog.setLoading(Boolean.FALSE);
        try {
            int code = response.code();
            if (code == 200 || code == 201 || code == 202 || code == 203) {
                JSONObject json = new JSONObject(response.body().string());
                JSONObject results = json.optJSONObject("results");
                if (results != null && results.has("access_token")) {
                    PreferenceStore.getInstance().saveToken(results.optString("access_token", ""));
                    PreferenceStore.getInstance().setLoggedIn(dialog.context, true);
                    JSONObject user = results.optJSONObject("user");
                    PreferenceStore.getInstance().saveUserDataObject(user == null ? new JSONObject() : user, dialog.context);
                    ErrorReporter.getInstance().showMessage(dialog.context, Boolean.TRUE, json.optString("message", dialog.context.getString(R.string.register_successful)));
                    dialog.scheduleAutoDismiss();
                }
            } else {
                ErrorReporter.getInstance().showServerError(dialog.context, response.errorBody(), code, dialog.context.getString(R.string.register_server_error));
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().showMessage(dialog.context, Boolean.FALSE, dialog.context.getString(R.string.register_server_error)
                    + dialog.context.getString(R.string.contact_cs) + "\n\n" + response.code() + "\n" + e);
            ErrorReporter.logException(e);
        }
    }
}
