/*
 * Shows a non-cancelable dialog prefilled with the stored phone number. Requesting an OTP and
 * verifying both read the phone field, refuse empty input, turn loading on and enqueue an API call
 * carrying the language and purpose. Replies go to OtpRequestCallback and VerifyOtpCallback;
 * onOtpSent and onOtpVerified are the OtpHost hooks for a sent code and a verified phone. A
 * verified phone posts a delayed DispatchRunnable that closes the dialog and calls the listener.
 */
package app.focus;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.PreferenceStore;
import com.ixvevel.app.API.OTP.RequestOTPUser;
import com.ixvevel.app.API.OTP.VerifyOTP;

import app.bank.ui.UiRunnable2;
import app.network.ApiClient;
import app.ui.ActivityClickListener;
import app.ui.DialogClickListener;
import app.ui.payout.CountryInfo;
import app.ui.rebate.BaseDialog;
import app.ui.rebate.OtpHost;
import app.ui.rebate.OtpRequestCallback;

import org.json.JSONObject;

import recovery.VerifyOtpCallback;

/**
 * Verifies the member's phone with an OTP, before a withdrawal or from the profile. purpose is
 * sent with the OTP calls.
 */
public final class VerifyDialog extends BaseDialog implements OtpHost {

    /** The screen that opened the dialog. */
    public interface Listener {
        /** The member closed the dialog without verifying. */
        void onClosed();

        /** The phone was verified and the dialog closed. */
        void onVerified();

        /** The member asked for customer service; region is the country code. */
        void openCustomerService(String region);
    }

    /** Another name the withdraw screen uses for Listener. */
    public interface VerifyDialogListener extends Listener {
    }

    public final Context context;
    public final CountryInfo countryInfo;
    public final Listener listener;
    public final String purpose;
    /**
     * Set only while a close after verification is pending; DispatchRunnable clears both fields
     * when it runs.
     */
    public Handler handler;
    public DispatchRunnable dispatchRunnable;
    public Binding binding;

    /** The views the listeners read. */
    public static final class Binding {
        public EditText phoneInput;
        public EditText codeInput;
        public Button actionButton;
    }

    public VerifyDialog(Context context, CountryInfo countryInfo, Listener listener, String purpose) {
        super(context);
        this.context = context;
        this.countryInfo = countryInfo;
        this.listener = listener;
        this.purpose = purpose;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_verify);
        // Back presses and outside taps do not close the dialog, so it ends only through its own
        // buttons or after a verify.
        setCancelable(false);
        binding = new Binding();
        binding.phoneInput = findViewById(R.id.phoneInput);
        binding.codeInput = findViewById(R.id.codeInput);
        binding.actionButton = findViewById(R.id.actionButton);
        // storedPhone gives "" when nothing is stored, which leaves the field empty.
        binding.phoneInput.setText(storedPhone());

        findViewById(R.id.requestOtpButton).setOnClickListener(v -> {
            onItemClick(v, "click");
            requestOtp();
        });
        binding.actionButton.setOnClickListener(new DialogClickListener(this, 3));
        findViewById(R.id.closeButton).setOnClickListener(new ActivityClickListener(this, 3));
        findViewById(R.id.csButton).setOnClickListener(v -> {
            onItemClick(v, "click");
            // A null countryInfo sends "" as the region.
            listener.openCustomerService(countryInfo == null ? "" : countryInfo.countryCode);
        });
    }

    /** The member's phone from the stored user, or "" when none is stored. */
    public final String storedPhone() {
        try {
            // A missing or unparseable stored user and a missing "phone_no" all give "".
            return new JSONObject(PreferenceStore.getInstance().getUserObject(context)).optString("phone_no", "");
        } catch (Exception e) {
            return "";
        }
    }

    public final void requestOtp() {
        // Surrounding spaces are trimmed, and an empty number shows invalid_phone_no and sends
        // nothing.
        String phone = binding.phoneInput.getText().toString().trim();
        if (phone.isEmpty()) {
            ErrorReporter.getInstance().showMessage(context, Boolean.FALSE, context.getString(R.string.invalid_phone_no));
            return;
        }
        setLoading(Boolean.TRUE);
        ApiClient.getInstance().getApi().submitRequestOTPUser(new RequestOTPUser(phone,
                ErrorReporter.getInstance().getLanguage(context), purpose)).enqueue(new OtpRequestCallback(this));
    }

    /** Sends the entered code; an empty code is refused here. */
    public final void verify() {
        // The phone is read again here, so a number edited after the OTP request is the one that
        // gets verified.
        String phone = binding.phoneInput.getText().toString().trim();
        String code = binding.codeInput.getText().toString().trim();
        if (code.isEmpty()) {
            ErrorReporter.getInstance().showMessage(context, Boolean.FALSE, context.getString(R.string.fill_in_otp));
            return;
        }
        setLoading(Boolean.TRUE);
        // The phone is handed to VerifyOtpCallback together with the dialog.
        ApiClient.getInstance().getApi().verifyOTPUser(new VerifyOTP(phone, code,
                ErrorReporter.getInstance().getLanguage(context), purpose)).enqueue(new VerifyOtpCallback(this, phone));
    }

    @Override
    public final void onOtpSent() {
        ErrorReporter.getInstance().showMessage(context, Boolean.TRUE, context.getString(R.string.otp_sent));
        // The follow-up step is posted to the main looper as UiRunnable2 kind 1.
        new Handler(Looper.getMainLooper()).post(new UiRunnable2(this, 1));
    }

    /** The phone is verified: the dialog closes shortly after and the listener is told. */
    @Override
    public final void onOtpVerified(JSONObject results) {
        ErrorReporter.getInstance().showMessage(context, Boolean.TRUE, context.getString(R.string.phone_verified));
        // The handler and runnable are kept in fields so the pending close stays reachable until
        // it runs. After 1500 ms, DispatchRunnable kind 0 dismisses the dialog and calls
        // listener.onVerified.
        handler = new Handler(Looper.getMainLooper());
        dispatchRunnable = new DispatchRunnable(this, 0);
        handler.postDelayed(dispatchRunnable, 1500L);
    }
}
