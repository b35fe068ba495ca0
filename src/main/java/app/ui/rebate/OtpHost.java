/*
 * Covers what the OTP callbacks need from a dialog: a context for messages and errors, the loading
 * toggle, and the two steps of sending and verifying.
 */
package app.ui.rebate;

import android.content.Context;

import org.json.JSONObject;

/**
 * A dialog with OTP boxes (register, password recovery, phone verify): the OTP callbacks and the
 * backspace listener work on it.
 */
public interface OtpHost {
    Context getContext();

    void setLoading(Boolean isLoading);

    /** The OTP was sent to the phone. */
    void onOtpSent();

    /** The server accepted the OTP; results is the reply's "results" object. */
    void onOtpVerified(JSONObject results);
}
