/*
 * Tests the lobby side menu's channel links. An http link opens in InAppBrowserActivity, whose web
 * view loads the page and whose back button finishes it without starting anything else. A link
 * with another scheme leaves as an implicit view intent for the system to resolve.
 */
package com.ixvevel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.live.rhino.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** The in-app browser, opened by a link that BaseActivity.openLink hands it from the lobby's side menu. */
@RunWith(RobolectricTestRunner.class)
public class InAppBrowserTest {
    /**
     * A new server per test, so the channel change in the second test does not carry over.
     */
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
    public void aSideMenuLinkShowsItsPageAndBackClosesIt() throws Exception {
        MainActivity main = MemberRun.lobby();
        RecyclerView channels = main.binding.csList;
        // The live chat is left out of the side menu.
        AppRun.runUntil(() -> channels.getChildCount() == 2);
        channels.getChildAt(0).performClick();
        Intent next = AppRun.nextStarted(main);
        assertEquals("Portrait", next.getStringExtra("screen"));
        // The default passed here is true, so a missing startup extra would fail this check.
        assertFalse(next.getBooleanExtra("startup", true));
        InAppBrowserActivity browser = (InAppBrowserActivity) AppRun.start(next);
        // The shadow WebView only records the URL it was asked to load; no page is rendered.
        assertEquals(server.getBaseUrl() + "page/whatsapp", shadowOf(browser.webView).getLastLoadedUrl());

        browser.findViewById(R.id.backButton).performClick();
        assertTrue(browser.isFinishing());
        // Going back only finishes the browser; it starts no other screen.
        assertNull(AppRun.nextStarted(browser));
    }

    @Test
    public void aLinkOfAnotherSchemeGoesToTheSystem() throws Exception {
        // List index 2 becomes the side menu's second row, because the live chat is left out of
        // the menu, and that row is clicked below.
        server.state.liveChats.get(2).put("url", "tg://resolve?domain=rhino_cs");
        MainActivity main = MemberRun.lobby();
        RecyclerView channels = main.binding.csList;
        AppRun.runUntil(() -> channels.getChildCount() == 2);
        channels.getChildAt(1).performClick();
        Intent next = AppRun.nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("tg://resolve?domain=rhino_cs", next.getDataString());
        // With no component set, the system picks the app that handles the scheme.
        assertNull(next.getComponent());
    }
}
