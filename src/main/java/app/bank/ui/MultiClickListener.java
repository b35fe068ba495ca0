/*
 * Routes clicks from several screens through one class, by kind and target. Kind 0 submits a
 * deposit from CryptoPayFragment, 1 copies an account number, 2 and 4 close dialogs, and 3 closes
 * RegisterDialog after cancelling its pending auto dismiss; any other kind opens a RegisterDialog
 * from MainActivity. Each branch first calls disableBriefly on the clicked view. target is cast to
 * the type kind expects, so a wrong pairing throws ClassCastException.
 */
package app.bank.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.live.rhino.R;
import com.ixvevel.app.Deposit.DepositActivity;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.MainActivity;
import app.account.BankAccount;
import app.deposit.DepositBankAccountFragment;
import app.network.DepositSubmitter;
import app.reload.PromotionItem;
import app.ui.rebate.NonRebateGamesDialog;
import app.ui.rebate.MessageDialog;
import app.ui.rebate.RegisterDialog;
import app.ui2.ViewClickGuard;
import app.auth.AutoDismissTask;

public final class MultiClickListener implements View.OnClickListener {

    /**
     * Values above 4, and negatives, use the default branch.
     */
    public final int kind;
    public final Object target;

    public MultiClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                CryptoPayFragment fragment = (CryptoPayFragment) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                // hasBankAccount is set by BankItemSelectedListener, and only for a real
                // account. The placeholder entry leads to the valid_bank_selected message instead
                // of a submit.
                if (fragment.hasBankAccount) {
                    // Amount and reference are trimmed and sent as text; this branch does no
                    // numeric check.
                    String amount = fragment.binding.amountInput.getText().toString().trim();
                    // hasBankAccount being true means the spinner's selected item is a real
                    // BankAccount, whose id is sent as a string.
                    String bankAccountId = String.valueOf(((BankAccount) fragment.binding.bankAccountSpinner.getSelectedItem()).id);
                    String reference = fragment.binding.referenceInput.getText().toString().trim();
                    // promotionSpinner must have a selected PromotionItem at this point.
                    String promotionCode = ((PromotionItem) fragment.binding.promotionSpinner.getSelectedItem()).code;
                    // The fragment must be hosted by DepositActivity for this cast to work.
                    DepositActivity depositActivity = (DepositActivity) fragment.getActivity();
                    // Network, payment code and network id come from fragment state set earlier by
                    // BankSelectListener or a network pick; selectedNetworkId is sent as a string.
                    DepositSubmitter.getInstance().submitDeposit(depositActivity, fragment.getContext(), fragment.depositTime, amount, bankAccountId, reference, promotionCode, fragment.providerCode, fragment.networkCode, fragment.selectedPaymentCode, String.valueOf(fragment.selectedNetworkId), fragment.receiptPart, fragment.depositListener);
                } else {
                    ErrorReporter.getInstance().showMessage(fragment.getContext(), false, fragment.requireActivity().getResources().getString(R.string.valid_bank_selected));
                }
                return;
            }
            case 1: {
                DepositBankAccountFragment fragment = (DepositBankAccountFragment) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                ((ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("acc_no", fragment.binding.accountNumberText.getText().toString()));
                ErrorReporter.getInstance().showMessage(fragment.getContext(), true, fragment.requireActivity().getResources().getString(R.string.copy_successful));
                return;
            }
            case 2: {
                NonRebateGamesDialog dialog = (NonRebateGamesDialog) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                dialog.dismiss();
                return;
            }
            case 3: {
                RegisterDialog dialog = (RegisterDialog) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                dialog.onItemClick(v, "click");
                Handler handler = dialog.handler;
                // The pending task is removed only when both the handler and the task exist.
                if (handler != null) {
                    AutoDismissTask autoDismissTask = dialog.autoDismissTask;
                    if (autoDismissTask != null) {
                        handler.removeCallbacks(autoDismissTask);
                    }
                }
                // Both fields are cleared so a later click finds nothing to cancel and the
                // dismissed dialog holds no task.
                dialog.handler = null;
                dialog.autoDismissTask = null;
                dialog.dismiss();
                return;
            }
            case 4: {
                MessageDialog dialog = (MessageDialog) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                dialog.onItemClick(v, "click");
                dialog.dismiss();
                return;
            }
            default: {
                MainActivity activity = (MainActivity) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                // The click is reported and device info is uploaded before the dialog is shown.
                activity.onItemClick(v, "popup");
                activity.uploadDeviceInfo(activity);
                new RegisterDialog(activity, activity.countryInfo, activity).show();
                // The language list is hidden once the popup has opened.
                activity.binding.emptyLayout.setVisibility(View.GONE);
                return;
            }
        }
    }
}
