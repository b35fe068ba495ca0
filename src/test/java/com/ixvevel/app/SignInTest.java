/*
 * Robolectric tests of the lobby's account flows against a stub backend: log in, register with or
 * without an OTP, password recovery, log out and language change. Helpers type into dialog fields,
 * enter six-digit codes one box at a time, build a floating banner for the stub's version answer,
 * read the saved auth token and read a message dialog's text. The token is read from
 * AUTH_PREFERENCES and looked up in the stub's token map to tell which member the app is signed in
 * as. Some checks run right after a click, with no wait, because the form is checked inside the
 * app before anything is sent.
 */
package com.ixvevel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import com.live.rhino.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ixvevel.app.CustomerService.CustomerServiceActivity;

import app.support.SupportDialog;
import app.ui.rebate.LoginDialog;
import app.ui.rebate.MessageDialog;
import app.ui.rebate.RegisterDialog;
import dialogs.LoginRequiredDialog;
import settings.SettingsFragment;
import stubs.backend.BackendServer;

/** The lobby's account jobs: log in, register with an OTP, forgot password, log out, change language. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The cast fails if the id is not an EditText, and a missing id makes findViewById return
     * null.
     */
    public static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** A member types the code as the six digits 0-9. */
    static void typeOtp(Dialog dialog, String otp) {
        // Anything other than exactly six digits fails here, with the code itself as the message.
        assertTrue(otp, otp.matches("[0-9]{6}"));
        int[] boxes = {R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4, R.id.otpDigit5, R.id.otpDigit6};
        for (int i = 0; i < boxes.length; i++) {
            // Each box gets one character in order; "123456" puts "1" in otpDigit1 and "6" in
            // otpDigit6.
            type(dialog, boxes[i], otp.substring(i, i + 1));
        }
    }

    /** A floating home banner with the given action, as the version answer carries it. */
    public static Map<String, Object> banner(BackendServer server, String action) {
        // Nesting built here: banner → images → "en" → "app", which holds an image url under the
        // stub's base url.
        Map<String, Object> image = new HashMap<>(), images = new HashMap<>(), banner = new HashMap<>();
        image.put("app", server.getBaseUrl() + "img/" + action + ".png");
        images.put("en", image);
        banner.put("placement", "floating");
        banner.put("action", action);
        // The url is left empty, so the action alone decides what a tap on the banner does.
        banner.put("url", "");
        banner.put("images", images);
        return banner;
    }

    static String token() {
        // Returns "" when no token is saved, which the log-out test relies on.
        return RuntimeEnvironment.getApplication().getSharedPreferences("AUTH_PREFERENCES", 0).getString("token", "");
    }

    public static String message(Dialog dialog) {
        // Message dialogs show their text in detailsTV, so the tests read it from there.
        return ((android.widget.TextView) dialog.findViewById(R.id.detailsTV)).getText().toString();
    }

    @Test
    public void logInSwitchesTheLobbyToTheMember() throws Exception {
        MainActivity main = MemberRun.lobby();
        // The header panel shows only for a guest and is hidden after login.
        assertEquals(View.VISIBLE, main.binding.headerPanel.getVisibility());

        MemberRun.logIn(main, "demo", "demo123");

        assertTrue(PreferenceStore.getInstance().isLoggedIn(main));
        // The token the app saved must map to demo in the stub's own token table.
        assertEquals("demo", server.state.userForToken(token()).username);
        assertEquals(View.GONE, main.binding.headerPanel.getVisibility());
        assertEquals("1000.00", main.binding.withdrawTitle.getText().toString());
        // Logging in also registers the device with the backend.
        assertFalse(server.state.devices.isEmpty());
    }

    @Test
    public void aGuestAskingForLucky6LogsInFirstThenGetsThePromoPage() throws Exception {
        server.state.homeBanners.add(banner(server, "lucky6"));
        MainActivity main = MemberRun.lobby();
        // The floating banner is the first child of frameOne.
        main.binding.frameOne.getChildAt(0).performClick();
        Dialog required = AppRun.latestDialog();
        assertTrue(required instanceof LoginRequiredDialog);
        required.findViewById(R.id.loginButton).performClick();
        // Choosing to log in closes the prompt and opens the normal LoginDialog.
        assertFalse(required.isShowing());

        LoginDialog login = (LoginDialog) AppRun.latestDialog();
        type(login, R.id.usernameInput, "friend");
        type(login, R.id.passwordInput, "friend123");
        login.findViewById(R.id.loginButton).performClick();
        Intent[] page = new Intent[1];
        // The promo page starts only after the login has finished, so the test waits for the
        // started intent.
        AppRun.runUntil(() -> (page[0] = AppRun.nextStarted(main)) != null);

        assertEquals(InAppBrowserActivity.class.getName(), page[0].getComponent().getClassName());
        // The page url carries the member who just logged in, so the promo opens for friend and
        // not a guest.
        assertEquals(server.getBaseUrl() + "page/lucky6?user=friend", page[0].getStringExtra("url"));
        AppRun.runUntil(() -> main.binding.withdrawLabel.getText().toString().equals("friend"));
    }

    @Test
    public void wrongPasswordIsRefusedAndTheDialogStaysForAnotherTry() throws Exception {
        MainActivity main = MemberRun.lobby();
        main.binding.itemBadge.performClick();
        LoginDialog login = (LoginDialog) AppRun.latestDialog();
        type(login, R.id.usernameInput, "friend");
        type(login, R.id.passwordInput, "demo123");
        login.findViewById(R.id.loginButton).performClick();
        AppRun.runUntil(() -> AppRun.latestDialog() instanceof MessageDialog);

        // The password belongs to demo, not friend, so the stub refuses the pair.
        assertTrue(message(AppRun.latestDialog()).contains("Invalid username or password."));
        // The login dialog stays open under the message, ready for a second try.
        assertTrue(login.isShowing());
        assertFalse(PreferenceStore.getInstance().isLoggedIn(main));

        AppRun.latestDialog().findViewById(R.id.okBtn).performClick();
        type(login, R.id.passwordInput, "friend123");
        login.findViewById(R.id.loginButton).performClick();
        AppRun.runUntil(() -> main.binding.withdrawLabel.getText().toString().equals("friend"));
        // The second try succeeds, and friend's balance is shown.
        assertEquals("200.00", main.binding.withdrawTitle.getText().toString());
    }

    @Test
    public void registerWithOtpCreatesTheMemberWithTheCopiedReferralCode() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds a whole referral query; only the referral_code value may end up in
        // the referral field, and the s2 part must be dropped.
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", "referral_code=" + server.state.user("demo").code + "&s2=ad7"));
        MainActivity main = MemberRun.lobby();
        main.binding.itemBadge.performClick();
        AppRun.latestDialog().findViewById(R.id.registerButton).performClick();
        RegisterDialog register = (RegisterDialog) AppRun.latestDialog();
        assertEquals("+60", register.binding.countryCodeText.getText().toString());
        assertEquals(server.state.user("demo").code, register.binding.referralInput.getText().toString());

        type(register, R.id.phoneInput, "123000111");
        register.findViewById(R.id.requestOtpButton).performClick();
        // The stub keys OTPs by the full number: country code 60 plus the typed 123000111 gives
        // 60123000111.
        AppRun.runUntil(() -> server.state.otps.containsKey("60123000111") && AppRun.latestDialog() instanceof MessageDialog);
        AppRun.latestDialog().findViewById(R.id.okBtn).performClick();
        typeOtp(register, server.state.otps.get("60123000111"));
        register.binding.verifyButton.performClick();
        // A correct code reveals the username and password form.
        AppRun.runUntil(() -> register.binding.formLayout.getVisibility() == View.VISIBLE);

        type(register, R.id.usernameInput, "newbie");
        type(register, R.id.passwordInput, "secret1");
        type(register, R.id.confirmPasswordInput, "secret1");
        register.findViewById(R.id.registerButton).performClick();
        AppRun.runUntil(() -> main.binding.withdrawLabel.getText().toString().equals("newbie"));

        assertFalse(register.isShowing());
        assertEquals("60123000111", server.state.user("newbie").phone);
        // The new member is linked to the code taken from the clipboard.
        assertEquals(server.state.user("demo").code, server.state.user("newbie").referrerCode);
        assertEquals("newbie", server.state.userForToken(token()).username);
    }

    @Test
    public void registerInACountryWithoutOtpConfirmsThePhoneInstead() throws Exception {
        // Country index 1 is the one the last asserts show as TH, with THB and phone prefix 66.
        MainActivity main = MemberRun.lobby(AppRun.launch(), 1);
        main.binding.itemBadge.performClick();
        AppRun.latestDialog().findViewById(R.id.registerButton).performClick();
        RegisterDialog register = (RegisterDialog) AppRun.latestDialog();
        // This country has no OTP step; verify shows a confirmation message, and dismissing it
        // reveals the form.
        assertEquals(View.GONE, register.binding.otpLayout.getVisibility());
        type(register, R.id.phoneInput, "812345678");
        register.binding.verifyButton.performClick();
        AppRun.latestDialog().findViewById(R.id.okBtn).performClick();
        assertEquals(View.VISIBLE, register.binding.formLayout.getVisibility());

        type(register, R.id.usernameInput, "somchai");
        type(register, R.id.passwordInput, "secret2");
        type(register, R.id.confirmPasswordInput, "secret2");
        register.findViewById(R.id.registerButton).performClick();
        AppRun.runUntil(() -> main.binding.withdrawLabel.getText().toString().equals("somchai"));

        // The typed 812345678 is stored with the country's 66 prefix.
        assertEquals("66812345678", server.state.user("somchai").phone);
        assertEquals("TH", server.state.user("somchai").countryCode);
        assertEquals("THB", server.state.user("somchai").currency);
    }

    @Test
    public void registerRefusesATakenPhoneAWrongOtpAndBadFields() throws Exception {
        MainActivity main = MemberRun.lobby();
        main.binding.itemBadge.performClick();
        AppRun.latestDialog().findViewById(R.id.registerButton).performClick();
        RegisterDialog register = (RegisterDialog) AppRun.latestDialog();
        type(register, R.id.phoneInput, "123456789");
        register.findViewById(R.id.requestOtpButton).performClick();
        AppRun.runUntil(() -> AppRun.latestDialog() instanceof MessageDialog);
        // 123456789 belongs to an existing member, so the stub refuses to send an OTP for it.
        assertTrue(message(AppRun.latestDialog()).contains("The phone number has already been taken."));
        AppRun.latestDialog().findViewById(R.id.okBtn).performClick();

        type(register, R.id.phoneInput, "123000222");
        register.findViewById(R.id.requestOtpButton).performClick();
        AppRun.runUntil(() -> server.state.otps.containsKey("60123000222") && AppRun.latestDialog() instanceof MessageDialog);
        AppRun.latestDialog().findViewById(R.id.okBtn).performClick();
        String otp = server.state.otps.get("60123000222");
        // Picks a code that cannot match: 000000, or 111111 when the real code happens to be
        // 000000.
        typeOtp(register, otp.equals("000000") ? "111111" : "000000");
        register.binding.verifyButton.performClick();
        AppRun.runUntil(() -> AppRun.latestDialog() instanceof MessageDialog);
        assertTrue(message(AppRun.latestDialog()).contains("Invalid or expired OTP."));
        // A rejected code keeps the form hidden.
        assertEquals(View.GONE, register.binding.formLayout.getVisibility());

        AppRun.latestDialog().findViewById(R.id.okBtn).performClick();
        typeOtp(register, otp);
        register.binding.verifyButton.performClick();
        AppRun.runUntil(() -> register.binding.formLayout.getVisibility() == View.VISIBLE);
        type(register, R.id.passwordInput, "secret1");
        type(register, R.id.confirmPasswordInput, "secret1");
        register.findViewById(R.id.registerButton).performClick();
        // No wait is needed: a missing username is refused inside the app before any request.
        assertEquals(main.getString(R.string.fill_in_username), message(AppRun.latestDialog()));
        AppRun.latestDialog().findViewById(R.id.okBtn).performClick();

        type(register, R.id.usernameInput, "newbie");
        type(register, R.id.confirmPasswordInput, "secret2");
        register.findViewById(R.id.registerButton).performClick();
        // A confirmation that differs from the password is also refused locally.
        assertEquals(main.getString(R.string.fill_in_correct_confirmPassword), message(AppRun.latestDialog()));
        // Only the two seeded members exist, so none of the refused attempts created an account.
        assertEquals(2, server.state.users.size());
    }

    @Test
    public void forgotPasswordResetsItThroughAnOtpToThePhone() throws Exception {
        MainActivity main = MemberRun.lobby();
        main.binding.itemBadge.performClick();
        AppRun.latestDialog().findViewById(R.id.forgotPasswordButton).performClick();
        SupportDialog recovery = (SupportDialog) AppRun.latestDialog();
        type(recovery, R.id.phoneInput, "198765432");
        recovery.findViewById(R.id.requestOtpButton).performClick();
        // The typed 198765432 becomes 60198765432, the key under which the stub stores the code it
        // sent.
        AppRun.runUntil(() -> server.state.otps.containsKey("60198765432") && AppRun.latestDialog() instanceof MessageDialog);
        AppRun.latestDialog().findViewById(R.id.okBtn).performClick();
        typeOtp(recovery, server.state.otps.get("60198765432"));
        recovery.findViewById(R.id.verifyButton).performClick();
        AppRun.runUntil(() -> recovery.binding.passwordLayout.getVisibility() == View.VISIBLE);
        // After verification the dialog knows which member owns the phone.
        assertEquals("friend", recovery.username);

        // The code checks the new password before it is sent.
        recovery.findViewById(R.id.submitButton).performClick();
        // The message joins two resources, the "fill in" text followed by the word for password.
        assertEquals(main.getString(R.string.fill_in) + main.getString(R.string.password), message(AppRun.latestDialog()));
        AppRun.latestDialog().findViewById(R.id.okBtn).performClick();

        type(recovery, R.id.passwordInput, "changed9");
        type(recovery, R.id.confirmPasswordInput, "changed9");
        recovery.findViewById(R.id.submitButton).performClick();
        AppRun.runUntil(() -> !recovery.isShowing());
        // The stub now holds the new password, and the login below proves it works.
        assertEquals("changed9", server.state.user("friend").password);

        MemberRun.logIn(main, "friend", "changed9");
    }

    @Test
    public void forgotPasswordWhereTheCountryHasNoSelfServiceSendsTheGuestToCustomerService() throws Exception {
        // Self-service is turned off for the first country, which is the one this lobby uses, as
        // the MY extra shows.
        server.state.countries.get(0).put("support_enabled", false);
        MainActivity main = MemberRun.lobby();
        main.binding.itemBadge.performClick();
        AppRun.latestDialog().findViewById(R.id.forgotPasswordButton).performClick();
        assertEquals(main.getString(R.string.contact_cs), message(AppRun.latestDialog()));
        AppRun.latestDialog().findViewById(R.id.okBtn).performClick();
        Intent[] started = new Intent[1];
        AppRun.runUntil(() -> (started[0] = AppRun.nextStarted(main)) != null);
        Intent next = started[0];
        assertEquals(CustomerServiceActivity.class.getName(), next.getComponent().getClassName());
        // Customer service opens for the lobby's country.
        assertEquals("MY", next.getStringExtra("selectedCountryCode"));
    }

    @Test
    public void logOutEndsTheSessionAndRestartsAsGuest() throws Exception {
        MainActivity main = MemberRun.lobby();
        MemberRun.logIn(main, "demo", "demo123");
        String session = token();

        // The wallet panel opens the Settings fragment, whose side menu loads asynchronously.
        main.binding.walletPanel.performClick();
        AppRun.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("Settings") != null);
        SettingsFragment settings = (SettingsFragment) main.getSupportFragmentManager().findFragmentByTag("Settings");
        RecyclerView menu = (RecyclerView) settings.binding.sideMenu;
        // All four rows must be laid out before the last one, log out, is tapped.
        AppRun.runUntil(() -> menu.getChildCount() == 4);
        menu.getChildAt(3).performClick();
        MessageDialog confirm = (MessageDialog) AppRun.latestDialog();
        assertEquals(main.getString(R.string.logout_confirmation), message(confirm));
        // Confirming ends the session on both sides and restarts the app from the splash screen.
        confirm.findViewById(R.id.yesBtn).performClick();
        Intent[] next = new Intent[1];
        AppRun.runUntil(() -> (next[0] = AppRun.nextStarted(main)) != null);

        assertEquals(SplashScreenActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(PreferenceStore.getInstance().isLoggedIn(main));
        assertEquals("", token());
        // The stub no longer knows the old token, so the session ended on the server and not only
        // on the device.
        assertFalse(server.state.tokens.containsKey(session));

        // The restarted app opens the lobby for a guest.
        MainActivity guest = MemberRun.lobby(AppRun.start(next[0]), 0);
        assertEquals(View.VISIBLE, guest.binding.headerPanel.getVisibility());
        assertEquals("0.00", guest.binding.withdrawTitle.getText().toString());
    }

    @Test
    public void changeLanguageShowsTheLobbyInItAndKeepsItForTheMember() throws Exception {
        MainActivity main = MemberRun.lobby();
        MemberRun.logIn(main, "demo", "demo123");
        // contentBody opens the language list.
        main.binding.contentBody.performClick();
        assertEquals(View.VISIBLE, main.binding.languageListLayout.getVisibility());
        ListView list = main.binding.historyList;
        // The list shows two languages; the second one is Chinese.
        AppRun.runUntil(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        // The test waits for both the stub to save the locale and the loading dialog to close.
        AppRun.runUntil(() -> "zh".equals(server.state.user("demo").locale) && !main.loadingDialog.isShowing());
        AppRun.runUntil(() -> main.binding.emptyText.getText().toString().equals("中文"));

        assertEquals(View.GONE, main.binding.languageListLayout.getVisibility());
        // The language is also kept on the device, and the lobby labels are now shown in Chinese.
        assertEquals("zh", ErrorReporter.getInstance().getLanguage(main));
        assertEquals("优惠", main.binding.bottomLabel.getText().toString());
        assertEquals("消息", main.binding.walletLabel.getText().toString());
    }
}
