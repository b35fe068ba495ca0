/*
 * One click listener class serves several screens: kind picks the action and target holds the
 * screen or dialog, which onClick casts to the type that kind expects. Each branch first calls
 * ViewClickGuard's disableBriefly on the tapped view and then acts, except the deposit branch,
 * which does nothing at all unless the platform_wallet flag in the app config is true. A kind
 * outside 0 to 5 falls to the default branch, which treats target as an IndividualReportFragment.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.account.IndividualReportFragment;
import app.history.HistoryFragment;
import app.ui.rebate.NonCommissionGamesDialog;
import app.ui.rebate.InstantTransferDialog;
import app.ui2.ViewClickGuard;

import com.ixvevel.app.AppConfig;
import com.ixvevel.app.BaseActivity;
import com.ixvevel.app.Deposit.DepositActivity;
import com.ixvevel.app.MainActivity;
import com.ixvevel.app.Message.MessageActivity;
import com.ixvevel.app.PreferenceStore;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * kind and target must agree: a target of another type than the branch for kind expects throws
     * ClassCastException on the first click, not at construction.
     */
    public final int kind; public final Object target;
    @Override public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DownlineFragment fragment = (DownlineFragment) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                fragment.filterDownlines();
                return;
            }
            case 1: {
                // The DepositActivity target is held as a BaseActivity, so only methods reachable
                // through BaseActivity are called on it here.
                BaseActivity activity = (DepositActivity) target;
                if (AppConfig.getInstance().toJson().optBoolean("platform_wallet")) {
                    ViewClickGuard.getInstance().disableBriefly(view);
                    activity.onItemClick(view, "click");
                    activity.openPersonalInfo();
                }
                return;
            }
            case 2: {
                InstantTransferDialog dialog = (InstantTransferDialog) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // The listener runs before dismiss, so it reads the dialog's url, redirect and
                // screen while the dialog is still showing.
                dialog.listener.onAppMissing(dialog.url, dialog.redirectUrl, dialog.screen);
                dialog.dismiss();
                return;
            }
            case 3: {
                Dialog dialog = (NonCommissionGamesDialog) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                dialog.dismiss();
                return;
            }
            case 4: {
                HistoryFragment fragment = (HistoryFragment) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // This opens the date filter as if the spinner itself were tapped.
                fragment.binding.dateSpinner.performClick();
                return;
            }
            case 5: {
                MainActivity activity = (MainActivity) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                activity.onItemClick(view, "click");
                if (PreferenceStore.getInstance().isLoggedIn(activity)) {
                    // Request code 10 is the value the activity's onActivityResult receives when
                    // the message screen returns.
                    activity.startActivityForResult(new Intent(activity, MessageActivity.class), 10);
                } else {
                    activity.showUserMenu(activity);
                }
                // The empty layout is hidden on both the logged-in path and the login-prompt path.
                activity.binding.emptyLayout.setVisibility(View.GONE);
                return;
            }
            default: {
                IndividualReportFragment fragment = (IndividualReportFragment) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                fragment.binding.timeSettingSpinner.performClick();
                return;
            }
        }
    }
    /**
     * The constructor takes target before kind, the reverse of the field order, so new
     * ActionClickListener3(this, 0) means target this and kind 0.
     */
    public ActionClickListener3(Object target, int kind) { this.kind = kind; this.target = target; }
}
