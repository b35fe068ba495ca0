/*
 * Runs registration as a two-step dialog on top of OtpDialog's send-and-verify flow. onCreate
 * fills a Binding with the views, shows the OTP boxes only for countries that need them and keeps
 * the form hidden. requestOtp checks the phone before sending, and either onOtpVerified or
 * onConfirm leads to showForm, which locks the phone and opens the form. After a successful reply,
 * RegisterCallback calls scheduleAutoDismiss. close cancels that timer before dismissing, so both
 * ways out share the handler and task fields.
 */
package app.ui.rebate;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.rhino.R;
import com.ixvevel.app.AppDelegate;
import com.ixvevel.app.Customs.TacEditText;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.ViewClickDispatcher;

import app.auth.AutoDismissTask;
import app.bank.ui.ActionClickListener;
import app.bank.ui.MultiClickListener;
import app.deposit.ViewClickListener;
import app.ui.DialogClickListener;
import app.support.OtpDialog;
import app.ui.payout.CountryInfo;

import org.json.JSONObject;

/**
 * The register dialog. The phone comes first: where the country asks for it, an OTP sent to the
 * phone must be verified, otherwise the number is confirmed in a message. Then the username,
 * password and referral code are sent.
 */
public final class RegisterDialog extends OtpDialog implements MessageDialog.Listener {

    /** The screen that opened the dialog. */
    public interface Listener extends LoginDialog.UserMenuListener {
        /** The guest asked to log in instead. */
        void requireLogin();
    }

    public final Context owner;
    public final Listener listener;
    /** The country chosen in the lobby; its code is sent with the registration. */
    public final CountryInfo selectedCountry;
    public String campaign = "";
    /**
     * Stays null until scheduleAutoDismiss runs; close checks it before cancelling.
     */
    public Handler handler;
    public AutoDismissTask autoDismissTask;
    /**
     * Null until onCreate runs, so isPhoneValid, showForm and every listener need the dialog to
     * have been created first.
     */
    public Binding binding;

    /** The views the listeners read. */
    public static final class Binding {
        public EditText usernameInput;
        public EditText passwordInput;
        public EditText confirmPasswordInput;
        public ImageView passwordToggle;
        public TextView countryCodeText;
        public EditText phoneInput;
        public EditText referralInput;
        public TacEditText otpDigit1;
        public TacEditText otpDigit2;
        public TacEditText otpDigit3;
        public TacEditText otpDigit4;
        public TacEditText otpDigit5;
        public TacEditText otpDigit6;
        /** The first OTP box. */
        public View initialFocusView;
        /** The third OTP box. */
        public View alternateFocusView;
        public View otpLayout;
        public View formLayout;
        public View verifyButton;
    }

