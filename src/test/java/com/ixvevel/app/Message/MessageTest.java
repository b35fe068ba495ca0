/*
 * Tests of a member's inbox, reached through the lobby's itemCard control, each against its own
 * BackendServer. inbox starts MessageActivity, waits for its MessageFragment to be added, and then
 * waits for the first load. The tests tap rows, dialog buttons and the edit and delete buttons,
 * and check both the list and the demo user's inbox in server.state. contactPage goes on through a
 * message's contact button to capture the intent of the customer-service page.
 */
package com.ixvevel.app.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvevel.app.AppConfig;
import com.ixvevel.app.AppRun;
import com.ixvevel.app.MemberRun;
import com.ixvevel.app.InAppBrowserActivity;
import com.ixvevel.app.MainActivity;
import com.ixvevel.app.SignInTest;
import com.live.rhino.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** A member's inbox from the lobby's message button: read and delete. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static MessageFragment inbox(MainActivity main) throws Exception {
        // The next started intent is read right after the click, so the control must start
        // MessageActivity synchronously.
        main.binding.itemCard.performClick();
        Intent next = AppRun.nextStarted(main);
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        MessageActivity screen = (MessageActivity) AppRun.start(next);
        // The fragment is looked up by its tag only after it has been added; looking it up
        // straight after start could find nothing.
        AppRun.runUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("MESSAGE_FRAGMENT_TAG") != null);
        MessageFragment inbox = (MessageFragment) screen.getSupportFragmentManager().findFragmentByTag("MESSAGE_FRAGMENT_TAG");
        // The list view being set and the loading dialog being hidden mark the first inbox load as
        // finished.
        AppRun.runUntil(() -> inbox.messageList != null && !inbox.loadingDialog.isShowing());
        return inbox;
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.messageTitle)).getText().toString();
    }

    @Test
    public void readOneMessageAndDeleteAnother() throws Exception {
        MainActivity main = MemberRun.lobby();
        MemberRun.logIn(main, "demo", "demo123");
        MessageFragment inbox = inbox(main);
        // demo's inbox holds two messages, shown in the server's order: row 0 is "Welcome", and
        // row 1 matches the server's inbox entry 1.
        AppRun.runUntil(() -> inbox.messageList.getChildCount() == 2);
        assertEquals("Welcome", title(inbox.messageList.getChildAt(0)));

        inbox.messageList.getChildAt(1).performClick();
        // Opening a row shows its body in a dialog and marks it read on the server; the wait
        // checks that flag on the same entry.
        assertEquals("Your welcome bonus has been credited.", SignInTest.message(AppRun.latestDialog()));
        AppRun.runUntil(() -> server.state.user("demo").inbox.get(1).read);
        AppRun.latestDialog().findViewById(R.id.okBtn).performClick();

        // In edit mode, deleting with nothing selected only shows the select_message prompt. Then
        // row 0 is selected and deleted.
        inbox.editButton.performClick();
        inbox.getView().findViewById(R.id.deleteButton).performClick();
        assertEquals(inbox.getString(R.string.select_message), SignInTest.message(AppRun.latestDialog()));
        AppRun.latestDialog().findViewById(R.id.okBtn).performClick();
        inbox.messageList.getChildAt(0).performClick();
        inbox.getView().findViewById(R.id.deleteButton).performClick();
        AppRun.runUntil(() -> inbox.messageList.getChildCount() == 1);
        // One message is left on the server, and the remaining row is "Bonus credited", so the
        // deleted one was the row selected.
        assertEquals(1, server.state.user("demo").inbox.size());
        assertEquals("Bonus credited", title(inbox.messageList.getChildAt(0)));
    }

    @Test
    public void anEmptyInboxShowsTheEmptyText() throws Exception {
        MainActivity main = MemberRun.lobby();
        // friend's inbox is empty.
        MemberRun.logIn(main, "friend", "friend123");
        MessageFragment inbox = inbox(main);
        // The empty text becomes visible while the adapter holds no items.
        AppRun.runUntil(() -> inbox.emptyText.getVisibility() == View.VISIBLE);
        assertEquals(0, inbox.adapter.getItemCount());
    }

    /** Taps the logged-in demo's second message's contact button and returns the page that opens. */
    private static Intent contactPage(MainActivity main) throws Exception {
        MessageFragment inbox = inbox(main);
        AppRun.runUntil(() -> inbox.messageList.getChildCount() == 2);
        inbox.messageList.getChildAt(1).performClick();
        // The contact button sits in the dialog that opening row 1 shows.
        AppRun.latestDialog().findViewById(R.id.contactNowBtn).performClick();
        // Read from the fragment's activity, because the contact page is started from
        // MessageActivity rather than from the lobby.
        return AppRun.nextStarted(inbox.requireActivity());
    }

    @Test
    public void aMessagesContactButtonOpensCustomerServiceWithTheMembersDetails() throws Exception {
        Intent page = contactPage(MemberRun.lobbyAs("demo", "demo123"));
        assertEquals(InAppBrowserActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        // The link is the configured csUrl followed by a percent-encoded query: %3D is "=" and %26
        // is "&", so the query reads username=demo&vip_level=…; the level itself is not checked
        // here.
        assertTrue(url, url.startsWith(AppConfig.getInstance().toJson().optString("csUrl") + "&params=username%3Ddemo%26vip_level%3D"));
        // The query ends with the phone that the server holds for demo.
        assertTrue(url, url.endsWith("%26phone%3D" + server.state.user("demo").phone));
    }

    @Test
    public void aMemberWithoutATierGetsTheLobbyAndAnUnknownLevelForCustomerService() throws Exception {
        // A demo without a tier must still get a lobby with no message dialog, and "Unknown" as
        // the level sent to customer service.
        server.state.user("demo").noTier = true;
        MainActivity main = MemberRun.lobbyAs("demo", "demo123");
        assertNull(MemberRun.message());
        String url = contactPage(main).getStringExtra("url");
        assertTrue(url, url.contains("%26vip_level%3DUnknown%26phone"));
    }
}
