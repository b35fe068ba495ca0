/*
 * Handles taps for five screens, selected by the kind code, and casts target to the matching type.
 * After passing the view to ViewClickGuard.disableBriefly, a branch does one of five things. It
 * opens the commission type spinner, submits an instant transfer, requests funds, adds a bank card
 * if the limit allows it, or refreshes the rebate wallet balance. Any kind other than 0 through 3,
 * including negatives, takes the rebate branch.
 */
package app.ui;

import android.view.View;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.Funds.FundsActivity;
import com.ixvevel.lg.PersonalInfo.BankCardFragment;
import com.ixvevel.app.PersonalInfo.PersonalInfoActivity;
import com.ixvevel.app.PersonalInfo.PersonalInfoFragment;
import com.ixvevel.app.Rebate.RebateActivity;
import app.binding.ActivityRebateBinding;
import app.funds.FundsCallback;
import app.network.ApiClient;
import app.ui.rebate.InstantTransferDialog;
import app.ui2.ViewClickGuard;

public final class MiscClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind; // 0=commission, 1=instant_transfer, 2=funds, 3=bank_card, other=rebate

    public MiscClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                CommissionTxnFragment frag = (CommissionTxnFragment) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // Opens the commission type spinner's dropdown, leaving the choice to that
                // spinner's selection listener.
                frag.binding.typeSpinner.performClick();
                break;
            }
            case 1: {
                InstantTransferDialog dlg = (InstantTransferDialog) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                dlg.submitTransfer();
                break;
            }
            case 2: {
                FundsActivity act = (FundsActivity) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // Loading goes on before the funds request is enqueued; FundsCallback holds the
                // activity to receive the asynchronous reply.
                act.setLoading(Boolean.TRUE);
                String accountNo = act.binding.accountInput.getText().toString().trim();
                ApiClient.getInstance().getApi().getFunds().enqueue(new FundsCallback(act));
                break;
            }
            case 3: {
                BankCardFragment frag = (BankCardFragment) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // A non-positive limit only logs a message. Otherwise the card count is compared
                // to the limit: with limit 3 and three cards, acc_limit_err is shown formatted
                // with "3", and with two cards the add screen opens.
                if (frag.limit > 0) {
                    if (frag.bankCards.size() >= frag.limit) {
                        String msg = String.format(frag.getString(R.string.acc_limit_err), String.valueOf(frag.limit));
                        ErrorReporter.getInstance().showMessage(frag.getContext(), Boolean.FALSE, msg);
                    } else {
                        // frag.listener must be a PersonalInfoActivity; the new
                        // PersonalInfoFragment receives the current card list.
                        PersonalInfoActivity act = (PersonalInfoActivity) frag.listener;
                        PersonalInfoFragment personalInfoFrag = new PersonalInfoFragment(act, frag.bankCards);
                        androidx.fragment.app.FragmentManager fragmentManager = act.getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // replace swaps whatever fragment is in the container, and addToBackStack
                        // lets back return to the card list.
                        transaction.replace(act.binding.fragmentContainer.getId(), personalInfoFrag, null).addToBackStack(null);
                        transaction.commit();
                    }
                } else {
                    ErrorReporter.logMessage("Bank Card Limit not in positive integer.");
                }
                break;
            }
            default: {
                RebateActivity act = (RebateActivity) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // onItemClick receives the "click" tag before the refresh starts.
                act.onItemClick(view, "click");
                // The spin animation starts first; refreshWalletBalance then gets the same refresh
                // icon, the amountView to update and the "Rebate" tag.
                act.binding.refreshIcon.startAnimation(act.createSpinAnimation());
                ActivityRebateBinding binding = act.binding;
                act.refreshWalletBalance(act, binding.refreshIcon, binding.amountView, "Rebate");
                break;
            }
        }
    }
}
