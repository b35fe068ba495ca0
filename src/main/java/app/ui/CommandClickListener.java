/*
 * Dispatches clicks from several different screens through a single listener class. The
 * constructor stores a target object and an action number. onClick casts the target to the type
 * that action expects and runs that screen's handler. Action 7 switches a personal profile between
 * viewing and editing, and when editing ends it sends any changed fields to the server. Any number
 * other than 0 to 7 opens the non-rebate games dialog. A non-null target of the wrong type fails
 * the cast with a ClassCastException, and a null target fails at requireNonNull.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.live.rhino.R;
import com.ixvevel.app.AppConfig;
import com.ixvevel.app.CustomerService.CustomerServiceActivity;
import com.ixvevel.app.Deposit.DepositActivity;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.MainActivity;
import com.ixvevel.lg.PersonalInfo.PersonalCenterFragment;
import com.ixvevel.app.PreferenceStore;
import app.account.UpdateProfileCallback;
import app.bank.ui.CryptoPayFragment;
import app.history.HistoryFragment;
import app.network.ApiClient;
import app.ui.rebate.NonCommissionGamesDialog;
import app.ui.rebate.InstantTransferDialog;
import app.ui.rebate.NonRebateGamesDialog;
import app.ui2.ViewClickGuard;
import game.Game;
import rebate.RebateTableFragment;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommandClickListener implements View.OnClickListener {
    // Selects which click handler in onClick runs
    public final int action;
    // The screen or dialog the handler works on
    public final Object target;

    /**
     * The object and the number must match a case below. For example, action 4 needs a
     * NonCommissionGamesDialog and action 6 needs a MainActivity.
     */
    public CommandClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MyAffiliateFragment myAffiliateFragment =
                        (MyAffiliateFragment) this.target;
                // A null target passes the cast but stops here with a NullPointerException, before
                // any view is touched.
                Objects.requireNonNull(myAffiliateFragment);
                // Copies linkText as plain text labelled "link".
                ViewClickGuard.getInstance().disableBriefly(view);
                ((ClipboardManager) myAffiliateFragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("link",
                                myAffiliateFragment.binding.linkET.getText().toString()));
                // The copy_successful string is shown only after the clipboard has been set.
                ErrorReporter.getInstance().showMessage(myAffiliateFragment.requireActivity(), true,
                        myAffiliateFragment.requireActivity().getResources().getString(
                                R.string.copy_successful));
                return;
            case 1:
                CryptoPayFragment cryptoPayFragment = (CryptoPayFragment) this.target;
                int requestNone = CryptoPayFragment.REQUEST_NONE;
                Objects.requireNonNull(cryptoPayFragment);
                ViewClickGuard.getInstance().disableBriefly(view);
                // Runs whatever click handling confirmButton has, so this view acts exactly like
                // the confirm button.
                cryptoPayFragment.binding.confirmButton.performClick();
                return;
            case 2:
                DepositActivity depositActivity = (DepositActivity) this.target;
                int depositPosition = DepositActivity.DEFAULT_POSITION;
                Objects.requireNonNull(depositActivity);
                // optBoolean gives false when "platform_wallet" is absent. In that case the click
                // does nothing at all, not even the click guard.
                if (AppConfig.getInstance().toJson().optBoolean("platform_wallet")) {
                    ViewClickGuard.getInstance().disableBriefly(view);
                    depositActivity.onItemClick(view, "click");
                    depositActivity.openPersonalInfo();
                    return;
                }
                return;
            case 3:
                InstantTransferDialog instantTransferDialog =
                        (InstantTransferDialog) this.target;
                int noFlag = InstantTransferDialog.NO_FLAG;
                Objects.requireNonNull(instantTransferDialog);
                ViewClickGuard.getInstance().disableBriefly(view);
                // Passes the dialog's stored username and password to its listener's
                // showGameAccount.
                instantTransferDialog.listener
                        .showGameAccount(instantTransferDialog.username, instantTransferDialog.password);
                return;
            case 4:
                NonCommissionGamesDialog gamesDialog = (NonCommissionGamesDialog) this.target;
                Objects.requireNonNull(gamesDialog);
                ViewClickGuard.getInstance().disableBriefly(view);
                gamesDialog.dismiss();
                return;
            case 5:
                HistoryFragment historyFragment = (HistoryFragment) this.target;
                int defaultState = HistoryFragment.DEFAULT_STATE;
                Objects.requireNonNull(historyFragment);
                ViewClickGuard.getInstance().disableBriefly(view);
                // Opens the status filter as if the spinner itself were tapped.
                historyFragment.binding.statusSpinner.performClick();
                return;
            case 6:
                MainActivity mainActivity = (MainActivity) this.target;
                ArrayList<Game> games = MainActivity.currentGames;
                Objects.requireNonNull(mainActivity);
                ViewClickGuard.getInstance().disableBriefly(view);
                mainActivity.onItemClick(view, "click");
                Intent intent = new Intent(mainActivity, (CustomerServiceActivity.class));
                // countryInfo must be set before this click. Its code goes to
                // CustomerServiceActivity under "selectedCountryCode".
                intent.putExtra("selectedCountryCode", mainActivity.countryInfo.countryCode);
                mainActivity.startActivity(intent);
                // The popup menu is hidden after the customer service screen is started.
                mainActivity.binding.popupMenuLayout.setVisibility(View.GONE);
                return;
            case 7:
                PersonalCenterFragment personalCenterFragment =
                        (PersonalCenterFragment) this.target;
                int initialLevel = PersonalCenterFragment.INITIAL_LEVEL;
                Objects.requireNonNull(personalCenterFragment);
                ViewClickGuard.getInstance().disableBriefly(view);
                personalCenterFragment.onItemClick(view, "click");
                // This handler uses isLoading as its edit-mode flag. When it is false, this click
                // unlocks the fields; when it is true, this click locks them and saves any
                // changes.
                if (!personalCenterFragment.isLoading) {
                    personalCenterFragment.binding.editButton.setImageResource(R.drawable.btn_save_2);
                    personalCenterFragment.binding.emailInput.setEnabled(true);
                    personalCenterFragment.binding.birthdayInput.setEnabled(true);
                    personalCenterFragment.binding.birthdayInput
                            .setBackgroundResource(R.drawable.rounded_corner_blue_edittext);
                    // The phone field is unlocked only when isPhoneEditable is set. The email and
                    // birthday fields are always unlocked.
                    if (personalCenterFragment.isPhoneEditable) {
                        personalCenterFragment.binding.phoneInput.setEnabled(true);
                        personalCenterFragment.binding.phoneInput
                                .setBackgroundResource(R.drawable.rounded_corner_blue_edittext);
                    }
                    // An empty gender means none is set yet, so the spinner is shown and the text
                    // is prefilled with the first option. This needs genderOptions to hold at
                    // least one entry. When a gender is already set, only the fixed text is shown.
                    if (personalCenterFragment.binding.genderText.getText().toString().isEmpty()) {
                        personalCenterFragment.binding.genderSpinner.setVisibility(View.VISIBLE);
                        personalCenterFragment.binding.dropdownIcon.setVisibility(View.VISIBLE);
                        personalCenterFragment.binding.genderText
                                .setText(personalCenterFragment.genderOptions.get(0).text);
                        personalCenterFragment.binding.genderText.setVisibility(View.GONE);
                    } else {
                        personalCenterFragment.binding.genderSpinner.setVisibility(View.GONE);
                        personalCenterFragment.binding.dropdownIcon.setVisibility(View.GONE);
                        personalCenterFragment.binding.genderText.setVisibility(View.VISIBLE);
                    }
                    personalCenterFragment.binding.emailInput
                            .setBackgroundResource(R.drawable.rounded_corner_blue_edittext);
                    // The next click on this button takes the lock-and-save path below.
                    personalCenterFragment.isLoading = true;
                    return;
                }
                // The fields are locked and their backgrounds cleared before the comparison. The
                // screen therefore returns to view mode even when nothing ends up being sent.
                personalCenterFragment.binding.editButton.setImageResource(R.drawable.btn_edit);
                personalCenterFragment.binding.emailInput.setEnabled(false);
                personalCenterFragment.binding.birthdayInput.setEnabled(false);
                personalCenterFragment.binding.phoneInput.setEnabled(false);
                personalCenterFragment.binding.genderSpinner.setVisibility(View.GONE);
                personalCenterFragment.binding.dropdownIcon.setVisibility(View.GONE);
                personalCenterFragment.binding.genderText.setVisibility(View.VISIBLE);
                personalCenterFragment.binding.birthdayInput.setBackgroundResource(R.color.colorClear);
                personalCenterFragment.binding.emailInput.setBackgroundResource(R.color.colorClear);
                personalCenterFragment.binding.phoneInput.setBackgroundResource(R.color.colorClear);
                personalCenterFragment.isLoading = false;
                try {
                    // The stored profile is parsed from JSON text. If parsing fails, the click
                    // ends silently after locking and no request is made.
                    JSONObject profile =
                            new JSONObject(PreferenceStore.getInstance().getUserProfileObject(
                                    personalCenterFragment.requireActivity()));
                    String phone = personalCenterFragment.binding.phoneInput.getText().toString().trim();
                    String gender = personalCenterFragment.binding.genderText.getText().toString();
                    String email = personalCenterFragment.binding.emailInput.getText().toString().trim();
                    String dob = personalCenterFragment.binding.birthdayInput.getText().toString().trim();
                    // Only send an update when a field differs from the stored profile
                    if (!(true ^ phone.equals(profile.optString("phone_no", ""))) && (!(true ^ gender.equals(profile.optString("gender", "")))) && (!(true ^ email.equals(profile.optString("email", "")))) && (dob.equals(profile.optString("dob", "")))) {
                        // Each !(true ^ x) equals x, so this returns only when phone, gender,
                        // email and dob all match the stored values. Phone, email and dob are
                        // trimmed first, so a trailing space alone is not a change; gender is
                        // compared without trimming.
                        return;
                    }
                    String newDob = personalCenterFragment.binding.birthdayInput.getText().toString().trim();
                    String newGender = personalCenterFragment.binding.genderText.getText().toString();
                    String newEmail = personalCenterFragment.binding.emailInput.getText().toString().trim();
                    String newPhone = personalCenterFragment.binding.phoneInput.getText().toString().trim();
                    Boolean loading = Boolean.TRUE;
                    // setLoading is called before the request. UpdateProfileCallback is given the
                    // fragment so it can act on the result.
                    personalCenterFragment.setLoading(loading);
                    ApiClient.getInstance().getApi()
                            .updateUserProfile(newDob, newGender, newEmail, newPhone).enqueue((new UpdateProfileCallback(personalCenterFragment)));
                    return;
                } catch (JSONException ignored) {
                    return;
                }
            default:
                // Reached for action 7 and for any number outside 0 to 7 after the cases above.
                RebateTableFragment rebateTableFragment =
                        (RebateTableFragment) this.target;
                int defaultIndex = RebateTableFragment.defaultIndex;
                Objects.requireNonNull(rebateTableFragment);
                ViewClickGuard.getInstance().disableBriefly(view);
                // A new dialog is built on each click from the fragment's current
                // excludedProducts.
                new NonRebateGamesDialog(rebateTableFragment.requireActivity(), rebateTableFragment.excludedProducts)
                        .show();
                return;
        }
    }
}
