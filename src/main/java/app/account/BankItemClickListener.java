/*
 * Click handler for one bank card row: it briefly guards the clicked view, passes the row's
 * account and position to the adapter's listener, then refreshes the adapter so the list redraws
 * after the selection is reported.
 */
package app.account;

import android.view.View;

import app.ui2.ViewClickGuard;

import com.ixvevel.app.PersonalInfo.BankCardAdapter;

public final class BankItemClickListener implements View.OnClickListener {
    public final BankCardAdapter presenter;
    public final BankAccount bankAccount;
    public final int position;

    public BankItemClickListener(BankCardAdapter presenter, BankAccount bankAccount, int position) {
        this.presenter = presenter;
        this.bankAccount = bankAccount;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BankCardAdapter presenter = this.presenter;
        ViewClickGuard.getInstance().disableBriefly(v);
        presenter.listener.onBankCardSelected(bankAccount, position);
        presenter.refresh();
    }
}
