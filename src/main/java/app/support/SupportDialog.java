/*
 * Runs password recovery in one dialog. The phone panel requests an OTP. A verified OTP stores the
 * username and verification code and swaps in the password panel, from which the reset is
 * submitted. Each button's listener gets this dialog and a number for its action. binding is built
 * once in onCreate so those listeners can read the views. scheduleHide ends the flow after a
 * successful reset.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.ViewClickDispatcher;

import app.deposit.ViewClickListener;
import app.ui.AccountClickListener;
import app.ui.ActionClickListener;
import app.ui.ActionClickListener2;
import app.ui.payout.CountryInfo;
import app.ui.rebate.PhoneCountry;

import org.json.JSONObject;

/**
 * Password recovery: an OTP sent to the member's phone proves the account, then a new password is
 * set. Customer service is one tap away.
 */
public final class SupportDialog extends OtpDialog {
    /**
     * May be null; onCreate then passes an empty string as the country code.
     */
    public final CountryInfo countryInfo;
    /** The same country, passed on to customer service. */
    public PhoneCountry selectedCountry;
    /** Set from the verify-OTP reply; the password reset needs both. */
    public String username = "";
    public String verificationCode = "";
    /**
     * Set only by scheduleHide and cleared by HideRunnable when it runs; while both are non-null,
     * a close is pending.
     */
    public Handler hideHandler;
    public HideRunnable hideRunnable;
    public Binding binding;

    /** The views the listeners read. */
    public static final class Binding {
        public TextView countryCodeText;
        public EditText phoneInput;
        public EditText otpDigit1;
        public EditText otpDigit2;
        public EditText otpDigit3;
        public EditText otpDigit4;
        public EditText otpDigit5;
        public EditText otpDigit6;
        /** The first OTP box. */
        public EditText verifyCodeInput;
        public EditText passwordInput;
        public EditText confirmPasswordInput;
        public ImageView passwordToggle;
        /** The same view as passwordToggle. */
        public ImageView passwordToggleIcon;
        public View phoneLayout;
        public View passwordLayout;
    }

    public SupportDialog(Context context, CountryInfo countryInfo) {
        super(context);
        this.countryInfo = countryInfo;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showLayout comes before the lookups below because it sets the content view they search.
        showLayout(R.layout.dialog_forgot_password, countryInfo == null ? "" : countryInfo.countryCode);
        // Copied here because country is only set inside showLayout.
        selectedCountry = country;

        binding = new Binding();
        binding.countryCodeText = findViewById(R.id.countryCodeText);
        binding.phoneInput = findViewById(R.id.phoneInput);
        binding.otpDigit1 = findViewById(R.id.otpDigit1);
        binding.otpDigit2 = findViewById(R.id.otpDigit2);
        binding.otpDigit3 = findViewById(R.id.otpDigit3);
        binding.otpDigit4 = findViewById(R.id.otpDigit4);
        binding.otpDigit5 = findViewById(R.id.otpDigit5);
        binding.otpDigit6 = findViewById(R.id.otpDigit6);
        binding.verifyCodeInput = binding.otpDigit1;
        binding.passwordInput = findViewById(R.id.passwordInput);
        binding.confirmPasswordInput = findViewById(R.id.confirmPasswordInput);
        binding.passwordToggle = findViewById(R.id.passwordToggle);
        binding.passwordToggleIcon = binding.passwordToggle;
        binding.phoneLayout = findViewById(R.id.phoneLayout);
        binding.passwordLayout = findViewById(R.id.passwordLayout);

        // Only the phone panel shows at first; onOtpVerified swaps the two panels.
        binding.passwordLayout.setVisibility(View.GONE);

        // The number picks the action within each listener class, so the same number in two
        // classes can mean different things, as kind 2 does on both ActionClickListener classes.
        findViewById(R.id.requestOtpButton).setOnClickListener(new ActionClickListener(this, 2));
        findViewById(R.id.verifyButton).setOnClickListener(new ViewClickDispatcher(this, 3));
        // Fully qualified because app.ui.ActionClickListener already holds the short name.
        binding.passwordToggle.setOnClickListener(new app.bank.ui.ActionClickListener(this, 2));
        findViewById(R.id.submitButton).setOnClickListener(new ActionClickListener2(this, 4));
        findViewById(R.id.csButton).setOnClickListener(new AccountClickListener(this, 4));
        findViewById(R.id.closeButton).setOnClickListener(new ViewClickListener(this, 1));
    }

    public final void playClickEffect(View v, String sound) {
        // Forwards to the inherited onItemClick with the same view and sound name.
        onItemClick(v, sound);
    }

    /** An OTP can be requested for a phone of 6 to 15 digits; otherwise the member is told. */
    public final boolean canSubmit() {
        // matches() must cover the whole trimmed string; for example, " 0123456 " passes with
        // seven digits, while "+44123" or a 16-digit number fails.
        if (binding.phoneInput.getText().toString().trim().matches("[0-9]{6,15}")) {
            return true;
        }
        ErrorReporter.getInstance().showMessage(context, Boolean.FALSE, context.getString(R.string.invalid_phone_no));
        return false;
    }

    /** Requests the OTP for the entered phone. */
    public final void submit() {
        // The purpose string tells the server which flow this OTP belongs to.
        sendOtp(binding.phoneInput, "forgot_password");
    }

    @Override
    public final void onOtpSent() {
        showOtpSent(1);
    }

    /** The phone is proven: the new password can be entered. */
    @Override
    public final void onOtpVerified(JSONObject results) {
        // Missing keys give empty strings rather than null.
        username = results.optString("username", "");
        verificationCode = results.optString("verification_code", "");
        binding.phoneLayout.setVisibility(View.GONE);
        binding.passwordLayout.setVisibility(View.VISIBLE);
    }

    /** Closes the dialog shortly after the password was reset. */
    public final void scheduleHide() {
        // The handler uses the main looper, so dismiss runs on the UI thread.
        hideHandler = new Handler(Looper.getMainLooper());
        hideRunnable = new HideRunnable(this);
        // 1500 ms gives the success message time to be read.
        hideHandler.postDelayed(hideRunnable, 1500L);
    }
}
