/*
 * Success handling for the password-reset reply; FormReplyCallback takes care of the loader and
 * the error paths.
 */
package app.support;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;

import org.json.JSONObject;

/**
 * Handles the password-reset reply: on success the server's message is shown and the dialog
 * closes shortly after; other codes show the server's message and leave it open.
 */
public final class SupportCallback extends FormReplyCallback {
    public final SupportDialog dialog;

    public SupportCallback(SupportDialog dialog) {
        super(dialog, R.string.forgot_password_fail, R.string.forgot_password_server_error);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // The server's "message" is preferred; when it is absent, the local success text is shown.
        ErrorReporter.getInstance().showMessage(dialog.context, Boolean.TRUE, json.optString("message", dialog.context.getString(R.string.password_reset_successful)));
        // The dialog stays open for 1.5 seconds so the message can be seen before it closes.
        dialog.scheduleHide();
    }
}
