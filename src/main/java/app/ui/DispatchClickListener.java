/*
 * Dispatches clicks from several screens through a single listener class, chosen by the action
 * number stored with a target object. onClick casts the target to the type that action needs and
 * runs that screen's handler. The handlers range from sharing a link and submitting a password
 * change to toggling panels or flags. Any number other than 0 to 10 opens the non-rebate games
 * dialog. Every handler except action 8 first calls ViewClickGuard.disableBriefly on the view,
 * while action 8 plays a click sound instead.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;

import com.live.rhino.R;
import com.ixvevel.app.AppDelegate;
import com.ixvevel.app.Deposit.DepositActivity;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.InAppBrowserActivity;
import com.ixvevel.app.MainActivity;
import com.ixvevel.app.Message.MessageFragment;
import com.ixvevel.app.PersonalInfo.PersonalInfoActivity;
import com.ixvevel.lg.PersonalInfo.PersonalCenterFragment;
import com.ixvevel.app.PreferenceStore;
import app.binding.ScreenBinding;
import app.ui.rebate.GameAccountDialog;
import app.ui.rebate.NonRebateGamesDialog;
import app.ui.rebate.LoginDialog;
import app.ui2.ViewClickGuard;
import app.bank.ui.CryptoPayFragment;
import app.network.ApiClient;
import game.Game;
import app.ui.payout.CountryDialog;
import rebate.RebateTableFragment;
import settings.ChangePasswordCallback;
import settings.ChangePasswordFragment;

import java.util.ArrayList;
import java.util.Objects;

public final class DispatchClickListener implements View.OnClickListener {
    // Selects which click handler in onClick runs
    public final int action;
    // The screen or dialog the handler works on
    public final Object target;

    /**
     * The number must select the case whose cast matches obj. For example, action 3 needs a
     * CountryDialog and action 6 needs a ChangePasswordFragment.
     */
    public DispatchClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MyAffiliateFragment myAffiliateFragment =
                        (MyAffiliateFragment) this.target;
                // A null target passes the cast and stops here with a NullPointerException.
                Objects.requireNonNull(myAffiliateFragment);
                ViewClickGuard.getInstance().disableBriefly(view);
                // Shares the text of linkET, which may have been edited, rather than a stored
                // value.
                String link = myAffiliateFragment.binding.linkET.getText().toString();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", link);
                intent.setType("text/plain");
                // A null chooser title lets the system show its default prompt for picking the app
                // that receives the plain-text link.
                myAffiliateFragment.startActivity(Intent.createChooser(intent, null));
                return;
            case 1:
                CryptoPayFragment cryptoPayFragment = (CryptoPayFragment) this.target;
                int requestNone = CryptoPayFragment.REQUEST_NONE;
                Objects.requireNonNull(cryptoPayFragment);
                ViewClickGuard.getInstance().disableBriefly(view);
                // The flag is set before the personal info screen is started.
                cryptoPayFragment.pendingRefresh = true;
                Intent personalInfoIntent =
                        new Intent(cryptoPayFragment.getContext(), (PersonalInfoActivity.class));
                // Tags the launch with from_activity set to "deposit".
                personalInfoIntent.putExtra("from_activity", "deposit");
                cryptoPayFragment.startActivity(personalInfoIntent);
                return;
            case 2:
                DepositActivity depositActivity = (DepositActivity) this.target;
                int depositPosition = DepositActivity.DEFAULT_POSITION;
                Objects.requireNonNull(depositActivity);
                ViewClickGuard.getInstance().disableBriefly(view);
                depositActivity.onItemClick(view, "click");
                // The spin starts before the refresh call, which is given the same rightIcon, the
                // subtitle text view and the label "Deposit".
                depositActivity.binding.rightIcon.startAnimation(depositActivity.createSpinAnimation());
                ScreenBinding screenBinding = depositActivity.binding;
                // The balance refresh stops the spin of the same rightIcon that was just animated.
                depositActivity.refreshWalletBalance(depositActivity, screenBinding.rightIcon,
                        screenBinding.subtitleText, "Deposit");
                return;
            case 3:
                CountryDialog countryDialog = (CountryDialog) this.target;
                Objects.requireNonNull(countryDialog);
                ViewClickGuard.getInstance().disableBriefly(view);
                // With no choice made and at least one item, the first item is used. With an empty
                // list, selectedItem stays null and the listener receives null.
                if (countryDialog.selectedItem == null && countryDialog.items.length() > 0) {
                    countryDialog.selectedItem = countryDialog.items.optJSONObject(0);
                }
                countryDialog.listener.onCountrySelected(countryDialog.selectedItem);
                // The listener is notified before the dialog is dismissed.
                countryDialog.dismiss();
                return;
            case 4:
                LoginDialog loginDialog = (LoginDialog) this.target;
                int loginMode = LoginDialog.DEFAULT_MODE;
                Objects.requireNonNull(loginDialog);
                ViewClickGuard.getInstance().disableBriefly(view);
                // Each click flips the stored flag, and the icon changes with it; the hidden check
                // icon keeps its space. isUsernameCheckboxChecked picks the branch on the next click.
                if (PreferenceStore.getInstance().isUsernameCheckboxChecked(loginDialog.getContext())) {
                    loginDialog.binding.usernameCheckIcon.setVisibility(View.INVISIBLE);
                    PreferenceStore store = PreferenceStore.getInstance();
                    Context context = loginDialog.getContext();
                    // Only checks that the store singleton exists. The write below goes straight
                    // to SharedPreferences instead of through the store.
                    Objects.requireNonNull(store);
                    SharedPreferences.Editor editor =
                            context.getSharedPreferences("USER_PREFERENCES", 0).edit();
                    editor.putBoolean("USERNAME_CHECKBOX", false);
                    editor.apply();
                    return;
                }
                loginDialog.binding.usernameCheckIcon.setVisibility(View.VISIBLE);
                PreferenceStore checkStore = PreferenceStore.getInstance();
                Context dialogContext = loginDialog.getContext();
                Objects.requireNonNull(checkStore);
                SharedPreferences.Editor checkEditor =
                        dialogContext.getSharedPreferences("USER_PREFERENCES", 0).edit();
                checkEditor.putBoolean("USERNAME_CHECKBOX", true);
                checkEditor.apply();
                return;
            case 5:
                GameAccountDialog accountDialog = (GameAccountDialog) this.target;
                Objects.requireNonNull(accountDialog);
                ViewClickGuard.getInstance().disableBriefly(view);
                accountDialog.dismiss();
                return;
            case 6:
                ChangePasswordFragment changePasswordFragment =
                        (ChangePasswordFragment) this.target;
                int defaultValue = ChangePasswordFragment.defaultValue;
                Objects.requireNonNull(changePasswordFragment);
                ViewClickGuard.getInstance().disableBriefly(view);
                changePasswordFragment.oldPasswordText =
                        changePasswordFragment.binding.currentPasswordInput.getText().toString();
                changePasswordFragment.newPasswordText =
                        changePasswordFragment.binding.newPasswordInput.getText().toString();
                changePasswordFragment.confirmPasswordText =
                        changePasswordFragment.binding.confirmPasswordInput.getText().toString();
                // The checks run in order, so only the first problem is reported. For example, a
                // filled current password with an empty new password shows only
                // enter_new_password. isValid is still false at the mismatch message and is passed
                // there as the flag.
                boolean isValid = false;
                if (changePasswordFragment.oldPasswordText.isEmpty()) {
                    ErrorReporter.getInstance().showMessage(changePasswordFragment.requireActivity(), isValid,
                            changePasswordFragment.getString(R.string.enter_current_password));
                } else if (changePasswordFragment.newPasswordText.isEmpty()) {
                    ErrorReporter.getInstance().showMessage(changePasswordFragment.requireActivity(), false,
                            changePasswordFragment.getString(R.string.enter_new_password));
                } else if (changePasswordFragment.confirmPasswordText.isEmpty()) {
                    ErrorReporter.getInstance().showMessage(changePasswordFragment.requireActivity(), false,
                            changePasswordFragment.getString(R.string.enter_reconfirm_password));
                } else if (!changePasswordFragment.newPasswordText
                        .equals(changePasswordFragment.confirmPasswordText)) {
                    ErrorReporter.getInstance().showMessage(changePasswordFragment.requireActivity(), isValid,
                            changePasswordFragment.getString(R.string.new_password_not_match));
                } else {
                    isValid = true;
                }
                if (isValid) {
                    // Reached only when all three texts are non-empty and the new and confirm
                    // texts match. All three are sent, and ChangePasswordCallback receives the
                    // fragment.
                    changePasswordFragment.setLoading(Boolean.TRUE);
                    ApiClient.getInstance().getApi()
                            .changePasswordSubmit(changePasswordFragment.oldPasswordText,
                                    changePasswordFragment.newPasswordText,
                                    changePasswordFragment.confirmPasswordText)
                            .enqueue(new ChangePasswordCallback(changePasswordFragment));
                    return;
                }
                return;
            case 7:
                InAppBrowserActivity inAppBrowserActivity =
                        (InAppBrowserActivity) this.target;
                FrameLayout container = InAppBrowserActivity.customViewContainer;
                Objects.requireNonNull(inAppBrowserActivity);
                ViewClickGuard.getInstance().disableBriefly(view);
                inAppBrowserActivity.onItemClick(view, "click");
                // Runs after the shared onItemClick handling for the same view.
                inAppBrowserActivity.goBack();
                return;
            case 8:
                MainActivity mainActivity = (MainActivity) this.target;
                ArrayList<Game> games = MainActivity.currentGames;
                Objects.requireNonNull(mainActivity);
                // This handler plays the click sound directly and does not call ViewClickGuard.
                AppDelegate.playSoundEffect("click");
                // This toggles the expandable layout. The
                // popup menu is hidden on every click either way.
                if (mainActivity.binding.expandableLayout.getVisibility() == View.VISIBLE) {
                    // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so the
                    // next click makes the layout VISIBLE.
                    mainActivity.binding.expandableLayout.setVisibility(View.GONE);
                } else {
                    mainActivity.binding.expandableLayout.setVisibility(View.VISIBLE);
                }
                mainActivity.binding.popupMenuLayout.setVisibility(View.GONE);
                return;
            case 9:
                MessageFragment messageFragment = (MessageFragment) this.target;
                int defaultPage = MessageFragment.DEFAULT_PAGE;
                Objects.requireNonNull(messageFragment);
                ViewClickGuard.getInstance().disableBriefly(view);
                // Edit mode is turned off on both the fragment and its adapter.
                messageFragment.setEditMode(false);
                messageFragment.adapter.setEditMode(false);
                return;
            case 10:
                PersonalCenterFragment personalCenterFragment =
                        (PersonalCenterFragment) this.target;
                int initialLevel = PersonalCenterFragment.INITIAL_LEVEL;
                Objects.requireNonNull(personalCenterFragment);
                ViewClickGuard.getInstance().disableBriefly(view);
                personalCenterFragment.onItemClick(view, "click");
                // Opens the gender choices as if the spinner itself had been tapped.
                personalCenterFragment.binding.genderSpinner.performClick();
                return;
            default:
                // Reached for every number outside 0 to 10.
                RebateTableFragment rebateTableFragment =
                        (RebateTableFragment) this.target;
                int defaultIndex = RebateTableFragment.defaultIndex;
                Objects.requireNonNull(rebateTableFragment);
                ViewClickGuard.getInstance().disableBriefly(view);
                // A new dialog is built on each click from the fragment's current
                // excludedProducts.
                new NonRebateGamesDialog(rebateTableFragment.requireActivity(), rebateTableFragment.excludedProducts).show();
                return;
        }
    }
}
