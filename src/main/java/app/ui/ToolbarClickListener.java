/*
 * Handles toolbar and header taps for seven targets, picked by the kind code, and casts target to
 * the type that code expects. Every branch passes the view to ViewClickGuard.disableBriefly and
 * then does one thing. It opens a spinner's dropdown, goes back with a slide animation, dismisses
 * a dialog, or opens rebates or the user menu depending on login state.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.live.rhino.R;
import com.ixvevel.app.AppDelegate;
import com.ixvevel.app.Deposit.DepositActivity;
import com.ixvevel.app.MainActivity;
import com.ixvevel.app.PreferenceStore;
import com.ixvevel.app.Rebate.RebateActivity;
import app.account.BettingRecordFragment;
import app.bonus.BonusDialogFragment;
import rebate.RebatePayoutFragment;
import app.ui.rebate.InstantTransferDialog;
import app.ui2.ViewClickGuard;

public final class ToolbarClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * Values outside 0 through 5, including negatives, all land in the RebatePayoutFragment
     * branch.
     */
    public final int kind; // 0=commission, 1=deposit, 2=bonus_dlg, 3=instant_transfer, 4=main_activity, 5=betting_record, other=rebate_payout

    public ToolbarClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                CommissionTxnFragment frag = (CommissionTxnFragment) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // Opens the commission date spinner's dropdown as if it had been tapped.
                frag.binding.dateSpinner.performClick();
                break;
            }
            case 1: {
                DepositActivity act = (DepositActivity) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                act.onBackPressed();
                // Placed after onBackPressed so the closing transition uses the slide-in-left,
                // slide-out-right pair.
                act.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            }
            case 2: {
                BonusDialogFragment dlg = (BonusDialogFragment) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                ViewClickGuard.getInstance().disableBriefly(view);
                // The click sound plays before the dialog is dismissed.
                AppDelegate.playSoundEffect("click");
                dlg.dismiss();
                break;
            }
            case 3: {
                InstantTransferDialog dlg = (InstantTransferDialog) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // The listener receives the dialog's url, redirectUrl and screen first, and the
                // dialog is dismissed afterwards.
                dlg.listener.onAppMissing(dlg.url, dlg.redirectUrl, dlg.screen);
                dlg.dismiss();
                break;
            }
            case 4: {
                MainActivity act = (MainActivity) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                act.onItemClick(view, "click");
                // A logged-in user goes to RebateActivity and anyone else sees the user menu;
                // either way emptyLayout is hidden afterwards.
                if (PreferenceStore.getInstance().isLoggedIn(act)) {
                    act.startActivity(new Intent(act, RebateActivity.class));
                } else {
                    act.showUserMenu(act);
                }
                act.binding.emptyLayout.setVisibility(View.GONE);
                break;
            }
            case 5: {
                BettingRecordFragment frag = (BettingRecordFragment) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // Opens the betting record platform spinner's dropdown.
                frag.binding.platformSpinner.performClick();
                break;
            }
            default: {
                RebatePayoutFragment frag = (RebatePayoutFragment) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // Opens the rebate payout date spinner's dropdown.
                frag.binding.dateSpinner.performClick();
                break;
            }
        }
    }
}
