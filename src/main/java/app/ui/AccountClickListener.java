/*
 * Turns a tap into one of ten actions, chosen by the kind code given at construction, and casts
 * target to the type that kind expects. Every branch first passes the tapped view to
 * ViewClickGuard.disableBriefly and then acts. Some branches forward the tap to a control in the
 * target's binding through performClick. Others open an activity, start a login request, dismiss a
 * dialog, toggle password visibility or go back. target and kind are final, so one instance always
 * performs the same action, and a target of the wrong type for its kind throws ClassCastException
 * on the first tap.
 */
package app.ui;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.live.rhino.R;
import com.ixvevel.app.API.Login.LoginUserName;
import com.ixvevel.app.CustomerService.CustomerServiceActivity;
import com.ixvevel.app.Message.MessageActivity;
import com.ixvevel.lg.PersonalInfo.PersonalCenterFragment;
import com.ixvevel.app.PersonalInfo.VipLevel;
import app.bank.ui.CryptoPayFragment;
import app.deposit.DepositBankAccountFragment;
import app.network.ApiClient;
import app.reload.ReloadProviderFragment;
import app.support.SupportDialog;
import app.ui.rebate.LoginCallback;
import app.ui.rebate.LoginDialog;
import app.ui.rebate.SimpleDialog;
import app.ui2.ViewClickGuard;
import settings.ChangePasswordFragment;

public final class AccountClickListener implements View.OnClickListener {
    /**
     * The object the tap acts on; its runtime type must match the class that kind casts it to.
     */
    public final Object target;
    /**
     * Picks the branch in onClick; any value other than 0 through 8, including negatives, falls
     * through to the default PersonalCenterFragment branch.
     */
    public final int kind; // 0=turnover, 1=crypto_pay, 2=deposit_bank, 3=reload, 4=support, 5=login, 6=simple_dialog, 7=change_password, 8=message, other=personal_info

    public AccountClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                TurnoverFragment frag = (TurnoverFragment) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // Opens the fragment's date spinner as if it had been tapped, so the spinner's own
                // dropdown and selection listener handle the rest.
                frag.binding.dateSpinner.performClick();
                break;
            }
            case 1: {
                CryptoPayFragment frag = (CryptoPayFragment) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // Forwards the tap to copyAccountButton so that button's own handler does the work.
                frag.binding.copyAccountButton.performClick();
                break;
            }
            case 2: {
                DepositBankAccountFragment frag = (DepositBankAccountFragment) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // Hands off to addAccountButton's own click handler, so changing that handler also
                // changes what this tap does.
                frag.binding.addAccountButton.performClick();
                break;
            }
            case 3: {
                ReloadProviderFragment frag = (ReloadProviderFragment) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // Opens the dropdown of the reload promotion spinner.
                frag.binding.reloadPromotionSpinner.performClick();
                break;
            }
            case 4: {
                SupportDialog dlg = (SupportDialog) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // The click effect plays with the tapped view and the "click" tag before the
                // activity starts.
                dlg.playClickEffect(view, "click");
                Intent intent = new Intent(dlg.getContext(), CustomerServiceActivity.class);
                // The code of the dialog's currently selected country goes to
                // CustomerServiceActivity under "selectedCountryCode"; selectedCountry must be set
                // before this tap or the field access throws NullPointerException.
                intent.putExtra("selectedCountryCode", dlg.selectedCountry.code);
                dlg.getContext().startActivity(intent);
                break;
            }
            case 5: {
                LoginDialog dlg = (LoginDialog) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // Loading is switched on before the request is enqueued; the reply arrives
                // asynchronously in LoginCallback, which holds the dialog.
                dlg.setLoading(Boolean.TRUE);
                // Only the username is trimmed: "  bob " is sent as "bob", while a password of "
                // pw " keeps its spaces.
                String username = dlg.binding.usernameInput.getText().toString().trim();
                String password = dlg.binding.passwordInput.getText().toString();
                // The first argument is the fixed string "username", followed by the entered
                // credentials.
                LoginUserName request = new LoginUserName("username", username, password);
                ApiClient.getInstance().getApi().loginByUserName(request).enqueue(new LoginCallback(dlg));
                break;
            }
            case 6: {
                SimpleDialog dlg = (SimpleDialog) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                dlg.dismiss();
                break;
            }
            case 7: {
                ChangePasswordFragment frag = (ChangePasswordFragment) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // Toggles between the two transformation singletons: masked input becomes visible
                // with the open-eye icon, and visible input becomes masked with the closed-eye
                // icon. Any other transformation method matches neither branch and nothing
                // changes.
                if (frag.binding.currentPasswordInput.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                    frag.binding.currentPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    frag.binding.oldPasswordToggle.setImageResource(R.drawable.icn_eye);
                } else if (frag.binding.currentPasswordInput.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
                    frag.binding.currentPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    frag.binding.oldPasswordToggle.setImageResource(R.drawable.icn_eye_close);
                }
                break;
            }
            case 8: {
                MessageActivity act = (MessageActivity) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // Uses the activity's own back handling, as the system back button would.
                act.onBackPressed();
                break;
            }
            default: {
                PersonalCenterFragment frag = (PersonalCenterFragment) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // onItemClick runs first with the "click" tag, then VipLevel is launched from the
                // host activity; requireActivity throws IllegalStateException if the fragment is
                // detached.
                frag.onItemClick(view, "click");
                frag.startActivity(new Intent(frag.requireActivity(), VipLevel.class));
                break;
            }
        }
    }
}
