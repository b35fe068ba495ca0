/*
 * Works on the dialog it is built with: FormReplyCallback gets the dialog and the two failure
 * strings, and onSuccess acts only on a reply whose results holds an access_token. It writes the
 * token, the logged-in flag and the user to PreferenceStore before showing the message and
 * starting the dialog's timed close.
 */
package app.ui.rebate;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.PreferenceStore;

import app.support.FormReplyCallback;

import org.json.JSONObject;

/**
 * Handles the register reply. A success carrying an access token stores the session and the user
 * as a login does, and the dialog closes shortly after; other codes show the server's message.
 */
public final class RegisterCallback extends FormReplyCallback {
    public final RegisterDialog dialog;

    public RegisterCallback(RegisterDialog dialog) {
        super(dialog, R.string.register_fail, R.string.register_server_error);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject json) {
        JSONObject results = json.optJSONObject("results");
        // A success reply without results or without a token does nothing here, so the dialog
        // stays open.
        if (results != null && results.has("access_token")) {
            PreferenceStore.getInstance().saveToken(results.optString("access_token", ""));
            PreferenceStore.getInstance().setLoggedIn(dialog.context, true);
            JSONObject user = results.optJSONObject("user");
            // A missing user is stored as an empty object, so the store is never handed null.
            PreferenceStore.getInstance().saveUserDataObject(user == null ? new JSONObject() : user, dialog.context);
            ErrorReporter.getInstance().showMessage(dialog.context, Boolean.TRUE, json.optString("message", dialog.context.getString(R.string.register_successful)));
            dialog.scheduleAutoDismiss();
        }
    }
}
