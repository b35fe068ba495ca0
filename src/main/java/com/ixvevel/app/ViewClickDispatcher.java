/*
 * Serves as one OnClickListener for several screens. The kind number picks the owner type to cast
 * to and the action to run. Kind 0 closes affiliate details, kind 1 checks permissions before the
 * crypto receipt picker, and kind 2 shows the selected deposit promotion. Kind 3 sends a six-digit
 * recovery OTP, kind 4 toggles login password visibility, and kind 5 runs the registration phone
 * and OTP checks. Any other kind opens withdrawal or the user menu. Each path first disables the
 * tapped view briefly through ViewClickGuard.
 */
package com.ixvevel.app;

import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.live.rhino.R;
import com.ixvevel.app.API.OTP.VerifyOTP;
import com.ixvevel.app.Withdraw.WithdrawActivity;
import app.bank.ui.CryptoPayFragment;
import app.deposit.DepositBankAccountFragment;
import app.ui.rebate.LoginDialog;
import app.ui.rebate.MessageDialog;
import app.ui.rebate.RegisterDialog;
import app.ui.rebate.PromotionDialog;
import dialogs.RegisterOtpCallback;
import app.ui2.ViewClickGuard;
import app.network.ApiClient;
import app.support.SupportDialog;
import recovery.VerifyOtpCallback;
import app.reload.PromotionItem;

import org.json.JSONObject;

/**
 * Shared click listener; {@code kind} selects which screen's handler runs on {@code owner}.
 */
