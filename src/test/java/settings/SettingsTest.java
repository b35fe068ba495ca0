/*
 * Robolectric tests that drive the lobby's settings dialog against a backend started fresh for
 * each test, whose in-memory state the tests both seed and inspect. Each test reaches a lobby
 * through MemberRun, opens the dialog with settings(), and picks pages by side-menu position with
 * page(). The side menu's positions depend on the menu: a guest has volume and version, a member
 * has four items with password at 1 and logout at 3. Because clicks start work that finishes
 * later, every check on async results is wrapped in AppRun.runUntil.
 */
package settings;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.widget.EditText;

import com.ixvevel.app.AppDelegate;
import com.ixvevel.app.AppRun;
import com.ixvevel.app.MemberRun;
import com.ixvevel.app.MainActivity;
import com.ixvevel.app.PreferenceStore;
import com.ixvevel.app.SplashScreenActivity;
import com.live.rhino.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

import androidx.fragment.app.Fragment;
import app.ui.rebate.LoginDialog;
import app.ui.rebate.MessageDialog;
import stubs.backend.BackendServer;
import stubs.backend.BackendState;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Started in setUp and stopped in tearDown, so no backend state, such as tokens, devices,
     * failures or passwords, carries over between tests.
     */
    private BackendServer server;
    /**
     * The server's own record for the demo user, read directly to check whether a password change
     * actually reached the server.
     */
    private BackendState.User demo;

    /** The device's Android id, which the app sends as the device's uuid. */
    static final String DEVICE_ID = "a1b2c3d4e5f60718";

    @Before
    public void setUp() throws Exception {
        // Set before anything starts the app, because device registration keys state.devices by
        // this id and the logout test looks it up by DEVICE_ID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        server = AppRun.startBackend();
        demo = server.state.user("demo");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the lobby's settings control and returns the settings dialog once its first page shows. */
    private static SettingsFragment settings(MainActivity main) {
        main.findViewById(R.id.settingsBtn).performClick();
        // The click only schedules a fragment transaction, so this waits until the dialog is
        // attached under its tag and has also chosen its first page.
        AppRun.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("Settings") instanceof SettingsFragment
                && ((SettingsFragment) main.getSupportFragmentManager().findFragmentByTag("Settings")).currentFragment != null);
        return (SettingsFragment) main.getSupportFragmentManager().findFragmentByTag("Settings");
    }

    /** Taps the side menu item at the given position and returns the page it shows. */
    private static Fragment page(SettingsFragment settings, int item) {
        // The side menu fills in after the dialog shows, so the index must exist before it is
        // clicked.
        AppRun.runUntil(() -> settings.binding.sideMenu.getChildCount() > item);
        settings.binding.sideMenu.getChildAt(item).performClick();
        // Waits until the child manager actually hosts currentFragment and its view is inflated,
        // so callers can look up its fields without a null view.
        AppRun.runUntil(() -> settings.getChildFragmentManager().findFragmentById(R.id.settingsFL) == settings.currentFragment
                && settings.currentFragment.getView() != null);
        return settings.currentFragment;
    }

    private static int stored(Context c, String file, String key) {
        // An absent key reads as 100, so a 100 result holds whether the switch writes 100 back or
        // leaves the key unset, while 0 means an explicit off.
        return c.getSharedPreferences(file, 0).getInt(key, 100);
    }

    @Test
    public void theSettingsAreBackAfterTheLobbyIsRecreated() throws Exception {
        MainActivity main = MemberRun.lobby();
        settings(main);
        MainActivity again = (MainActivity) AppRun.recreate(main);
        // assertSame checks that the restored dialog's listener points at the new activity, not
        // the destroyed one.
        assertSame(again, settings(again).listener);
    }

    @Test
    public void soundSwitchesAreStoredWhereTheSoundsReadThem() throws Exception {
        MainActivity main = MemberRun.lobby();
        VolumeFragment volume = (VolumeFragment) settings(main).currentFragment;
        assertTrue(volume.volumeSwitch.isChecked());
        assertTrue(volume.notificationSwitch.isChecked());

        volume.notificationSwitch.performClick();
        // Turning off notification sounds stores 0 under SOUND_EFFECT, which is the key the click
        // sound reads.
        assertEquals(0, stored(main, "SOUND_PREFERENCES", "SOUND_EFFECT"));
        // A click now rewinds the effect without playing it.
        main.findViewById(R.id.languageBtn).performClick();
        // Any lobby button click triggers the effect, and the language button is used only as a
        // convenient click.
        assertFalse(AppDelegate.effectPlayer.isPlaying());

        volume.volumeSwitch.performClick();
        assertEquals(0, stored(main, "MUSIC_PREFERENCES", "BACKGROUND_MUSIC_VOLUME"));
        volume.volumeSwitch.performClick();
        assertEquals(100, stored(main, "MUSIC_PREFERENCES", "BACKGROUND_MUSIC_VOLUME"));

        // Mute all turns both off, and keeps the volume switch from being turned on while it is on.
        volume.muteAllSwitch.performClick();
        assertTrue(PreferenceStore.getInstance().isAllMuted(main));
        assertEquals(0, stored(main, "MUSIC_PREFERENCES", "BACKGROUND_MUSIC_VOLUME"));
        // While mute-all is on, clicking the volume switch must leave it unchecked and the stored
        // volume at 0.
        volume.volumeSwitch.performClick();
        assertFalse(volume.volumeSwitch.isChecked());
        assertEquals(0, stored(main, "MUSIC_PREFERENCES", "BACKGROUND_MUSIC_VOLUME"));
        volume.muteAllSwitch.performClick();
        assertFalse(PreferenceStore.getInstance().isAllMuted(main));
        // Turning mute-all off does not turn the volume switch back on by itself.
        assertFalse(volume.volumeSwitch.isChecked());
    }

    @Test
    public void eachClickReleasesTheLastClicksSoundAndAClickWithoutASoundStillWorks() throws Exception {
        MainActivity main = MemberRun.lobby();
        main.findViewById(R.id.languageBtn).performClick();
        MediaPlayer first = AppDelegate.effectPlayer;
        main.findViewById(R.id.languageBtn).performClick();
        // END is the state a released MediaPlayer reaches, so the first click's player was
        // released when the second click happened.
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(first).getState());

        // A device that cannot prepare the sound: the click goes on without it.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> null);
        main.findViewById(R.id.languageBtn).performClick();
        assertNull(AppDelegate.effectPlayer);
    }

    @Test
    public void versionPageShowsTheVersionTheServerNamed() throws Exception {
        MainActivity main = MemberRun.lobby();
        SettingsFragment settings = settings(main);
        // A guest's menu: volume, version.
        VersionFragment version = (VersionFragment) page(settings, 1);
        // The server answers with its latest version as app_version, and the page shows that
        // value.
        assertEquals("1.2.36", version.binding.appVersionLabel.getText().toString());
    }

    private static void type(Fragment page, int id, String text) {
        ((EditText) page.getView().findViewById(id)).setText(text);
    }

    @Test
    public void changedPasswordWorksAtTheNextLoginAndTheOldOneNoLonger() throws Exception {
        MainActivity main = MemberRun.lobbyAs("demo", "demo123");
        SettingsFragment settings = settings(main);
        Fragment password = page(settings, 1);

        // New passwords that differ never reach the server.
        type(password, R.id.OldPasswordEditText, "demo123");
        type(password, R.id.NewPasswordEditText, "secret99");
        type(password, R.id.ConfirmPasswordEditText, "secret98");
        password.getView().findViewById(R.id.confirmBtn).performClick();
        // The mismatch is caught in the app, so the message comes from a string resource rather
        // than the server.
        assertEquals(main.getString(R.string.new_password_not_match), MemberRun.message().message);
        MemberRun.message().dismiss();

        // A wrong current password is refused by the server.
        type(password, R.id.OldPasswordEditText, "wrong1");
        type(password, R.id.ConfirmPasswordEditText, "secret99");
        // The confirm button is only pressed once it is enabled again after the previous attempt.
        AppRun.runUntil(() -> password.getView().findViewById(R.id.confirmBtn).isEnabled());
        password.getView().findViewById(R.id.confirmBtn).performClick();
        AppRun.runUntil(() -> MemberRun.message() != null);
        // The server checks the current password before length or confirmation, so the wrong old
        // password gets this message and demo.password is unchanged.
        assertTrue(MemberRun.message().message, MemberRun.message().message.contains("The current password is incorrect."));
        MemberRun.message().dismiss();
        assertEquals("demo123", demo.password);

        type(password, R.id.OldPasswordEditText, "demo123");
        AppRun.runUntil(() -> password.getView().findViewById(R.id.confirmBtn).isEnabled());
        password.getView().findViewById(R.id.confirmBtn).performClick();
        AppRun.runUntil(() -> MemberRun.message() != null);
        // secret99 has 8 characters and matches its confirmation, so the server stores it as the
        // user's password.
        assertEquals("Password changed successfully.", MemberRun.message().message);
        assertTrue(MemberRun.message().success);
        MemberRun.message().dismiss();

        // Log out, start again from the splash, and log in.
        MainActivity again = logOut(main, settings);
        LoginDialog old = MemberRun.login(again, "demo", "demo123");
        AppRun.runUntil(() -> MemberRun.message() != null);
        // The old password is now refused with the server's generic login error, and the session
        // stays logged out.
        assertTrue(MemberRun.message().message.contains("Invalid username or password."));
        assertFalse(PreferenceStore.getInstance().isLoggedIn(again));
        MemberRun.message().dismiss();
        old.dismiss();
        // Both dialogs are dismissed and the login button re-enabled before the second attempt.
        AppRun.runUntil(() -> again.findViewById(R.id.loginBtn).isEnabled());
        MemberRun.login(again, "demo", "secret99");
        AppRun.runUntil(() -> PreferenceStore.getInstance().isLoggedIn(again));
    }

    /** Logs out through the settings' last item and its confirmation, then follows the restart into a guest lobby. */
    private MainActivity logOut(MainActivity main, SettingsFragment settings) throws Exception {
        // The member menu builds asynchronously, so this waits for all four items before taking
        // the last one.
        AppRun.runUntil(() -> settings.binding.sideMenu.getChildCount() == 4);
        settings.binding.sideMenu.getChildAt(3).performClick();
        MessageDialog confirm = MemberRun.message();
        assertEquals(main.getString(R.string.logout_confirmation), confirm.message);
        confirm.findViewById(R.id.yesBtn).performClick();
        // A one-element array lets the runUntil lambda store the intent it finds, since a plain
        // local could not be assigned inside it.
        Intent[] next = new Intent[1];
        AppRun.runUntil(() -> (next[0] = AppRun.nextStarted(main)) != null);
        assertEquals(SplashScreenActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Logging out both starts the splash screen and finishes the lobby, and the stored login
        // is cleared.
        assertFalse(PreferenceStore.getInstance().isLoggedIn(main));
        SplashScreenActivity splash = (SplashScreenActivity) AppRun.start(next[0]);
        // The splash asks for a country before continuing, and confirming that dialog leads to a
        // fresh lobby.
        AppRun.runUntil(() -> AppRun.latestDialog() instanceof app.ui.payout.CountryDialog);
        AppRun.latestDialog().findViewById(R.id.confirmBtn).performClick();
        AppRun.runUntil(() -> (next[0] = AppRun.nextStarted(splash)) != null);
        MainActivity again = (MainActivity) AppRun.start(next[0]);
        // Categories being non-null shows that the new lobby has finished loading.
        AppRun.runUntil(() -> again.categories != null);
        return again;
    }

    @Test
    public void logOutRemovesThisDeviceAndEndsTheSession() throws Exception {
        MainActivity main = MemberRun.lobbyAs("demo", "demo123");
        // The device is registered after login, so this waits for it, and login issues exactly one
        // token.
        AppRun.runUntil(() -> server.state.devices.containsKey(DEVICE_ID));
        assertEquals(1, server.state.tokens.size());
        logOut(main, settings(main));
        assertFalse(server.state.devices.containsKey(DEVICE_ID));
        // Logging out removes this device's entry and revokes the only token.
        assertTrue(server.state.tokens.isEmpty());
    }

    @Test
    public void aLogoutTheServerRefusesKeepsTheSession() throws Exception {
        // A forced failure makes every request to /api/lut fail with status 500 and the message
        // "Simulated failure 500", and the user record is left untouched.
        server.state.failures.put("/api/lut", 500);
        MainActivity main = MemberRun.lobbyAs("demo", "demo123");
        SettingsFragment settings = settings(main);
        AppRun.runUntil(() -> settings.binding.sideMenu.getChildCount() == 4);
        settings.binding.sideMenu.getChildAt(3).performClick();
        MemberRun.message().findViewById(R.id.okBtn).performClick();
        AppRun.runUntil(() -> MemberRun.message() != null && MemberRun.message().message.contains("Simulated failure 500"));
        // The dialog prefixes the server's error with the app's logout error text, and afterwards
        // the session is kept, no activity is started and the lobby stays open.
        assertTrue(MemberRun.message().message.startsWith(main.getString(R.string.logout_server_error)));
        assertTrue(PreferenceStore.getInstance().isLoggedIn(main));
        assertNull(AppRun.nextStarted(main));
        assertFalse(main.isFinishing());
    }
}
