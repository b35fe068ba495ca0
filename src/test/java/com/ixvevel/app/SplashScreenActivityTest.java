/*
 * Drives the splash screen against a backend started fresh for each test and stopped after it. The
 * first test follows the whole start: the master domain answer sets the API domain, a guest
 * confirms a country in a CountryDialog, and the screen hands over to MainActivity with a full
 * loading bar and finishes. The other tests change the backend before launch, one to answer the
 * version check without images and one to stop it, and check where the start ends up.
 */
package com.ixvevel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.live.rhino.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.payout.CountryDialog;
import app.ui.rebate.MessageDialog;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startFetchesDomainsChecksVersionAndOpensTheLobby() throws Exception {
        SplashScreenActivity splash = (SplashScreenActivity) AppRun.launch();
        // A one-slot array lets the polling lambda store the intent it found, since a lambda can
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        AppRun.runUntil(() -> AppRun.latestDialog() instanceof CountryDialog);
        // This is checked while the country dialog is still open, so the domain is set before the
        // guest's choice.
        assertEquals(server.getBaseUrl(), AppConfig.getInstance().apiDomain);

        // A guest chooses a country before the start goes on.
        Dialog countries = AppRun.latestDialog();
        countries.findViewById(R.id.confirmBtn).performClick();
        AppRun.runUntil(() -> (next[0] = AppRun.nextStarted(splash)) != null);

        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(100, splash.binding.loadingBar.getProgress());
        assertEquals("MY", splash.countryInfo.countryCode);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aVersionAnswerWithoutImagesGoesOnToTheCountryChoice() throws Exception {
        server.state.versionImages = false;
        AppRun.launch();
        AppRun.runUntil(() -> AppRun.latestDialog() instanceof CountryDialog);
    }

    @Test
    public void unreachableMasterDomainShowsTheNetworkError() throws Exception {
        // With the server stopped before launch, the first request gets no answer; tearDown then
        // calls stop a second time.
        server.stop();
        Activity splash = AppRun.launch();
        AppRun.runUntil(() -> AppRun.latestDialog() instanceof MessageDialog);

        assertTrue(AppRun.texts(splash).contains(splash.getString(R.string.title_network_error)));
        assertNotNull(splash);
        assertEquals(null, AppRun.nextStarted(splash));
    }
}
