/*
 * Dispatches a click to one of nine actions, chosen by an integer code, after casting target to
 * the type that code expects. The actions are affiliate and withdraw personal-info links, a
 * crypto-pay date picker, announcement back navigation, verification, a password visibility
 * toggle, a support-page link, opening a spinner, and a wallet transfer setting. Codes 0 to 7 have
 * their own cases, and any other code falls to the withdraw case. Case 0 and the default act only
 * when the config's platform_wallet flag is true. Case 7 either goes back or sends a request,
 * depending on walletTransferEnabled.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.live.rhino.R;
import app.account.SelectionFragment;
import app.account.WalletFragment;
import app.account.TransferAllCallback;
import app.announcement.AnnouncementFragment;
import app.bank.ui.CryptoPayFragment;
import app.focus.VerifyDialog;
import app.network.ApiClient;
import app.ui.rebate.MessageDialog;
import app.ui.rebate.RegisterDialog;
import app.ui2.ViewClickGuard;
import com.ixvevel.app.Affiliate.AffiliateActivity;
import com.ixvevel.app.AppConfig;
import com.ixvevel.app.InAppBrowserActivity;
import com.ixvevel.app.PreferenceStore;
import com.ixvevel.app.Withdraw.WithdrawActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;


    public final Object target;

    /**
     * Takes target first and action second; the action value decides which cast onClick applies to
     * target.
     */
    public DialogClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                AffiliateActivity instance = (AffiliateActivity) target;
                // When platform_wallet is missing or false, optBoolean gives false and the click
                // does nothing, not even the guard call.
                if(AppConfig.getInstance().toJson().optBoolean("platform_wallet")){
                    ViewClickGuard.getInstance().disableBriefly(v);
                    instance.onItemClick(v, "click");
                    instance.openPersonalInfo();
                }
                break;
            case 1:
                CryptoPayFragment cryptoPayFragment = (CryptoPayFragment) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                // Both pickers start from the current date and time in the device's default time
                // zone.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                int hr = calendar.get(Calendar.HOUR_OF_DAY); // Use HOUR_OF_DAY for 24-hour format
                int min = calendar.get(Calendar.MINUTE);

                // Create DatePickerDialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(cryptoPayFragment.getContext(),
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                        cryptoPayFragment.dateSetListener,
                        year,
                        month,
                        day);

                // Create TimePickerDialog
                cryptoPayFragment.timePicker = new TimePickerDialog(cryptoPayFragment.getContext(),
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                        cryptoPayFragment.timeSetListener,
                        hr,
                        min,
                        true);


                // Both dialog windows get a fully transparent background. requireNonNull throws if
                // a dialog has no window.
                Objects.requireNonNull(datePickerDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
                Objects.requireNonNull(cryptoPayFragment.timePicker.getWindow()).setBackgroundDrawable(new ColorDrawable(0));

                // Capping the date at the current moment keeps future dates from being picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

                datePickerDialog.show();
                break;
            case 2:
                AnnouncementFragment announcementFragment = (AnnouncementFragment) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                // Going back hides the back button and shows the announcement list again.
                announcementFragment.binding.backButton.setVisibility(View.INVISIBLE);
                announcementFragment.binding.announcementList.setVisibility(View.VISIBLE);

                // A detail fragment is removed only if one exists; commit schedules the removal
                // rather than running it at once.
                if (announcementFragment.detailFragment != null) {
                    androidx.fragment.app.FragmentManager fragmentManager = announcementFragment.getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(announcementFragment.detailFragment);
                    transaction.commit();
                }
                break;
            case 3:
                VerifyDialog dialog1 = (VerifyDialog) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                dialog1.onItemClick(v, "click");
                dialog1.verify();
                break;
            case 4:
                RegisterDialog registerDialog = (RegisterDialog) target;

                ViewClickGuard.getInstance().disableBriefly(v);
                // Switches between only these two methods. For example, a masked password becomes
                // visible and the icon changes to icn_eye. If the field uses any other method,
                // neither branch runs and the icon stays as it is.
                if (registerDialog.binding.passwordInput.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                    registerDialog.binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    registerDialog.binding.passwordToggle.setImageResource(R.drawable.icn_eye);
                } else if (registerDialog.binding.passwordInput.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
                    registerDialog.binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    registerDialog.binding.passwordToggle.setImageResource(R.drawable.icn_eye_close);
                }
                break;
            case 5:
                MessageDialog messageDialog = (MessageDialog) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                messageDialog.onItemClick(v, "click");
                // optString gives "" when csUrl is missing, and a signed-out user is sent to that
                // URL unchanged.
                String url2 = AppConfig.getInstance().toJson().optString("csUrl");
                // Pass the signed-in user's details on to the support page.
                if (PreferenceStore.getInstance().isLoggedIn(messageDialog.getContext())) {
                    try {
                        // Mode 0 is Context.MODE_PRIVATE.
                        String storedData = messageDialog.getContext().getSharedPreferences("USER_PREFERENCES", 0)
                                .getString("USERDATAOBJECT", null);
                        // A missing stored object becomes "", which new JSONObject rejects with a
                        // JSONException; that exception is rethrown below as a RuntimeException.
                        String userData = storedData == null ? "" : storedData;
                        JSONObject userObj2 = new JSONObject(userData);
                        // Each piece is encoded separately, leading "&" and "=" included, so the
                        // separators become %26 and %3D inside one params value. For example,
                        // "&phone=123" becomes "%26phone%3D123".
                        String params1 = URLEncoder.encode("username=" + userObj2.optString("username", ""), "UTF-8");
                        String vipLevel;
                        // A "tier" that is missing or not a JSON object gives "Unknown".
                        if (userObj2.optJSONObject("tier") != null) {
                            vipLevel = userObj2.optJSONObject("tier").optString("current_level_name", "Unknown");

                        } else {
                            vipLevel = "Unknown";
                        }

                        String params2 = URLEncoder.encode("&vip_level=" + vipLevel, "UTF-8");
                        String params3 = URLEncoder.encode("&phone=" + userObj2.optString("phone_no", ""), "UTF-8");

                        String params = params1 + params2 + params3;
                        // csUrl is extended with "&params=" followed by the three encoded pieces
                        // joined in order: username, vip_level, phone.
                        url2 = url2 + "&params=" + params;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                Intent intent2 = new Intent(messageDialog.getContext(), InAppBrowserActivity.class);
                intent2.putExtra("url", url2);
                intent2.putExtra("screen", "Portrait");
                // The browser screen receives the URL under "url" and the orientation under
                // "screen", and is started from the dialog's context.
                messageDialog.getContext().startActivity(intent2);
                break;
            case 6:
                SelectionFragment selectionFragment = (SelectionFragment) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                // Clicking the bound spinner programmatically opens its drop-down, just as tapping
                // it would.
                selectionFragment.binding.spinner.performClick();
                break;
            case 7:
                WalletFragment walletFragment = (WalletFragment) target;
                // When transfer is disabled, the fragment simply goes back, with no guard call.
                // Otherwise it shows loading and sends submitTA2WSetting(false), whose response is
                // handed to a TransferAllCallback holding the fragment.
                if (!PreferenceStore.getInstance().walletTransferEnabled) {
                    walletFragment.goBack();
                } else {
                    ViewClickGuard.getInstance().disableBriefly(v);
                    walletFragment.setLoading(Boolean.TRUE);
                    ApiClient.getInstance().getApi().submitTA2WSetting(Boolean.FALSE).enqueue(new TransferAllCallback(walletFragment));
                }
                break;
            default:
                WithdrawActivity withdrawActivity = (WithdrawActivity) target;
                if(AppConfig.getInstance().toJson().optBoolean("platform_wallet")){
                    ViewClickGuard.getInstance().disableBriefly(v);
                    withdrawActivity.onItemClick(v, "click");
                    withdrawActivity.openPersonalInfo();
                }
                break;
        }
    }
}
