/*
 * Dispatches clicks for several screens through one listener. The constructor stores a target
 * object and an action code, and onClick casts the target to the type that action expects before
 * running that screen's handler. Each branch first passes the clicked view to ViewClickGuard. It
 * then forwards a click, opens personal info, toggles password visibility, swaps a login-required
 * dialog for a login dialog, or reports and closes a register dialog. If the target's runtime type
 * does not match the action, the cast throws ClassCastException.
 */
package app.deposit;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.live.rhino.R;
import com.ixvevel.app.LoginDismissListener;
import com.ixvevel.app.LoginPromptCallback;
import com.ixvevel.app.MainActivity;
import com.ixvevel.app.PersonalInfo.PersonalInfoActivity;

import app.reload.ReloadProviderFragment;
import app.support.SupportDialog;
import app.ui.rebate.LoginDialog;
import app.ui.rebate.RegisterDialog;
import dialogs.LoginRequiredDialog;
import app.ui2.ViewClickGuard;

// 多个界面共用的点击回调，按 action 分发
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Set once at construction, so each instance always runs the same branch.
     */
    public final int action;
    /**
     * Typed as Object so one class can serve unrelated screens; its runtime class must be the one
     * the action's branch casts to.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // 转发点击到 receiptButton
                DepositBankAccountFragment f = (DepositBankAccountFragment) this.target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // Reuses the receipt button's own click handling, so both views trigger the same
                // behaviour.
                f.binding.receiptButton.performClick();
                break;

            case 1:
                // 打开个人信息页
                ReloadProviderFragment reload = (ReloadProviderFragment) this.target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // Raised before PersonalInfoActivity starts; this listener only sets the flag and
                // never clears it.
                reload.pendingRefresh = true;
                Intent intent = new Intent(reload.requireContext(), PersonalInfoActivity.class);
                // Tags the launch with the key "from_activity" and the value "deposit".
                intent.putExtra("from_activity", "deposit");
                reload.startActivity(intent);
                break;

            case 2:
                // 切换密码可见性
                SupportDialog support = (SupportDialog) this.target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // Compares against the shared singleton instances; a field holding any other
                // transformation method matches neither branch, so the click changes nothing.
                if (support.binding.passwordInput.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                    support.binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Visible text gets the open-eye icon and masked text gets the closed-eye
                    // icon, which keeps the icon in step with the field state.
                    support.binding.passwordToggleIcon.setImageResource(R.drawable.icn_eye);
                } else if (support.binding.passwordInput.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
                    support.binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    support.binding.passwordToggleIcon.setImageResource(R.drawable.icn_eye_close);
                }
                break;

            case 3:
                // 关闭对话框并打开登录对话框
                LoginRequiredDialog payout = (LoginRequiredDialog) this.target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // The dialog is dismissed before the login dialog is created, so the two are never
                // shown together.
                payout.dismiss();
                // The activity is reached through the dialog's callback, which must be a
                // LoginPromptCallback whose host is a MainActivity.
                MainActivity main = (MainActivity) ((LoginPromptCallback) payout.callback).host;
                main.pendingLoginRefresh = true;
                main.uploadDeviceInfo(main);
                LoginDialog loginDialog = new LoginDialog(main, main);
                // The dismiss listener is attached before show, so it is in place however the
                // dialog closes.
                loginDialog.setOnDismissListener(new LoginDismissListener(main));
                loginDialog.show();
                break;

            // Any action other than 0–3 treats target as a RegisterDialog.
            default:
                // 上报点击并关闭弹窗
                RegisterDialog notice = (RegisterDialog) this.target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // The click is reported while the dialog is still open, before close runs.
                notice.onItemClick(view, "click");
                notice.close();
                break;
        }
    }
}
