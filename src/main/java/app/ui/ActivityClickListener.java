/*
 * Routes a click to one of eight screen actions, chosen by an integer code fixed at construction.
 * One listener class serves the affiliate, deposit, dialog, funds, personal-info, wallet and
 * withdraw screens. onClick casts target to the type that code expects, then works directly on
 * that object's fields and methods. If the code and the target's type do not match, the cast
 * throws a ClassCastException. Codes 0 to 6 have their own cases, and any other value falls to the
 * withdraw case. Each case calls ViewClickGuard's disableBriefly on the clicked view before doing
 * its own work.
 */
package app.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.live.rhino.R;
import app.account.BankAccount;
import app.account.WalletFragment;
import app.account.WalletSelection;
import app.deposit.DepositBankAccountFragment;
import app.focus.DispatchRunnable;
import app.focus.VerifyDialog;
import app.network.DepositSubmitter;
import app.reload.PromotionItem;
import app.ui2.ViewClickGuard;
import app.ui.rebate.PagedListDialog;
import com.ixvevel.app.Affiliate.AffiliateActivity;
import com.ixvevel.app.AppDelegate;
import com.ixvevel.app.Deposit.DepositActivity;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.Funds.FundsActivity;
import com.ixvevel.app.PersonalInfo.PersonalInfoActivity;
import com.ixvevel.app.PersonalInfo.PersonalInfoDetailFragment;
import com.ixvevel.app.PersonalInfo.PersonalInfoFragment;
import com.ixvevel.app.Withdraw.WithdrawActivity;

/**
 * Holds no state beyond the two final fields, so one instance carries a single fixed pairing of
 * screen and action.
 */
public final class ActivityClickListener implements View.OnClickListener {

    // Selects which screen's handler runs; target is that screen.
    public final int action;
    public final Object target;


