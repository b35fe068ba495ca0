/*
 * Robolectric tests of the betting record tab against a stub backend. setUp starts the backend and
 * replaces the demo user's bets with three known ones; each test adds its own bets and then opens
 * the page through openRecord. settle waits for the loading dialog to stay hidden, so repeated
 * loads from spinners finish before any assertion. The tests check paging by scrolling to the last
 * row, and check the group, platform and duration filters by the rows and total valid stake they
 * leave.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvevel.app.AppRun;
import com.ixvevel.app.MemberRun;
import com.ixvevel.app.PersonalInfo.PersonalInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashSet;
import java.util.Set;

import stubs.backend.BackendServer;
import stubs.backend.BackendState;

@RunWith(RobolectricTestRunner.class)
public class BettingRecordTest {
    private BackendServer server;
    private BackendState.User demo;
    /** The start of today: bets are placed at fixed offsets from it, so that no test runs across midnight. */
    private final long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        demo = server.state.user("demo");
        // Removing every earlier bet of demo makes row counts and totals depend only on the bets
        // added here.
        server.state.bets.removeIf(b -> b.username.equals("demo"));
        // The fourth argument is the valid stake. SL101 (100) lands one minute after midnight and
        // LC201 (200) two minutes after, both today; SL102 (50) is twelve hours before midnight,
        // at noon yesterday.
        server.state.addBet(demo, server.state.gameType(1), "SL101", 100, -20, today + 60_000);
        server.state.addBet(demo, server.state.gameType(1), "SL102", 50, 30, today - 12 * 3_600_000L);
        server.state.addBet(demo, server.state.gameType(2), "LC201", 200, 50, today + 120_000);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The lobby's avatar opens the account screen; its betting record tab shows the first group's page. */
    private static BettingRecordFragment openRecord() throws Exception {
        PersonalInfoActivity screen = (PersonalInfoActivity) MemberRun.open(main -> main.binding.menuIcon);
        screen.binding.bettingRecordTab.performClick();
        BettingRecordFragment page = (BettingRecordFragment) MemberRun.page(screen);
        // A set betSlipAdapter means the first page has arrived; settle then lets any repeated
        // load finish.
        AppRun.runUntil(() -> page.betSlipAdapter != null);
        settle(page);
        return page;
    }

    private static int rows(BettingRecordFragment page) {
        // Returning -1 tells a list with no adapter yet apart from one with zero rows.
        return page.binding.bettingRecordLV.getAdapter() == null ? -1 : page.binding.bettingRecordLV.getAdapter().getCount();
    }

    /**
     * Lets the page load until it has shown no loading for half a second. A spinner's listener runs
     * when the code selects an item and again when the spinner is laid out (Robolectric calls it
     * from setSelection as well), so one choice may load the same page twice.
     */
    private static void settle(BettingRecordFragment page) {
        // A one-element array lets the lambda update the time at which loading was last seen.
        long[] quiet = {System.currentTimeMillis()};
        AppRun.runUntil(() -> {
            if (page.loadingDialog.isShowing()) {
                quiet[0] = System.currentTimeMillis();
            }
            // The clock restarts each time the dialog is showing, so this turns true only after
            // 500 ms in which no loading was seen.
            return System.currentTimeMillis() - quiet[0] > 500;
        });
    }

    @Test
    public void scrollingToTheEndLoadsEachPageOnce() throws Exception {
        BackendState.GameType slot = server.state.gameType(1);
        for (int i = 0; i < 24; i++) {
            // Adds 24 SL103 bets one second apart from midnight with stakes 10 to 33, giving 25
            // Slots bets today together with SL101.
            server.state.addBet(demo, slot, "SL103", 10 + i, 1, today + 1000L * i);
        }
        BettingRecordFragment page = openRecord();
        assertEquals(10, rows(page));
        // The first page holds 10 of the 25 slips, and 25 slips split into 3 pages.
        assertEquals(3, page.totalPages);

        // Each scroll to the last row should load one more page: 10, then 20, then the last 5 give
        // 25. The third scroll, at 25, checks that nothing is loaded past the last page.
        for (int expected : new int[]{20, 25, 25}) {
            // Selecting the last row scrolls the list to its end.
            page.binding.bettingRecordLV.setSelection(rows(page) - 1);
            AppRun.runUntil(() -> rows(page) == expected);
            settle(page);
            assertEquals(expected, rows(page));
        }
        Set<String> refs = new HashSet<>();
        for (BetSlip slip : page.betSlips) {
            refs.add(slip.text1);
        }
        // 25 distinct references mean no page was added twice, even when a page was loaded twice.
        assertEquals(25, refs.size());
        // SL101's 100 plus 10 + 11 + ... + 33 = 516 from the added bets gives 616.
        assertEquals("616.00", page.binding.totalValidStakeAmount.getText().toString());
    }

    @Test
    public void groupPlatformAndDurationFiltersPickTheSlips() throws Exception {
        BackendState.GameType two = server.state.addGameType(3, "SLOT2", "Slot Two", "SL1", "Slots", 0.005, 0.003, "S2A", "Star Reels");
        // With this stake-40 bet today, the Slots group has two platforms to pick from.
        server.state.addBet(demo, two, "S2A", 40, 5, today + 30_000);
        BettingRecordFragment page = openRecord();
        // Today in the Slots group: SL101 and S2A.
        assertEquals(2, rows(page));

        // The platform spinner (PlatformSelectListener) sends the chosen platform.
        assertEquals("Slot Two", page.platformOptions.get(2).value);
        page.binding.platformSpinner.setSelection(2);
        settle(page);
        // The spinner shows the name, but the fragment keeps and sends the code SLOT2.
        assertEquals("SLOT2", page.selectedPlatformValue);
        // Only S2A is left, so the total is its stake of 40.
        assertEquals(1, rows(page));
        assertEquals("40.00", page.binding.totalValidStakeAmount.getText().toString());

        // The time spinner (DurationSelectListener) sends the chosen duration: yesterday, all slots.
        page.binding.platformSpinner.setSelection(0);
        settle(page);
        // Back to all platforms, SL101 and S2A are shown again.
        assertEquals(2, rows(page));
        page.binding.betTimeSpinner.setSelection(1);
        settle(page);
        assertEquals("yesterday", page.selectedDurationValue);
        // Yesterday holds only SL102, so the total is its stake of 50.
        assertEquals(1, rows(page));
        assertEquals("50.00", page.binding.totalValidStakeAmount.getText().toString());

        // The Live group tab lists its own slips for the chosen duration (the last 7 days).
        page.binding.betTimeSpinner.setSelection(2);
        settle(page);
        // Tapping the second row of the group menu opens the Live group.
        page.binding.topMenuLV.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle(page);
        assertEquals("LC1", page.selectedTab.id);
        // Within the last 7 days only LC201 is in that group, hence one row and a total of 200.00.
        assertEquals(1, rows(page));
        assertEquals("200.00", page.binding.totalValidStakeAmount.getText().toString());
        // The platform options are rebuilt for the Live group and now include Live Casino.
        assertTrue(page.platformOptions.stream().anyMatch(o -> o.value.equals("Live Casino")));
    }
}
