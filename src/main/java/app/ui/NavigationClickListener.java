/*
 * Routes a click to one of six screen actions, picked by the integer kind, casting the stored
 * target to the type each branch expects. Every branch calls ViewClickGuard with the clicked view
 * before its own work. Depending on the branch, it shows or dismisses a dialog, clears an input,
 * starts a rebate transfer request, or opens another activity. Kinds other than 0 to 4 take the
 * default branch, which expects a WithdrawFragment.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.network.ApiClient;
import app.ui.rebate.NonCommissionGamesDialog;
import app.ui.rebate.InstantTransferDialog;
import app.ui2.ViewClickGuard;
import rebate.CollectRebateCallback;
import rebate.MyRebateFragment;

import com.ixvevel.app.Funds.FundsActivity;
import com.ixvevel.app.MainActivity;
import com.ixvevel.app.PersonalInfo.PersonalInfoActivity;
import com.ixvevel.lg.Withdraw.WithdrawFragment;

import java.util.Objects;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavigationClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                CommissionTableFragment self = (CommissionTableFragment) target;
                Objects.requireNonNull(self);
                ViewClickGuard.getInstance().disableBriefly(v);
                NonCommissionGamesDialog dialog = new NonCommissionGamesDialog(self.requireActivity(), self.bonusExcludedProducts);
                dialog.show();
                break;
            }
            case 1: {
                InstantTransferDialog self = (InstantTransferDialog) target;
                Objects.requireNonNull(self);
                ViewClickGuard.getInstance().disableBriefly(v);
                // Closes the transfer dialog without submitting anything.
                self.dismiss();
                break;
            }
            case 2: {
                FundsActivity self = (FundsActivity) target;
                Objects.requireNonNull(self);
                ViewClickGuard.getInstance().disableBriefly(v);
                // Empties the search field; any text watcher on it will see the change to "".
                self.binding.searchInput.setText("");
                break;
            }
            case 3: {
                MainActivity self = (MainActivity) target;
                Objects.requireNonNull(self);
                ViewClickGuard.getInstance().disableBriefly(v);
                self.onItemClick(v, "click");
                // Banner handling is left to the activity after the item click has been recorded.
                self.onBannerClick();
                // The language list is hidden only after the banner handler has run.
                self.binding.emptyLayout.setVisibility(View.GONE);
                break;
            }
            case 4: {
                MyRebateFragment self = (MyRebateFragment) target;
                Objects.requireNonNull(self);
                ViewClickGuard.getInstance().disableBriefly(v);
                // Loading is turned on before the request goes out; CollectRebateCallback receives
                // the fragment to process the reply.
                self.setLoading(true);
                String amount = self.binding.withdrawRebateAmountET.getText().toString();
                // Uses the same rewards-wallet transfer endpoint as the funds screen, but with the
                // rebate amount, which is not trimmed, and a rebate-specific callback.
                ApiClient.getInstance().getApi().transferReWallet(amount).enqueue(new CollectRebateCallback(self));
                break;
            }
            default: {
                WithdrawFragment self = (WithdrawFragment) target;
                Objects.requireNonNull(self);
                ViewClickGuard.getInstance().disableBriefly(v);
                Intent intent = new Intent(self.getContext(), PersonalInfoActivity.class);
                // The extra "from_activity" set to "withdraw" tells PersonalInfoActivity which
                // screen opened it.
                intent.putExtra("from_activity", "withdraw");
                self.startActivity(intent);
                break;
            }
        }
    }
}
