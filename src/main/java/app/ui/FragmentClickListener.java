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

/**
 * Dispatches clicks for several screens. Any action outside 0–4 falls to the default branch, which
 * expects a WithdrawFragment.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public FragmentClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                AffiliatePayoutFragment instance = (AffiliatePayoutFragment) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                instance.binding.dateSpinner.performClick();
                break;
            case 1:
                DepositBankAccountFragment instance1 = (DepositBankAccountFragment) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                // The flag is set before the launch.
                instance1.pendingPermissionRequest = true;
                Intent intent1 = new Intent(instance1.requireActivity(), PersonalInfoActivity.class);
                intent1.putExtra("from_activity", "deposit");
                instance1.startActivity(intent1);
                break;
            case 2:
                PagedListDialog instance2 = (PagedListDialog) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                AppDelegate.playSoundEffect("click");
                instance2.setLoading(Boolean.TRUE);

                // Requests the page after the current one: currentPage 2 sends "3". currentPage is
                // not advanced here.
                ApiClient.getInstance().getApi().getBettingPlatforms("", "", "", String.valueOf(instance2.currentPage + 1)).enqueue(new PageLoadCallback(instance2));
                break;
            case 3:
                FundsActivity instance3 = (FundsActivity) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                instance3.binding.inputField.setText("");
                break;
            case 4:
                PersonalInfoFragment instance4 = (PersonalInfoFragment) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                instance4.setLoading(Boolean.TRUE);
                // The spinner's selection must be a non-null BankOption.
                Integer bankId = ((BankOption) instance4.binding.bankSpinner.getSelectedItem()).id;
                // When the alternate field is shown, its text is
                // used instead of accountInput.
                String bankAccNo = instance4.binding.altAccountInput.getVisibility() == View.VISIBLE ? instance4.binding.altAccountInput.getText().toString().trim() : instance4.binding.accountInput.getText().toString().trim();

                // The phone is the prefix plus the trimmed input: prefix "+1" and input " 555 "
                // give "+1555".
                String phone = instance4.selectedPrefix + instance4.binding.phoneInput.getText().toString().trim();

                ApiClient.getInstance().getApi().addUserBookmark(
                        bankId,
                        bankAccNo,
                        phone).enqueue(new BankInfoUpdateCallback(instance4));
                break;
            default:
                WithdrawFragment instance5 = (WithdrawFragment) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                Intent intent2 = new Intent(instance5.getContext(), PersonalInfoActivity.class);
                intent2.putExtra("from_activity", "withdraw");
                instance5.startActivity(intent2);
                break;
        }
    }
}
