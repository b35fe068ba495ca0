/*
 * Robolectric test of the individual report tab with a stub backend running. It opens the account
 * screen from the lobby menu icon and switches to the report tab. It reads the totals of the first
 * category, then taps the second category and checks its totals and which item is marked selected.
 */
package app.account;

import static org.junit.Assert.assertEquals;

import com.ixvevel.app.AppRun;
import com.ixvevel.app.MemberRun;
import com.ixvevel.app.PersonalInfo.PersonalInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class IndividualReportTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The report shows the first commit's sample totals per category; it asks the server for nothing. */
    @Test
    public void reportTabShowsTheTotalsOfTheChosenCategory() throws Exception {
        PersonalInfoActivity screen = (PersonalInfoActivity) MemberRun.open(main -> main.binding.menuIcon);
        screen.binding.reportTab.performClick();
        IndividualReportFragment report = (IndividualReportFragment) MemberRun.page(screen);
        // The first category is shown as soon as the tab opens, so its total can be read without
        // waiting.
        assertEquals("RM 100", report.binding.totalWinText.getText().toString());

        // Tapping row 1 selects the second category; the texts update without waiting, since no
        // request is made.
        MemberRun.tap(report.binding.topMenuList, 1);
        assertEquals("RM 200", report.binding.totalWinText.getText().toString());
        assertEquals("RM 200", report.binding.totalRebateText.getText().toString());
        // Selection moves rather than adds: the tapped item becomes selected and the first is
        // cleared.
        assertEquals(true, report.items.get(1).selected);
        assertEquals(false, report.items.get(0).selected);
    }
}