    public RegisterDialog(Context owner, CountryInfo selectedCountry, Listener listener) {
        super(owner);
        this.owner = owner;
        this.selectedCountry = selectedCountry;
        this.listener = listener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null selectedCountry sends an empty country code instead of failing. The register
        // layout is passed here, before any of the lookups below.
        showLayout(R.layout.dialog_register, selectedCountry == null ? "" : selectedCountry.countryCode);

        binding = new Binding();
        binding.usernameInput = findViewById(R.id.usernameInput);
        binding.passwordInput = findViewById(R.id.passwordInput);
        binding.confirmPasswordInput = findViewById(R.id.confirmPasswordInput);
        binding.passwordToggle = findViewById(R.id.passwordToggle);
        binding.countryCodeText = findViewById(R.id.countryCodeText);
        binding.phoneInput = findViewById(R.id.phoneInput);
        binding.referralInput = findViewById(R.id.referralInput);
        binding.otpDigit1 = findViewById(R.id.otpDigit1);
        binding.otpDigit2 = findViewById(R.id.otpDigit2);
        binding.otpDigit3 = findViewById(R.id.otpDigit3);
        binding.otpDigit4 = findViewById(R.id.otpDigit4);
        binding.otpDigit5 = findViewById(R.id.otpDigit5);
        binding.otpDigit6 = findViewById(R.id.otpDigit6);
        // Backspace on an empty OTP box goes back to the box before it.
        binding.otpDigit2.setKeyEventListener(new BackspaceKeyListener(this, binding.otpDigit2, 2));
        // The number is the box's 1-based position, the same as the digit in its field name. Box 1
        // gets no listener because no box comes before it.
        binding.otpDigit3.setKeyEventListener(new BackspaceKeyListener(this, binding.otpDigit3, 3));
        binding.otpDigit4.setKeyEventListener(new BackspaceKeyListener(this, binding.otpDigit4, 4));
        binding.otpDigit5.setKeyEventListener(new BackspaceKeyListener(this, binding.otpDigit5, 5));
        binding.otpDigit6.setKeyEventListener(new BackspaceKeyListener(this, binding.otpDigit6, 6));
        binding.initialFocusView = binding.otpDigit1;
        binding.alternateFocusView = binding.otpDigit3;
        binding.otpLayout = findViewById(R.id.otpLayout);
        binding.formLayout = findViewById(R.id.formLayout);
        binding.verifyButton = findViewById(R.id.verifyButton);

        // country is inherited and is not read from selectedCountry. Without OTP the boxes stay
        // hidden, and the phone is settled through onConfirm instead.
        binding.otpLayout.setVisibility(country.otpRequired ? View.VISIBLE : View.GONE);
        // The form opens only through showForm, so nothing after the phone can be typed before the
        // phone is settled.
        binding.formLayout.setVisibility(View.GONE);
        // A referral code copied from an invite link is filled in for the guest.
        binding.referralInput.setText(AppDelegate.instance.getSharedPreferences("AUTH_PREFERENCES", 0).getString("referral_code", ""));

        findViewById(R.id.requestOtpButton).setOnClickListener(v -> {
            onItemClick(v, "click");
            // requestOtp does the validation, so a tap with a bad number shows an error and sends
            // nothing.
            requestOtp();
        });
        // The numbers pick a handler inside each shared listener class. The same number in two
        // classes serves different buttons, for example 4 here and on the next line.
        binding.verifyButton.setOnClickListener(new ViewClickDispatcher(this, 5));
        binding.passwordToggle.setOnClickListener(new DialogClickListener(this, 4));
        findViewById(R.id.registerButton).setOnClickListener(new ActionClickListener(this, 4));
        findViewById(R.id.closeButton).setOnClickListener(new MultiClickListener(this, 3));
        findViewById(R.id.csButton).setOnClickListener(new ViewClickListener(this, 3));
        findViewById(R.id.loginLink).setOnClickListener(v -> {
            onItemClick(v, "click");
            // close runs first, so any pending auto-dismiss is cancelled before the login screen
            // is asked for.
            close();
            listener.requireLogin();
        });
    }

    /** A phone of 6 to 15 digits, without the dial code. */
    public final boolean isPhoneValid() {
        // trim removes only outer spaces. " 0123456789 " passes with ten digits, while "+123456"
        // fails on the plus sign, "12345" is too short, and a number with an inner space or dash
        // fails.
        return binding.phoneInput.getText().toString().trim().matches("[0-9]{6,15}");
    }

    public final void showOtpIncomplete() {
        ErrorReporter.getInstance().showMessage(context, Boolean.FALSE, context.getString(R.string.fill_in_otp));
    }

    public final void requestOtp() {
        if (!isPhoneValid()) {
            ErrorReporter.getInstance().showMessage(context, Boolean.FALSE, context.getString(R.string.invalid_phone_no));
            return;
        }
        // Passes the field itself, not its text, together with the purpose register.
        sendOtp(binding.phoneInput, "register");
    }

    @Override
    public final void onOtpSent() {
        showOtpSent(2);
    }

    @Override
    public final void onOtpVerified(JSONObject results) {
        // The verify results are not used; a verified phone only opens the form.
        showForm();
    }

    /** The guest confirmed the phone number (countries without OTP). */
    @Override
    public final void onConfirm() {
        showForm();
    }

    /** The phone is settled: it stays as entered and the rest of the form opens. */
    public final void showForm() {
        // Disabling the field keeps the number that was verified or confirmed as the one that is
        // sent.
        binding.phoneInput.setEnabled(false);
        binding.otpLayout.setVisibility(View.GONE);
        // The verify button is hidden as well, so the phone cannot be verified a second time once
        // the form is open.
        binding.verifyButton.setVisibility(View.GONE);
        binding.formLayout.setVisibility(View.VISIBLE);
    }

    /** Closes the dialog after a successful registration, once the guest has seen it. */
    public final void scheduleAutoDismiss() {
        // A main-looper handler runs the task on the UI thread, whatever thread calls this method.
        handler = new Handler(Looper.getMainLooper());
        autoDismissTask = new AutoDismissTask(this);
        // 1500 ms keeps the success message on screen for a second and a half before the dialog
        // closes.
        handler.postDelayed(autoDismissTask, 1500L);
    }

    /** Cancels a pending auto-dismiss and closes the dialog. */
    public final void close() {
        // Both are null when no success was scheduled, as when the guest closes the dialog or
        // switches to login.
        if (handler != null && autoDismissTask != null) {
            handler.removeCallbacks(autoDismissTask);
        }
        // Clearing both references drops the cancelled task, so a later scheduleAutoDismiss starts
        // with new objects.
        handler = null;
        autoDismissTask = null;
        dismiss();
    }
}