public final class ViewClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object owner;

    /**
     * kind and owner are fixed here, but the cast happens only on click. A kind paired with an
     * owner of another type fails with ClassCastException when the view is tapped, not when it is
     * built.
     */
    public ViewClickDispatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AffiliateDetailsActivity host = (AffiliateDetailsActivity) owner;
                ViewClickGuard.getInstance().disableBriefly(view);
                host.onBackPressed();
                return;
            }
            case 1: {
                CryptoPayFragment host = (CryptoPayFragment) owner;
                ViewClickGuard.getInstance().disableBriefly(view);
                // When any permission in host.permissions is missing, this click only requests
                // them, and the picker is not opened on this tap.
                if (CryptoPayFragment.lacksPermissions(host.getContext(), host.permissions)) {
                    host.requestPermissions(host.permissions);
                } else {
                    host.showReceiptPicker();
                }
                return;
            }
            case 2: {
                DepositBankAccountFragment host = (DepositBankAccountFragment) owner;
                ViewClickGuard.getInstance().disableBriefly(view);
                host.binding.promotionInfoButton.startAnimation(host.clickAnimation);
                // The spinner's selected item is cast to PromotionItem. The dialog opens only when
                // its name is non-empty and its details object is non-null, so an entry with an
                // empty name shows nothing.
                PromotionItem selectedItem = (PromotionItem) host.binding.promotionSpinner.getSelectedItem();
                String promotion = selectedItem.name;
                JSONObject provider = selectedItem.details;
                if (!promotion.isEmpty() && provider != null) {
                    PromotionDialog dialog = new PromotionDialog(host.getContext(), provider);
                    dialog.show();
                }
                return;
            }
            case 3: {
                SupportDialog host = (SupportDialog) owner;
                ViewClickGuard.getInstance().disableBriefly(view);
                host.onItemClick(view, "click");
                String digit1 = host.binding.otpDigit1.getText().toString().trim();
                String digit2 = host.binding.otpDigit2.getText().toString().trim();
                String digit3 = host.binding.otpDigit3.getText().toString().trim();
                String digit4 = host.binding.otpDigit4.getText().toString().trim();
                String digit5 = host.binding.otpDigit5.getText().toString().trim();
                String digit6 = host.binding.otpDigit6.getText().toString().trim();
                // allFilled is true only when all six trimmed boxes hold text. For example, a
                // single space in box 4 trims to empty and blocks the request.
                boolean allFilled = (digit1.length() == 0 || digit2.length() == 0 || digit3.length() == 0 || digit4.length() == 0 || digit5.length() == 0 || digit6.length() == 0) ? false : true;
                // With any box empty, this case returns silently, unlike case 5, which calls
                // showOtpIncomplete.
                if (allFilled) {
                    host.setLoading(Boolean.TRUE);
                    // The dial code and the trimmed input are joined with no separator. A dial
                    // code of "+44" and input " 7000 " give "+447000".
                    String phone_number = host.country.dialCode + host.binding.phoneInput.getText().toString().trim();
                    // The six trimmed box values are joined in order, so boxes holding 1 to 6 give
                    // "123456". The language comes from ErrorReporter and the purpose is
                    // "forgot_password".
                    String otp = String.valueOf(host.binding.otpDigit1.getText()).trim().concat(String.valueOf(host.binding.otpDigit2.getText()).trim()).concat(String.valueOf(host.binding.otpDigit3.getText()).trim()).concat(String.valueOf(host.binding.otpDigit4.getText()).trim()).concat(String.valueOf(host.binding.otpDigit5.getText()).trim()).concat(String.valueOf(host.binding.otpDigit6.getText()).trim());
                    VerifyOTP verifyOTP = new VerifyOTP(phone_number, otp, ErrorReporter.getInstance().getLanguage(host.getContext()), "forgot_password");
                    // VerifyOtpCallback gets the host and the same phone string that was sent in
                    // the request.
                    ApiClient.getInstance().getApi().verifyOTPPublic(verifyOTP).enqueue(new VerifyOtpCallback(host, phone_number));
                    return;
                }
                return;
            }
            case 4: {
                LoginDialog host = (LoginDialog) owner;
                ViewClickGuard.getInstance().disableBriefly(view);
                // The current transformation decides the next one. The password mask switches to
                // plain text with the open eye icon, and plain text switches back with the closed
                // eye. Any other method leaves the field and the icon unchanged.
                if (host.binding.passwordInput.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                    host.binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    host.binding.passwordToggle.setImageResource(R.drawable.icn_eye);
                    return;
                } else if (host.binding.passwordInput.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
                    host.binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    host.binding.passwordToggle.setImageResource(R.drawable.icn_eye_close);
                    return;
                } else {
                    return;
                }
            }
            case 5: {
                RegisterDialog host = (RegisterDialog) owner;
                ViewClickGuard.getInstance().disableBriefly(view);
                host.onItemClick(view, "click");
                // With otpRequired, the phone is checked first and then the six boxes. Without it,
                // a valid phone goes straight to a confirmation dialog that is given the host.
                if (host.country.otpRequired) {
                    if (host.isPhoneValid()) {
                        String digit1 = host.binding.otpDigit1.getText().toString().trim();
                        String digit2 = host.binding.otpDigit2.getText().toString().trim();
                        String digit3 = host.binding.otpDigit3.getText().toString().trim();
                        String digit4 = host.binding.otpDigit4.getText().toString().trim();
                        String digit5 = host.binding.otpDigit5.getText().toString().trim();
                        String digit6 = host.binding.otpDigit6.getText().toString().trim();
                        boolean allFilled = (digit1.length() == 0 || digit2.length() == 0 || digit3.length() == 0 || digit4.length() == 0 || digit5.length() == 0 || digit6.length() == 0) ? false : true;
                        if (allFilled) {
                            host.setLoading(Boolean.TRUE);
                            String phone_number = host.country.dialCode + host.binding.phoneInput.getText().toString().trim();
                            String otp = String.valueOf(host.binding.otpDigit1.getText()).trim().concat(String.valueOf(host.binding.otpDigit2.getText()).trim()).concat(String.valueOf(host.binding.otpDigit3.getText()).trim()).concat(String.valueOf(host.binding.otpDigit4.getText()).trim()).concat(String.valueOf(host.binding.otpDigit5.getText()).trim()).concat(String.valueOf(host.binding.otpDigit6.getText()).trim());
                            // Built the same way as case 3, but the purpose is "register" and
                            // RegisterOtpCallback receives only the host.
                            VerifyOTP verifyOTP = new VerifyOTP(phone_number, otp, ErrorReporter.getInstance().getLanguage(host.getContext()), "register");
                            ApiClient.getInstance().getApi().verifyOTPPublic(verifyOTP).enqueue(new RegisterOtpCallback(host));
                            return;
                        }
                        host.showOtpIncomplete();
                        return;
                    }
                    ErrorReporter helper = ErrorReporter.getInstance();
                    Context context = host.context;
                    // An invalid phone shows the same invalid-number message on both branches,
                    // read through host.context.
                    helper.showMessage(context, Boolean.FALSE, context.getResources().getString(R.string.invalid_phone_no));
                    return;
                } else if (host.isPhoneValid()) {
                    String phone_number = host.country.dialCode + host.binding.phoneInput.getText().toString().trim();
                    // The full number, dial code plus trimmed input, is put into the
                    // register_phone_no_confirmation text through String.format.
                    String format = String.format(host.context.getString(R.string.register_phone_no_confirmation), phone_number);
                    Context context = host.context;
                    new MessageDialog(context, context.getString(R.string.title_confirm), format, host).show();
                    return;
                } else {
                    ErrorReporter helper = ErrorReporter.getInstance();
                    Context context = host.context;
                    helper.showMessage(context, Boolean.FALSE, context.getResources().getString(R.string.invalid_phone_no));
                    return;
                }
            }
            default: {
                MainActivity host = (MainActivity) owner;
                ViewClickGuard.getInstance().disableBriefly(view);
                host.onItemClick(view, "click");
                // A logged-in user goes to WithdrawActivity, and anyone else gets the user menu.
                // The overlay is hidden in both cases.
                if (PreferenceStore.getInstance().isLoggedIn(host)) {
                    host.startActivity(new Intent(host, WithdrawActivity.class));
                } else {
                    host.showUserMenu(host);
                }
                host.binding.menuOverlay.setVisibility(View.GONE);
                return;
            }
        }
    }
}
