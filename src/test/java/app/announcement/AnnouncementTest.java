/*
 * Checks the lobby's announcement dialog against a fresh backend stub in each test. The dialog is
 * opened by the right panel, left before its list arrives, or shown by itself at start when the
 * stub asks for the popup. The shown helper waits for the fragment tagged Announcement, since it
 * is added after the tap returns. Tests then poll for rows and detail views, which fill in as
 * answers land.
 */
package app.announcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.app.AppDelegate;
import com.ixvevel.app.AppRun;
import com.ixvevel.app.MemberRun;
import com.ixvevel.app.MainActivity;
import com.live.rhino.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;

import stubs.backend.BackendServer;

/** The lobby's announcements: the list its button opens, one announcement, and the popup at start. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        // A new process has not shown the start-up popup yet.
        AppDelegate.announcementShown = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static AnnouncementFragment shown(MainActivity main) {
        AppRun.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("Announcement") != null);
        return (AnnouncementFragment) main.getSupportFragmentManager().findFragmentByTag("Announcement");
    }

    @Test
    public void theButtonListsTheAnnouncementsAndATapOpensOne() throws Exception {
        MainActivity main = MemberRun.lobby();
        main.binding.rightPanel.performClick();
        AnnouncementFragment dialog = shown(main);
        RecyclerView list = dialog.binding.announcementList;
        // The stub's two announcements are bound as two rows in order, Welcome then the
        // maintenance notice.
        AppRun.runUntil(() -> list.getChildCount() == 2);
        assertEquals("Welcome", ((TextView) list.getChildAt(0).findViewById(R.id.announcementTitle)).getText().toString());
        assertEquals("Maintenance notice", ((TextView) list.getChildAt(1).findViewById(R.id.announcementTitle)).getText().toString());

        list.getChildAt(1).performClick();
        // A row tap opens a detail page over the list. The list is made INVISIBLE rather than
        // removed, and the back button is shown.
        AppRun.runUntil(() -> dialog.detailFragment != null && dialog.detailFragment.binding != null);
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, dialog.binding.backButton.getVisibility());
        assertEquals("Live Casino maintenance on Sunday 02:00-04:00.", dialog.detailFragment.binding.secondText.getText().toString());
    }

    @Test
    public void closingTheListBeforeItArrivesShowsNoFailure() throws Exception {
        MainActivity main = MemberRun.lobby();
        // A latch under this path makes the stub hold that request. The key leaving the map marks
        // the request as arrived and waiting, so the dialog is closed while its answer is still
        // pending.
        server.state.held.put("/api/ct/at", new CountDownLatch(1));
        main.binding.rightPanel.performClick();
        AnnouncementFragment dialog = shown(main);
        AppRun.runUntil(() -> !server.state.held.containsKey("/api/ct/at"));
        dialog.binding.closeButton.performClick();
        // Stopping the stub leaves the held request without a normal answer; after settling, the
        // closed dialog must not have shown any message.
        server.stop();
        AppRun.settle();
        assertNull(MemberRun.message());
    }

    @Test
    public void thePopupAtStartWithNoAnnouncementsStaysEmpty() throws Exception {
        // The stub asks for the popup at start but has no announcements to give.
        server.state.announcementPopUp = true;
        server.state.announcements.clear();
        MainActivity main = MemberRun.lobby();
        AnnouncementFragment popup = shown(main);
        AppRun.runUntil(() -> popup.announcements != null);
        // An empty list leaves the dialog without rows.
        assertEquals(0, popup.announcements.length());
        assertNull(popup.binding.announcementList.getAdapter());
    }
}
