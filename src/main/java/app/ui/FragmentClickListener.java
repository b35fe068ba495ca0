/*
 * Dispatches a click to one of six actions by integer code. The actions are opening the payout
 * date spinner, leaving deposit or withdraw screens for the personal-info screen, loading the next
 * page of betting platforms, clearing the funds input, and submitting bank details. Target is cast
 * to the type the code expects, and any code other than 0 to 4 falls to the withdraw case. The two
 * network cases turn loading on first and give the enqueued call a callback that holds the screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.ixvevel.app.AppDelegate;
import com.ixvevel.app.Funds.FundsActivity;
import com.ixvevel.app.PersonalInfo.BankInfoUpdateCallback;
import com.ixvevel.app.PersonalInfo.PersonalInfoActivity;
import com.ixvevel.app.PersonalInfo.PersonalInfoFragment;
import com.ixvevel.lg.Withdraw.WithdrawFragment;

import app.account.BankOption;
import app.deposit.DepositBankAccountFragment;
import app.network.ApiClient;
import app.ui.rebate.PageLoadCallback;
import app.ui.rebate.PagedListDialog;
import app.ui2.ViewClickGuard;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * Takes target first and action second; the action value decides which cast onClick applies to
     * target.
     */
    public FragmentClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                AffiliatePayoutFragment payoutFragment = (AffiliatePayoutFragment) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                payoutFragment.binding.dateSpinner.performClick();
                break;
            case 1:
                DepositBankAccountFragment depositFragment = (DepositBankAccountFragment) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                // pendingRefresh is set to true before the personal-info screen starts, and the
                // intent marks its origin with from_activity "deposit".
                depositFragment.pendingRefresh = true;
                Intent depositIntent = new Intent(depositFragment.requireActivity(), PersonalInfoActivity.class);
                depositIntent.putExtra("from_activity", "deposit");
                depositFragment.startActivity(depositIntent);
                break;
            case 2:
                PagedListDialog pagedDialog = (PagedListDialog) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                AppDelegate.playSoundEffect("click");
                pagedDialog.setLoading(Boolean.TRUE);

                // Requests page currentPage + 1; for example, currentPage 2 sends "3". The first
                // three arguments are empty strings, currentPage is not advanced here, and
                // PageLoadCallback receives the dialog.
                ApiClient.getInstance().getApi().getBettingPlatforms("", "", "", String.valueOf(pagedDialog.currentPage + 1)).enqueue(new PageLoadCallback(pagedDialog));
                break;
            case 3:
                FundsActivity fundsActivity = (FundsActivity) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                // Clearing sets the funds input field to an empty string.
                fundsActivity.binding.inputField.setText("");
                break;
            case 4:
                PersonalInfoFragment personalInfoFragment = (PersonalInfoFragment) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                personalInfoFragment.setLoading(Boolean.TRUE);
                // The selected item must be a BankOption; a null selection throws when its id is
                // read.
                Integer bankId = ((BankOption) personalInfoFragment.binding.bankSpinner.getSelectedItem()).id;
                // When the alternate field is shown, its text is
                // used instead of accountInput.
                String bankAccNo = personalInfoFragment.binding.altAccountInput.getVisibility() == View.VISIBLE ? personalInfoFragment.binding.altAccountInput.getText().toString().trim() : personalInfoFragment.binding.accountInput.getText().toString().trim();

                // The phone sent is selectedPrefix directly followed by the trimmed input; for
                // example, "+60" and "123" give "+60123".
                String phone = personalInfoFragment.selectedPrefix + personalInfoFragment.binding.phoneInput.getText().toString().trim();

                // The request carries bank id, account number and phone in that order;
                // BankInfoUpdateCallback receives the fragment that turned loading on.
                ApiClient.getInstance().getApi().addUserBookmark(
                        bankId,
                        bankAccNo,
                        phone).enqueue(new BankInfoUpdateCallback(personalInfoFragment));
                break;
            default:
                WithdrawFragment withdrawFragment = (WithdrawFragment) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                // Unlike the activity-based withdraw case, this one starts the personal-info
                // screen without finishing anything.
                Intent withdrawIntent = new Intent(withdrawFragment.getContext(), PersonalInfoActivity.class);
                withdrawIntent.putExtra("from_activity", "withdraw");
                withdrawFragment.startActivity(withdrawIntent);
                break;
        }
    }
}
