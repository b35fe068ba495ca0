/*
 * Routes a click to one of nine screen actions, picked by the integer kind given at construction.
 * Each branch casts the stored target to the one screen type that branch expects, so kind and
 * target must be paired correctly, and a mismatch only fails with ClassCastException when the view
 * is clicked. Every branch first hands the clicked view to ViewClickGuard and then works directly
 * on the target's binding views and fields. Some branches also start an asynchronous API call,
 * show a dialog or open another activity. Any kind other than 0 to 7 falls to the default branch.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import app.account.DateSetListener;
import app.bank.ui.CryptoPayFragment;
import app.network.ApiClient;
import app.reload.PromotionItem;
import app.ui2.ViewClickGuard;
import app.ui.rebate.GameAccountDialog;
import app.ui.rebate.LoginDialog;
import app.ui.rebate.PromotionDialog;
import settings.ChangePasswordFragment;
import app.support.SupportDialog;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.Funds.FundsActivity;
import com.ixvevel.app.MainActivity;
import com.ixvevel.app.Message.MessageFragment;
import com.ixvevel.lg.PersonalInfo.PersonalCenterFragment;
import com.ixvevel.app.PreferenceStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import org.json.JSONObject;

public final class ActionClickListener implements View.OnClickListener{
    /**
     * Selects the switch branch in onClick; values 0 to 7 have their own branch and every other
     * value, including negatives, takes the default.
     */
    public final int kind;
    /**
     * The screen the action works on, kept as Object and cast per branch; a null target passes the
     * cast and then stops at requireNonNull.
     */
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            // Sets the fragment to loading before the request is queued, so the spinner shows
            // while the call runs; the callback receives the same fragment to handle the result.
            case 0: {
                MyAffiliateFragment self = (MyAffiliateFragment) target;
                Objects.requireNonNull(self);
                ViewClickGuard.getInstance().disableBriefly(v);
                self.setLoading(true);
                // Only surrounding whitespace is removed, so " 100 " is sent as "100", and an
                // empty field is sent as an empty string.
                String amount = self.binding.withdrawCommAmountET.getText().toString().trim();
                ApiClient.getInstance().getApi().transferAePoints(amount).enqueue(new MyAffiliateCallback(self));
                break;
            }
            case 1: {
                CryptoPayFragment self = (CryptoPayFragment) target;
                Objects.requireNonNull(self);
                ViewClickGuard.getInstance().disableBriefly(v);
                // The refresh icon bounces on every click, even when the selected promotion ends
                // up showing no dialog.
                self.binding.refreshIcon.startAnimation(self.bounceAnimation);
                PromotionItem selectedItem = (PromotionItem) self.binding.promotionSpinner.getSelectedItem();
                String nickName = selectedItem.name;
                JSONObject promotionData = selectedItem.details;
                // The dialog opens only when the selected item has a non-empty name and details
                // that are not null; otherwise the click does nothing more than animate.
                if (!nickName.isEmpty() && promotionData != null) {
                    PromotionDialog fragment = new PromotionDialog(self.getContext(), promotionData);
                    fragment.show();
                }
                break;
            }
            case 2: {
                SupportDialog self = (SupportDialog) target;
                Objects.requireNonNull(self);
                ViewClickGuard.getInstance().disableBriefly(v);
                self.onItemClick(v, "click");
                if (self.canSubmit()) {
                    self.submit();
                }
                break;
            }
            case 3: {
                LoginDialog self = (LoginDialog) target;
                Objects.requireNonNull(self);
                ViewClickGuard.getInstance().disableBriefly(v);
                // The dialog is dismissed before the listener hears that the guest wants to register.
                self.dismiss();
                self.listener.openRegister();
                break;
            }
            case 4: {
                GameAccountDialog self = (GameAccountDialog) target;
                Objects.requireNonNull(self);
                ViewClickGuard.getInstance().disableBriefly(v);
                //copy
                ClipboardManager clipboard = (ClipboardManager) self.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text is whatever the username view shows at click time, under the
                // clip label "game_username".
                ClipData clip = ClipData.newPlainText("game_username", self.binding.usernameText.getText().toString());
                clipboard.setPrimaryClip(clip);
                // The confirmation joins the two localized strings with one space between them.
                String message = self.getContext().getResources().getString(R.string.username) + " " +
                        self.getContext().getResources().getString(R.string.copy_successful);
                ErrorReporter.getInstance().showMessage(self.getContext(), true, message);
                break;
            }
            case 5: {
                ChangePasswordFragment self = (ChangePasswordFragment) target;
                Objects.requireNonNull(self);
                ViewClickGuard.getInstance().disableBriefly(v);
                // Comparing with the shared singleton instances toggles between masked and visible
                // text and swaps the eye icon to match. A field using any other transformation
                // method matches neither branch and is left unchanged.
                if (self.binding.confirmPasswordInput.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                    self.binding.confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    self.binding.confirmPasswordToggle.setImageResource(R.drawable.icn_eye);
                }
                else if (self.binding.confirmPasswordInput.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
                    self.binding.confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    self.binding.confirmPasswordToggle.setImageResource(R.drawable.icn_eye_close);
                }
                break;
            }
            case 6: {
                MainActivity self = (MainActivity) target;
                Objects.requireNonNull(self);
                ViewClickGuard.getInstance().disableBriefly(v);
                self.onItemClick(v, "click");
                // When wallet transfer is on, a logged-in user goes to FundsActivity and a guest
                // gets the user menu. Both paths then hide the commission and empty layouts.
                if (PreferenceStore.getInstance().walletTransferEnabled) {
                    if (PreferenceStore.getInstance().isLoggedIn(self)) {
                        Intent intent = new Intent(self, FundsActivity.class);
                        self.startActivity(intent);
                    } else
                        self.showUserMenu(self);
                    self.binding.commissionLayout.setVisibility(View.GONE);
                    self.binding.emptyLayout.setVisibility(View.GONE);
                } else {
                    // When wallet transfer is off, no screen opens; the user sees the wallet-off
                    // message and the error reporter's unprocessable handling runs.
                    String message = self.getResources().getString(R.string.wallet_turned_off);
                    ErrorReporter.getInstance().showMessage(self, message);
                    ErrorReporter.getInstance().handleUnprocessable(self);
                }
                break;
            }
            case 7: {
                MessageFragment self = (MessageFragment) target;
                Objects.requireNonNull(self);
                ViewClickGuard.getInstance().disableBriefly(v);
                // Each click flips between all selected and none selected, telling the adapter
                // first and then updating the fragment's own flag and id list.
                if (self.selectAll) { //currently is All
                    self.adapter.allSelected = false;
                    self.adapter.refresh();
                    self.selectAll = false;
                    // Clearing is done by swapping in a new empty list rather than emptying the
                    // old one.
                    self.selectedIds = new ArrayList<>();
                } else {
                    self.adapter.allSelected = true;
                    self.adapter.refresh();
                    self.selectAll = true;
                    // Adds the id of every loaded message; optInt gives 0 for an item that has no
                    // "id" field.
                    for (int i = 0; i < self.messages.length(); i++) {
                        JSONObject item = self.messages.optJSONObject(i);
                        int id = item.optInt("id");
                        self.selectedIds.add(id);
                    }
                }
                break;
            }
            default: {
                PersonalCenterFragment self = (PersonalCenterFragment) target;
                Objects.requireNonNull(self);
                ViewClickGuard.getInstance().disableBriefly(v);
                self.onItemClick(v, "click");
                // The picker opens only while no birthday is set; otherwise this branch just
                // records the item click.
                if (self.isBirthdayEmpty) {
                    Calendar c = Calendar.getInstance();
                    int mDay = c.get(Calendar.DAY_OF_MONTH);
                    int mMonth = c.get(Calendar.MONTH);
                    int mYear = c.get(Calendar.YEAR);
                    // The picker starts on today's date, and Calendar.MONTH is zero-based just as
                    // DatePickerDialog expects. The chosen date goes to DateSetListener, which is
                    // built around the same fragment.
                    self.datePicker = new DatePickerDialog(self.requireActivity(), new DateSetListener(self), mYear, mMonth, mDay);
                    // Caps selection at the current moment so a future birthday cannot be picked.
                    self.datePicker.getDatePicker().setMaxDate(c.getTimeInMillis());
                    self.datePicker.show();
                }
                break;
            }
        }
    }
}
