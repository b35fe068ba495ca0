/*
 * Routes a click to one of eight screen actions, picked by the integer kind, using the same
 * cast-then-act pattern and the same requirement to pair kind with target type. Every branch calls
 * ViewClickGuard with the clicked view before its own work. Depending on the branch, it opens
 * pickers or dialogs, navigates back, opens another activity, or sends an asynchronous transfer or
 * withdraw request. In those requests the screen is set to loading before the request is queued,
 * and the callback is given the same screen. Kinds other than 0 to 6 take the withdraw branch.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;

import app.bonus.BonusDetailFragment;
import app.deposit.DepositBankAccountFragment;
import app.network.ApiClient;
import app.ui.rebate.NonCommissionGamesDialog;
import app.ui.rebate.InstantTransferDialog;
import app.ui2.ViewClickGuard;
import app.funds.FundsCallback;
import withdraw.WithdrawCallback;

import com.live.rhino.R;
import com.ixvevel.app.Affiliate.AffiliateActivity;
import com.ixvevel.app.Funds.FundsActivity;
import com.ixvevel.app.MainActivity;
import com.ixvevel.app.Rebate.RebateActivity;
import com.ixvevel.lg.Withdraw.WithdrawFragment;
import com.ixvevel.app.Withdraw.WithdrawSubmitData;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.PreferenceStore;

import java.util.Calendar;
import java.util.Objects;

public final class DialogClickListener2 implements View.OnClickListener{
    public final int kind;
    public final Object target;

    public DialogClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            // Same as kind 0 in NavigationClickListener: opens NonCommissionGamesDialog with
            // bonusExcludedProducts.
            case 0: {
                CommissionTableFragment self = (CommissionTableFragment) target;
                Objects.requireNonNull(self);
                ViewClickGuard.getInstance().disableBriefly(v);
                NonCommissionGamesDialog dialog = new NonCommissionGamesDialog(self.requireActivity(), self.bonusExcludedProducts);
                dialog.show();
                break;
            }
            case 1: {
                DepositBankAccountFragment self = (DepositBankAccountFragment) target;
                Objects.requireNonNull(self);
                ViewClickGuard.getInstance().disableBriefly(v);
                // Both pickers start from the current date and time, read once from a single
                // Calendar so they agree.
                Calendar c=Calendar.getInstance();
                int mYear=c.get(Calendar.YEAR);
                int mMonth=c.get(Calendar.MONTH);
                int mDay=c.get(Calendar.DAY_OF_MONTH);
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMin = c.get(Calendar.MINUTE);
                DatePickerDialog dateDialog = new DatePickerDialog(self.getContext(), android.R.style.Theme_Holo_Light_Dialog_MinWidth, self.dateSetListener, mYear, mMonth, mDay);
                // The time picker uses 24-hour mode and is stored in the fragment's field rather
                // than a local. Only the date dialog is shown by this click.
                self.timePickerDialog = new TimePickerDialog(self.getContext(), android.R.style.Theme_Holo_Light_Dialog_MinWidth, self.timeSetListener, mHour, mMin, true);
                // Both dialog windows get a transparent background so that only the themed picker
                // content is drawn.
                dateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                self.timePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Dates after the moment of the click cannot be chosen.
                dateDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dateDialog.show();
                break;
            }
            case 2: {
                BonusDetailFragment self = (BonusDetailFragment) target;
                Objects.requireNonNull(self);
                ViewClickGuard.getInstance().disableBriefly(v);
                // Navigation back is left to the fragment's listener rather than handled by the
                // fragment itself.
                self.listener.onBack();
                break;
            }
            case 3: {
                InstantTransferDialog self = (InstantTransferDialog) target;
                Objects.requireNonNull(self);
                ViewClickGuard.getInstance().disableBriefly(v);
                self.submitTransfer();
                break;
            }
            case 4: {
                FundsActivity self = (FundsActivity) target;
                Objects.requireNonNull(self);
                ViewClickGuard.getInstance().disableBriefly(v);
                self.setLoading(true);
                // The amount is not trimmed here, so any spaces typed in the field are sent with
                // the number.
                String amount = self.binding.amountInput.getText().toString();
                // Sends the amount to the rewards-wallet transfer endpoint; FundsCallback, given
                // the activity, deals with the reply.
                ApiClient.getInstance().getApi().transferReWallet(amount).enqueue(new FundsCallback(self));
                break;
            }
            case 5: {
                MainActivity self = (MainActivity) target;
                Objects.requireNonNull(self);
                ViewClickGuard.getInstance().disableBriefly(v);
                self.onItemClick(v, "click");
                if (PreferenceStore.getInstance().isLoggedIn(self)) {
                    Intent intent = new Intent(self, AffiliateActivity.class);
                    self.startActivity(intent);
                } else
                    self.showUserMenu(self);
                // The language list is hidden whether or not the user was logged in.
                self.binding.emptyLayout.setVisibility(View.GONE);
                break;
            }
            case 6: {
                RebateActivity self = (RebateActivity) target;
                Objects.requireNonNull(self);
                ViewClickGuard.getInstance().disableBriefly(v);
                self.onBackPressed();
                // The slide animation is applied right after the back press, so leaving this
                // screen slides in from the left and out to the right.
                self.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            }
            default: {
                WithdrawFragment self = (WithdrawFragment) target;
                Objects.requireNonNull(self);
                ViewClickGuard.getInstance().disableBriefly(v);
                String amountStr = self.binding.withdrawAmountET.getText().toString().trim();
                // The amount is trimmed first, so a field holding only spaces is treated as empty
                // and shows the toast without sending anything.
                if (TextUtils.isEmpty(amountStr)) {
                    ErrorReporter.getInstance().showMessage(self.requireActivity(), false, self.getString(R.string.pls_enter_withdraw_amt));
                } else {
                    // balance is set to the parsed amount (" 50.5 " becomes 50.5) before loading
                    // starts and the request is sent for selectedCard. An amount that is no
                    // number, such as "." or "50,5", gets the same toast and sends nothing.
                    try {
                        self.balance = Double.parseDouble(amountStr);
                    } catch (NumberFormatException e) {
                        ErrorReporter.getInstance().showMessage(self.requireActivity(), false, self.getString(R.string.pls_enter_withdraw_amt));
                        // This break leaves the switch, so loading never starts and no request is
                        // made.
                        break;
                    }
                    self.setLoading(true);
                    // The request pairs the selected card's id with the parsed amount, e.g. card
                    // id 7 and 50.5.
                    WithdrawSubmitData data = new WithdrawSubmitData(self.selectedCard.id, self.balance);
                    ApiClient.getInstance().getApi().submitWithdraw(data).enqueue(new WithdrawCallback(self));
                }
                break;
            }
        }
    }

}
