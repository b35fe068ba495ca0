/*
 * Robolectric tests of push: registering the device after login, keeping the username for push
 * sockets, and showing an incoming message while the app is open. setUp fixes the device's
 * ANDROID_ID before the backend and app start, and the stub stores registered devices under that
 * id, so tests can look the device up by it. MemberRun.lobbyAs brings the app to a logged-in
 * lobby, and registration then reaches the stub asynchronously.
 */
package com.ixvevel.app;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.onesignal.OneSignal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import push.HmsRemoteMessage;
import push.InstanceId;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * A fixed ANDROID_ID used as the key for the stub's device map.
     */
    private static final String DEVICE_ID = "a1b2c3d4e5f60718";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Written to secure settings before the app starts, so the app reads this id when it
        // registers.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginRegistersTheDeviceWithItsPushTokenAndOneSignalId() throws Exception {
        MainActivity main = MemberRun.lobbyAs("demo", "demo123");
        // Registration follows the login asynchronously, so the test waits for the entry to
        // appear.
        AppRun.runUntil(() -> server.state.devices.containsKey(DEVICE_ID));
        Map<String, Object> device = server.state.devices.get(DEVICE_ID);
        // The HMS token the splash fetched, and the id OneSignal gave this device.
        assertEquals(InstanceId.getInstance(main).getToken("", "HCM"), device.get("device_token"));
        assertEquals(OneSignal.getDeviceState().getUserId(), device.get("onesignal_id"));
        assertEquals("demo", device.get("username"));
        assertEquals("com.live.rhino", device.get("app_bundle_id"));
    }

    @Test
    public void withPushSocketsOnAMemberWhoStartsTheAppAgainReachesTheLobby() throws Exception {
        server.state.socketEnabled = true;
        MainActivity main = MemberRun.lobbyAs("demo", "demo123");
        // The login kept the username for the push socket.
        assertEquals("demo", main.getSharedPreferences("SOCKET_PREFERENCES", 0).getString("USERNAME", ""));

        // A fresh launch with the saved session must go from the splash screen straight to
        // MainActivity. The one-element array lets the lambda keep the intent it found.
        Activity splash = AppRun.launch();
        Intent[] next = new Intent[1];
        AppRun.runUntil(() -> (next[0] = AppRun.nextStarted(splash)) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("demo", main.getSharedPreferences("SOCKET_PREFERENCES", 0).getString("USERNAME", ""));
    }

    @Test
    public void aPushMessageWhileTheAppIsInFrontShowsItsTextAsAToast() throws Exception {
        AppRun.launch();
        // The service is created directly and fed a message in its JSON form; the alert field is
        // the text the toast must show.
        Robolectric.buildService(YourHmsMessageService.class).create().get()
                .onMessageReceived(new HmsRemoteMessage("{\"title\":\"Rhino\",\"alert\":\"Your deposit has arrived.\"}"));
        AppRun.runUntil(() -> "Your deposit has arrived.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
