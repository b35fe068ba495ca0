package com.ixvevel.app;

import static org.junit.Assert.*;

import android.provider.Settings;

import com.onesignal.OneSignal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.ui.AffiliateTest;
import push.InstanceId;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final String DEVICE_ID = "a1b2c3d4e5f60718";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginRegistersTheDeviceWithItsPushTokenAndOneSignalId() throws Exception {
        MainActivity main = AffiliateTest.lobbyAs("demo", "demo123");
        AppRun.runUntil(() -> server.state.devices.containsKey(DEVICE_ID));
        Map<String, Object> device = server.state.devices.get(DEVICE_ID);
        // The HMS token the splash fetched, and the id OneSignal gave this device.
        assertEquals(InstanceId.getInstance(main).getToken("", "HCM"), device.get("device_token"));
        assertEquals(OneSignal.getDeviceState().getUserId(), device.get("onesignal_id"));
        assertEquals("demo", device.get("username"));
        assertEquals("com.live.rhino", device.get("app_bundle_id"));
    }
}
