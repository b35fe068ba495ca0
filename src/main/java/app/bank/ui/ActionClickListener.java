/*
 * Routes clicks from several screens through one listener class. The constructor stores a target
 * object and an integer kind, and onClick casts the target to the type that kind expects. Kinds 0
 * to 4 open a receipt picker, go to the personal info screen from a reload provider, toggle
 * password visibility, close a games dialog, and validate and send a registration; any other kind
 * goes back from PersonalInfoActivity. Every branch first calls ViewClickGuard.disableBriefly on
 * the clicked view, and a target whose type does not fit its kind throws ClassCastException at the
 * cast.
 */
package app.bank.ui;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.live.rhino.R;
import com.ixvevel.app.API.Register.RegisterModel;
import com.ixvevel.app.AppDelegate;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.PersonalInfo.PersonalInfoActivity;
import com.ixvevel.app.PreferenceStore;
import app.reload.ReloadProviderFragment;
import app.network.ApiClient;
import app.ui2.ViewClickGuard;
import app.ui.rebate.NonCommissionGamesDialog;
import app.ui.rebate.RegisterDialog;
import app.ui.rebate.RegisterCallback;
import app.support.SupportDialog;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value other than 0 to 4, negatives included, falls to the
     * default branch.
     */
    public final int kind;
    /**
     * The object that the chosen branch casts and acts on; its type has to fit kind.
     */
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                CryptoPayFragment fragment = (CryptoPayFragment) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                // Permissions are checked first. When any is missing, only requestPermissions
                // runs, and the picker does not open on this click.
                if (CryptoPayFragment.lacksPermissions(fragment.getContext(), fragment.permissions)) {
                    fragment.requestPermissions(fragment.permissions);
                } else {
                    fragment.showReceiptPicker();
                }
                return;
            }
            case 1: {
                ReloadProviderFragment fragment = (ReloadProviderFragment) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                // The flag is set before the new activity starts, and is left on the fragment for
                // it to read later.
                fragment.pendingRefresh = true;
                Intent intent = new Intent(fragment.getContext(), PersonalInfoActivity.class);
                // Marks the caller as the deposit flow in the from_activity extra.
                intent.putExtra("from_activity", "deposit");
                fragment.startActivity(intent);
                return;
            }
            case 2: {
                SupportDialog dialog = (SupportDialog) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                // Compares the current transformation with the shared singleton instances. Masked
                // text becomes plain and shows the open eye; plain text becomes masked and shows
                // the closed eye; any other transformation is left unchanged.
                if (dialog.binding.passwordInput.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                    dialog.binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    dialog.binding.passwordToggle.setImageResource(R.drawable.icn_eye);
                } else if (dialog.binding.passwordInput.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
                    dialog.binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    dialog.binding.passwordToggle.setImageResource(R.drawable.icn_eye_close);
                }
                return;
            }
            case 3: {
                NonCommissionGamesDialog dialog = (NonCommissionGamesDialog) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                dialog.dismiss();
                return;
            }
            case 4: {
                RegisterDialog dialog = (RegisterDialog) target;
                boolean isValidationPassed;
                ViewClickGuard.getInstance().disableBriefly(v);
                // The click is reported before validation, so it is reported even when a check
                // fails.
                dialog.onItemClick(v, "click");
                // Checks run in order: username (trimmed, so spaces alone count as empty),
                // password, confirm password, then whether the two passwords match. The first
                // failure shows its message and skips the rest. Passwords are not trimmed, so "abc
                // " and "abc" do not match.
                if (dialog.binding.usernameInput.getText() == null || String.valueOf(dialog.binding.usernameInput.getText()).trim().length() == 0) {
                    ErrorReporter.getInstance().showMessage(dialog.getContext(), false, dialog.owner.getResources().getString(R.string.fill_in_username));
                    isValidationPassed = false;
                } else if (dialog.binding.passwordInput.getText() == null || String.valueOf(dialog.binding.passwordInput.getText()).length() == 0) {
                    ErrorReporter.getInstance().showMessage(dialog.getContext(), false, dialog.owner.getResources().getString(R.string.fill_in_password));
                    isValidationPassed = false;
                } else if (dialog.binding.confirmPasswordInput.getText() == null || String.valueOf(dialog.binding.confirmPasswordInput.getText()).length() == 0) {
                    ErrorReporter.getInstance().showMessage(dialog.getContext(), false, dialog.owner.getResources().getString(R.string.fill_in_confirm_password));
                    isValidationPassed = false;
                } else if (!String.valueOf(dialog.binding.confirmPasswordInput.getText()).equals(String.valueOf(dialog.binding.passwordInput.getText()))) {
                    ErrorReporter.getInstance().showMessage(dialog.getContext(), false, dialog.owner.getResources().getString(R.string.fill_in_correct_confirmPassword));
                    isValidationPassed = false;
                } else {
                    isValidationPassed = true;
                }
                if (isValidationPassed) {
                    // Loading is switched on before the request; RegisterCallback gets the dialog
                    // and handles the reply.
                    dialog.setLoading(Boolean.TRUE);
                    String username = dialog.binding.usernameInput.getText().toString().trim();
                    String countryCode = dialog.binding.countryCodeText.getText().toString().trim();
                    // Digits after the first "+" are the prefix. Example: "+44" gives plusIndex 0
                    // and substring(1) "44", and a phone of "7700" makes "447700". With no "+",
                    // indexOf is -1 and substring(0) keeps the whole text.
                    int plusIndex = countryCode.indexOf("+");
                    String phoneNumber = new StringBuilder(countryCode.substring(plusIndex + 1)).append(String.valueOf(dialog.binding.phoneInput.getText()).trim()).toString();
                    String password = String.valueOf(dialog.binding.passwordInput.getText());
                    String passwordConfirmation = String.valueOf(dialog.binding.confirmPasswordInput.getText());
                    String referralCode = dialog.binding.referralInput.getText().toString().trim();
                    PreferenceStore.getInstance();
                    // Read from the AUTH_PREFERENCES file in private mode; the empty string is
                    // used when the key is absent.
                    String s2 = AppDelegate.instance.getSharedPreferences("AUTH_PREFERENCES", 0).getString("s2", "");
                    // A trimmed empty referral uses the shorter constructor. Otherwise
                    // referralCode goes between the country code and s2.
                    RegisterModel registerModel = referralCode.isEmpty() ? new RegisterModel("phone_number", "Android", username, phoneNumber, password, passwordConfirmation, dialog.selectedCountry.countryCode, s2, ErrorReporter.getInstance().getLanguage(dialog.getContext()), dialog.campaign) : new RegisterModel("phone_number", "Android", username, phoneNumber, password, passwordConfirmation, dialog.selectedCountry.countryCode, referralCode, s2, ErrorReporter.getInstance().getLanguage(dialog.getContext()), dialog.campaign);
                    // enqueue sends the request asynchronously and returns at once, so onClick
                    // ends before any reply arrives.
                    ApiClient.getInstance().getApi().register(registerModel).enqueue(new RegisterCallback(dialog));
                    return;
                }
                return;
            }
            default: {
                // Also handles every kind not matched above.
                PersonalInfoActivity activity = (PersonalInfoActivity) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                activity.onBackPressed();
                // Called right after onBackPressed, so the closing screen uses the slide
                // animations.
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return;
            }
        }
    }
}
