/*
 * Dispatches simple clicks for several screens through one listener. The constructor stores a
 * target and an action code, and onClick casts the target to the type the action expects. Each
 * branch passes the clicked view to ViewClickGuard and then does one of six things: forwards a
 * click to the date button, closes the support dialog after cancelling its pending hide task,
 * dismisses a rebate dialog, opens customer service for the register dialog's country, or goes
 * back from a reward box or VIP screen. Any code not handled by the numbered cases falls to the
 * VipLevel branch.
 */
package app.deposit;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.ixvevel.app.CustomerService.CustomerServiceActivity;
import com.ixvevel.app.Mission.RewardBoxActivity;
import com.ixvevel.app.PersonalInfo.VipLevel;

import app.support.HideRunnable;
import app.support.SupportDialog;
import app.ui.rebate.RegisterDialog;
import app.ui.rebate.RebateConfirmDialog;
import app.ui2.ViewClickGuard;

// 处理不同View的简单点击回调
public final class ViewClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ViewClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // 转发点击到 dateButton
                DepositBankAccountFragment f = (DepositBankAccountFragment) this.target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // Reuses the date button's own click handling, so both views open the same picker
                // flow.
                f.binding.dateButton.performClick();
                break;

            case 1:
                // 关闭按钮 → 取消延迟任务并关闭对话框
                SupportDialog s = (SupportDialog) this.target;
                ViewClickGuard.getInstance().disableBriefly(view);
                s.onItemClick(view, "click");
                Handler handler = s.hideHandler;
                // Both null checks allow a dialog whose hide task was never scheduled; removing
                // the pending runnable keeps it from running after the dialog is dismissed.
                if (handler != null) {
                    HideRunnable runnable = s.hideRunnable;
                    if (runnable != null) {
                        handler.removeCallbacks(runnable);
                    }
                }
                // Clearing both fields drops the references, so a later close finds nothing to
                // cancel.
                s.hideHandler = null;
                s.hideRunnable = null;
                s.dismiss();
                break;

            case 2:
                // 关闭对话框
                RebateConfirmDialog d = (RebateConfirmDialog) this.target;
                ViewClickGuard.getInstance().disableBriefly(view);
                d.dismiss();
                break;

            case 3:
                // "客服中心"按钮 → 以 selectedCountryCode 跳转 CustomerServiceActivity
                RegisterDialog n = (RegisterDialog) this.target;
                ViewClickGuard.getInstance().disableBriefly(view);
                n.onItemClick(view, "click");
                Intent intent = new Intent(n.getContext(), CustomerServiceActivity.class);
                // The country code travels under the "selectedCountryCode" key, read from the
                // dialog's country.
                intent.putExtra("selectedCountryCode", n.country.code);
                // The activity is started from the dialog's own context.
                n.getContext().startActivity(intent);
                break;

            case 4:
                // RewardBoxActivity 返回按钮 → onBackPressed()
                RewardBoxActivity activity = (RewardBoxActivity) this.target;
                ViewClickGuard.getInstance().disableBriefly(view);
                activity.onBackPressed();
                break;

            default:
                // VipLevel 返回按钮 → trackClick(view, "click") + onBackPressed()
                VipLevel v = (VipLevel) this.target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // The click is reported before onBackPressed, while the screen is still active.
                v.onItemClick(view, "click");
                v.onBackPressed();
                break;
        }
    }
}
