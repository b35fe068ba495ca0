/*
 * Base for dialogs that check a phone by OTP. showLayout must run first, because it sets the
 * content view and country. sendOtp then builds the full number and enqueues the request with
 * OtpRequestCallback, which reports back through the OtpHost methods. showOtpSent is the shared
 * reaction to a code that was sent.
 */
package app.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvevel.app.API.OTP.RequestOTPPublic;
import com.ixvevel.app.ErrorReporter;
import com.live.rhino.R;

import app.bank.ui.UiRunnable;
import app.network.ApiClient;
import app.ui.rebate.BaseDialog;
import app.ui.rebate.OtpHost;
import app.ui.rebate.OtpRequestCallback;
import app.ui.rebate.PhoneCountry;

/**
 * A dialog that sends an OTP to the phone typed after its country's dial code (SupportDialog,
 * RegisterDialog); OtpRequestCallback answers it.
 */
public abstract class OtpDialog extends BaseDialog implements OtpHost {
    public final Context context;
    /** The country whose dial code goes before the phone number. */
    public PhoneCountry country;

    public OtpDialog(Context context) {
        super(context);
        this.context = context;
    }

    /** Shows the layout untitled, the country's dial code before the phone, passwords masked. */
    public final void showLayout(int layout, String countryCode) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        // sendOtp reads country.dialCode, so it needs this set first; the layout must also contain
        // the three views looked up below.
        country = PhoneCountry.stored(context, countryCode);
        ((TextView) findViewById(R.id.countryCodeText)).setText("+" + country.dialCode);
        ((EditText) findViewById(R.id.passwordInput)).setTransformationMethod(PasswordTransformationMethod.getInstance());
        ((EditText) findViewById(R.id.confirmPasswordInput)).setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /** Requests the OTP for the entered phone; purpose is "register" or "forgot_password". */
    public final void sendOtp(EditText phoneInput, String purpose) {
        // The loader is shown before the request is enqueued.
        setLoading(Boolean.TRUE);
        // The dial code goes in front with no plus sign; for example, dial code 44 and input "
        // 7700900 " give "447700900".
        String phoneNumber = country.dialCode + phoneInput.getText().toString().trim();
        // The language comes from ErrorReporter for this context, and purpose is sent unchanged.
        ApiClient.getInstance().getApi().submitRequestOTPPublic(new RequestOTPPublic(phoneNumber,
                ErrorReporter.getInstance().getLanguage(context), purpose)).enqueue(new OtpRequestCallback(this));
    }

    /** Tells the member that the OTP was sent, then focuses the first OTP box (UiRunnable kind). */
    public final void showOtpSent(int focusKind) {
        ErrorReporter.getInstance().showMessage(context, Boolean.TRUE, context.getString(R.string.otp_sent));
        // Posting to the main looper runs the focus step after the current message has been
        // handled.
        new Handler(Looper.getMainLooper()).post(new UiRunnable(this, focusKind));
    }
}
