/*
 * Tests the customer service screen against BackendServer, with a new server started in setUp and
 * stopped in tearDown. Each test reaches the lobby, taps the control that starts
 * CustomerServiceActivity, starts the captured intent and waits for the channel rows built from
 * server.state.liveChats. The tests check the country code handed on, a row's name and where its
 * link leads, the message shown when no app handles a link, the empty state, and the route through
 * the password recovery dialog.
 */
package com.ixvevel.app.CustomerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvevel.app.AppRun;
import com.ixvevel.app.MemberRun;
import com.ixvevel.app.InAppBrowserActivity;
import com.ixvevel.app.MainActivity;
import com.live.rhino.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Map;

import stubs.backend.BackendServer;

/** Customer service from the lobby's support button: the country's channels and their links. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
    /**
     * Each test gets a new server; tests change server.state either before reaching the lobby or
     * between the lobby and the support tap.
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
    public void supportListsTheChannelsAndOpensOne() throws Exception {
        MainActivity main = MemberRun.lobby();
        // Tapping walletLayout is what starts the customer service intent captured below.
        main.binding.walletLayout.performClick();
        Intent next = AppRun.nextStarted(main);
        assertEquals("MY", next.getStringExtra("selectedCountryCode"));
        CustomerServiceActivity cs = (CustomerServiceActivity) AppRun.start(next);
        // The wait is on laid-out child views rather than the adapter count, so getChildAt returns
        // real rows; three is the number of channels the server lists by default.
        AppRun.runUntil(() -> cs.chatList.getChildCount() == 3);
        assertEquals("whatsapp", ((TextView) cs.chatList.getChildAt(1).findViewById(R.id.chatName)).getText().toString());

        cs.chatList.getChildAt(2).performClick();
        Intent page = AppRun.nextStarted(cs);
        // A row with an http link opens InAppBrowserActivity rather than an outside app, with the
        // server's page URL as the url extra.
        assertEquals(InAppBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.getBaseUrl() + "page/telegram", page.getStringExtra("url"));
    }

    @Test
    public void aChannelLinkThatNoAppOpensShowsTheInstallMessage() throws Exception {
        // The extra channel uses a custom scheme and is added before the lobby loads, so it
        // appears as a fourth row.
        server.state.liveChats.add(Map.of("platform", "telegram", "name", "tg", "url", "tg://resolve?domain=rhino", "img", "img/cs_telegram.png"));
        MainActivity main = MemberRun.lobby();
        main.binding.walletLayout.performClick();
        CustomerServiceActivity cs = (CustomerServiceActivity) AppRun.start(AppRun.nextStarted(main));
        AppRun.runUntil(() -> cs.chatList.getChildCount() == 4);
        // As on a device, starting what no app handles throws.
        Shadows.shadowOf(cs.getApplication()).checkActivities(true);

        // The test passes only if the text shown after the tap includes the install_app string.
        String shown = MemberRun.answer(() -> cs.chatList.getChildAt(3).performClick());
        assertTrue(shown, shown.contains(cs.getString(R.string.install_app)));
    }

    @Test
    public void noChannelsShowTheEmptyText() throws Exception {
        MainActivity main = MemberRun.lobby();
        // The list is cleared after the lobby has loaded but before the support tap, so only the
        // customer service screen receives no channels.
        server.state.liveChats.clear();
        main.binding.walletLayout.performClick();
        CustomerServiceActivity cs = (CustomerServiceActivity) AppRun.start(AppRun.nextStarted(main));
        AppRun.runUntil(() -> cs.emptyText.getVisibility() == View.VISIBLE);
        // Besides the empty text showing, the adapter must hold no rows at all.
        assertEquals(0, cs.chatList.getAdapter().getItemCount());
    }

    @Test
    public void thePasswordRecoveryDialogLeadsToTheChosenCountrysChannels() throws Exception {
        MainActivity main = MemberRun.lobby(AppRun.launch(), 1);
        main.binding.itemBadge.performClick();
        // Each button is looked up through latestDialog, so the recovery dialog must already be
        // showing when csButton is sought; a null dialog throws here.
        AppRun.latestDialog().findViewById(R.id.forgotPasswordButton).performClick();
        AppRun.latestDialog().findViewById(R.id.csButton).performClick();
        Intent next = AppRun.nextStarted(main);
        assertEquals(CustomerServiceActivity.class.getName(), next.getComponent().getClassName());
        // This route hands on TH instead of the MY that the support button sends, so the country
        // chosen along the way is what travels with the intent.
        assertEquals("TH", next.getStringExtra("selectedCountryCode"));
        CustomerServiceActivity cs = (CustomerServiceActivity) AppRun.start(next);
        AppRun.runUntil(() -> cs.chatList.getChildCount() == 3);
    }
}