    /**
     * Takes target first and action second, which is the reverse of the field order; the action
     * value decides which cast onClick applies to target.
     */
    public ActivityClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                AffiliateActivity affiliateActivity = (AffiliateActivity) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                affiliateActivity.onItemClick(v, "click");
                // The spin animation starts before refreshWalletBalance is called. That method is
                // handed the same icon and the balance view, along with the label "Affiliate".
                affiliateActivity.binding.refreshIcon.startAnimation(affiliateActivity.createSpinAnimation());
                affiliateActivity.refreshWalletBalance(affiliateActivity, affiliateActivity.binding.refreshIcon, affiliateActivity.binding.balanceView, "Affiliate");
                break;
            case 1:
                DepositBankAccountFragment depositFragment = (DepositBankAccountFragment) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                // Two checks run in order. If hasBankAccount is false, valid_bank_selected is shown.
                // If hasBankAccount is true but uploadPart is null, valid_receipt is shown. Only when
                // both pass is the deposit submitted.
                if (depositFragment.hasBankAccount) {
                    if (depositFragment.uploadPart != null) {
                        // Amount, note and reference text are trimmed of surrounding whitespace
                        // before they are passed on.
                        String amt = depositFragment.binding.amountInput.getText().toString().trim();
                        String note = depositFragment.binding.noteInput.getText().toString().trim();

                        // Both spinners must have a selection here. A null selected item would
                        // throw when reading .id or .code.
                        BankAccount bankAccount = (BankAccount) depositFragment.binding.bankSpinner.getSelectedItem();
                        String bankId = String.valueOf(bankAccount.id);
                        String refNo = depositFragment.binding.referenceInput.getText().toString().trim();
                        PromotionItem selectedPromo = (PromotionItem) depositFragment.binding.promotionSpinner.getSelectedItem();
                        String promoId = selectedPromo.code;

                        // The cast requires the value returned by getActivity() to be a DepositActivity.
                        // The picked transfer time goes as "dt_te" and the amount as "dt_at".
                        DepositActivity dp = (DepositActivity) depositFragment.getActivity();
                        // submitDeposit takes its values by position. depositTime, providerCode,
                        // selectedBankCode, selectedPaymentCode, selectedBankId and uploadPart
                        // come from the fragment's fields, not its views, and depositListener is
                        // passed last.
                        DepositSubmitter.getInstance().submitDeposit(dp,
                                depositFragment.getContext(),
                                depositFragment.depositTime,
                                amt,
                                bankId,
                                refNo,
                                promoId,
                                depositFragment.providerCode,
                                depositFragment.selectedBankCode,
                                depositFragment.selectedPaymentCode,
                                String.valueOf(depositFragment.selectedBankId),
                                depositFragment.uploadPart,
                                depositFragment.depositListener);
                    } else {
                        // getContext() supplies the context for the message, while
                        // requireActivity() supplies the resources; requireActivity throws if the
                        // fragment is not attached to an activity.
                        ErrorReporter.getInstance().showMessage(depositFragment.getContext(), false, depositFragment.requireActivity().getResources().getString(R.string.valid_receipt));
                    }
                } else {
                    ErrorReporter.getInstance().showMessage(depositFragment.getContext(), false, depositFragment.requireActivity().getResources().getString(R.string.valid_bank_selected));
                }
                break;
            case 2:
                PagedListDialog dialog = (PagedListDialog) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                // Plays the click sound directly, without an onItemClick call on the dialog.
                AppDelegate.playSoundEffect("click");
                ((PersonalInfoDetailFragment) dialog.host).refresh();
                dialog.dismiss();
                break;
            case 3:
                VerifyDialog verifyDialog = (VerifyDialog) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                verifyDialog.onItemClick(v, "click");
                // Cancel the pending callback before closing.
                Handler handler = verifyDialog.handler;
                // Either field may already be null, so each is checked before removeCallbacks.
                // Both are then set to null, which drops the dialog's references to them.
                if (handler != null) {
                    DispatchRunnable runnable = verifyDialog.dispatchRunnable;
                    if (runnable != null) {
                        handler.removeCallbacks(runnable);
                    }
                }
                verifyDialog.handler = null;
                verifyDialog.dispatchRunnable = null;
                // onClosed is called after dismiss, so the listener is notified once the dialog is
                // already closing.
                verifyDialog.dismiss();
                verifyDialog.listener.onClosed();
                break;
            case 4:
                FundsActivity fundsActivity = (FundsActivity) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                // Back navigation is left to the activity's own onBackPressed handling.
                fundsActivity.onBackPressed();
                break;
            case 5:
                PersonalInfoFragment personalInfoFragment = (PersonalInfoFragment) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                ((PersonalInfoActivity) personalInfoFragment.listener).goBack();
                break;
            case 6:
                WalletFragment walletFragment = (WalletFragment) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                // Clear the current wallet selection.
                walletFragment.hasToSelection = false;
                // This reads toIndex before it is reset, so the flag is cleared on the wallet that
                // was actually selected. For example, with toIndex 3, wallet 3 loses selectedAsTo
                // and only then does toIndex become 0.
                walletFragment.walletList.get(walletFragment.toIndex).selectedAsTo = false;
                walletFragment.selectedToWallet = new WalletSelection();
                walletFragment.toIndex = 0;
                // The adapter is refreshed after the model flags change so the list reflects the
                // cleared selection.
                walletFragment.walletAdapter.refresh();
                // The "to" box goes back to its empty look: no image, an empty name and the
                // default rounded background.
                walletFragment.binding.toWalletImage.setImageDrawable(null);
                walletFragment.binding.toWalletName.setText("");
                walletFragment.binding.toWalletBox.setBackgroundResource(R.drawable.darkblue_rounded_corner_white_border);
                break;
            default:
                WithdrawActivity withdrawActivity = (WithdrawActivity) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                // The intent marks its origin with from_activity "withdraw"; finish runs after
                // startActivity, so the withdraw screen closes once the personal-info screen is
                // launched.
                Intent intent = new Intent(withdrawActivity, PersonalInfoActivity.class);
                intent.putExtra("from_activity", "withdraw");
                withdrawActivity.startActivity(intent);
                withdrawActivity.finish();
                break;
        }
    }
}
