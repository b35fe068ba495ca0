/*
 * Sends a tap to one of eleven actions, chosen by the kind code fixed at construction, and casts
 * target to the type that kind expects. Each branch first hands the view to
 * ViewClickGuard.disableBriefly and then works on the target's binding and fields. The actions
 * are: filter turnovers, copy an account number, open personal info, submit a reload deposit,
 * check and send a new password, dismiss a dialog, show a verify dialog, or go back. The deposit
 * and password branches read text fields and pass them to network helpers along with callbacks
 * that hold the target, so results come back asynchronously.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.live.rhino.R;
import com.ixvevel.app.AppDelegate;
import com.ixvevel.app.API.Login.ForgotPassword;
import com.ixvevel.app.Deposit.DepositActivity;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.Mission.MissionActivity;
import com.ixvevel.app.PersonalInfo.PersonalInfoActivity;
import com.ixvevel.lg.PersonalInfo.PersonalCenterFragment;
import com.ixvevel.app.SubGameActivity;
import app.bank.ui.CryptoPayFragment;
import app.deposit.DepositBankAccountFragment;
import app.focus.VerifyDialog;
import app.network.ApiClient;
import app.network.DepositSubmitter;
import app.reload.PromotionItem;
import app.reload.ReloadProviderFragment;
import app.support.SupportCallback;
import app.support.SupportDialog;
import app.ui.rebate.LoginDialog;
import app.ui.rebate.RebateDetailsDialog;
import app.ui2.ViewClickGuard;
import settings.SettingsFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ActionClickListener2 implements View.OnClickListener {
    public final Object target;
    /**
     * Values 0 through 9 pick a case; any other value, including negatives, is treated as a
     * SubGameActivity target.
     */
    public final int kind; // 0=turnover, 1=crypto_pay, 2=deposit_bank, 3=reload, 4=support, 5=login, 6=rebate_details, 7=settings, 8=mission, 9=personal_info, other=sub_game

    public ActionClickListener2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                TurnoverFragment frag = (TurnoverFragment) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // The same filterTurnovers call that EditorActionListener makes on the keyboard's
                // search action.
                frag.filterTurnovers();
                break;
            }
            case 1: {
                CryptoPayFragment frag = (CryptoPayFragment) target;
                // Replaces the system clipboard content with the displayed account number as plain
                // text labelled "acc_no", then shows the copy_successful message with a TRUE flag.
                ViewClickGuard.getInstance().disableBriefly(view);
                ((ClipboardManager) frag.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(
                        ClipData.newPlainText("acc_no", frag.binding.accountNumberText.getText().toString()));
                ErrorReporter.getInstance().showMessage(frag.getContext(), Boolean.TRUE, frag.requireActivity().getResources().getString(R.string.copy_successful));
                break;
            }
            case 2: {
                DepositBankAccountFragment frag = (DepositBankAccountFragment) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // The flag is raised before PersonalInfoActivity starts, and that launch is marked
                // with "from_activity" set to "deposit"; this listener never clears the flag.
                frag.pendingRefresh = true;
                Intent intent = new Intent(frag.getContext(), PersonalInfoActivity.class);
                intent.putExtra("from_activity", "deposit");
                frag.startActivity(intent);
                break;
            }
            case 3: {
                ReloadProviderFragment frag = (ReloadProviderFragment) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // The deposit time (now) is read fresh on every tap, kept in depositTime, and
                // passed on to submitDeposit as "dt_te".
                frag.depositTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
                // The amount is trimmed but not parsed here, so "  100 " reaches submitDeposit as
                // "100", and non-numeric text passes through unchanged.
                String amount = frag.binding.reloadAmountET.getText().toString().trim();
                // The selected item must be a PromotionItem, and its code becomes the product
                // argument; with nothing selected, getSelectedItem returns null and reading code
                // throws NullPointerException.
                String product = ((PromotionItem) frag.binding.reloadPromotionSpinner.getSelectedItem()).code;
                // The cast requires this fragment to be hosted by DepositActivity.
                DepositActivity act = (DepositActivity) frag.getActivity();
                // Two empty strings fill the fifth and sixth slots, bankLimit goes in as its
                // String.valueOf text, the twelfth slot is null, and frag.callback receives the
                // outcome.
                DepositSubmitter.getInstance().submitDeposit(act, frag.getContext(), frag.depositTime, amount,
                        "", "", product, frag.providerCodeArg, frag.bankCode, frag.providerCode,
                        String.valueOf(frag.bankLimit), null, frag.callback);
                break;
            }
            case 4: {
                SupportDialog dlg = (SupportDialog) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                dlg.playClickEffect(view, "click");
                // Checks run in a fixed order and stop at the first failure: empty password, then
                // empty confirmation, then mismatch. Password "abc" with confirmation "" shows
                // fill_in plus confirmPassword, while "abc" against "abd" shows
                // fill_in_correct_confirmPassword. Only when every check passes is valid set.
                boolean valid = false;
                // A null text and an empty text both count as missing; the null test comes first,
                // so String.valueOf never sees null here.
                if (dlg.binding.passwordInput.getText() == null || String.valueOf(dlg.binding.passwordInput.getText()).length() == 0) {
                    String msg = dlg.getContext().getResources().getString(R.string.fill_in) + dlg.getContext().getResources().getString(R.string.password);
                    ErrorReporter.getInstance().showMessage(dlg.getContext(), Boolean.FALSE, msg);
                } else if (dlg.binding.confirmPasswordInput.getText() == null || String.valueOf(dlg.binding.confirmPasswordInput.getText()).length() == 0) {
                    String msg = dlg.getContext().getResources().getString(R.string.fill_in) + dlg.getContext().getResources().getString(R.string.confirmPassword);
                    ErrorReporter.getInstance().showMessage(dlg.getContext(), Boolean.FALSE, msg);
                } else if (!String.valueOf(dlg.binding.confirmPasswordInput.getText()).equals(String.valueOf(dlg.binding.passwordInput.getText()))) {
                    String msg = dlg.getContext().getResources().getString(R.string.fill_in_correct_confirmPassword);
                    ErrorReporter.getInstance().showMessage(dlg.getContext(), Boolean.FALSE, msg);
                } else {
                    valid = true;
                }
                if (valid) {
                    // Loading turns on only after validation succeeds; SupportCallback, holding
                    // the dialog, receives the reply.
                    dlg.setLoading(Boolean.TRUE);
                    String newPw = dlg.binding.passwordInput.getText().toString();
                    String confirmPw = dlg.binding.confirmPasswordInput.getText().toString();
                    // The value returned by getLanguage becomes the fourth ForgotPassword
                    // argument, between the confirmation and the dialog's verificationCode.
                    String encryptedUser = ErrorReporter.getInstance().getLanguage(dlg.getContext());
                    ForgotPassword request = new ForgotPassword(dlg.username, newPw, confirmPw, encryptedUser, dlg.verificationCode);
                    ApiClient.getInstance().getApi().forgotPassword(request).enqueue(new SupportCallback(dlg));
                }
                break;
            }
            case 5: {
                LoginDialog dlg = (LoginDialog) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // Dismiss happens first, so openCustomerService runs with the dialog already closed.
                dlg.dismiss();
                dlg.listener.openCustomerService();
                break;
            }
            case 6: {
                RebateDetailsDialog dlg = (RebateDetailsDialog) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                dlg.dismiss();
                break;
            }
            case 7: {
                SettingsFragment frag = (SettingsFragment) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // The click sound plays before the fragment is dismissed.
                AppDelegate.playSoundEffect("click");
                frag.dismiss();
                break;
            }
            case 8: {
                MissionActivity act = (MissionActivity) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                act.onBackPressed();
                break;
            }
            case 9: {
                PersonalCenterFragment frag = (PersonalCenterFragment) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                // onItemClick gets the "click" tag before the dialog is built.
                frag.onItemClick(view, "click");
                // A new VerifyDialog is built on every tap from the fragment's context, its
                // userState, the fragment itself and the "phone_no_verify" tag.
                VerifyDialog dlg = new VerifyDialog(frag.getContext(), frag.userState, frag, "phone_no_verify");
                dlg.show();
                break;
            }
            default: {
                SubGameActivity act = (SubGameActivity) target;
                ViewClickGuard.getInstance().disableBriefly(view);
                act.onBackPressed();
                // Comes right after onBackPressed so the closing transition slides in from the
                // left and out to the right, as in the DepositActivity branch of
                // ToolbarClickListener.
                act.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            }
        }
    }
}
