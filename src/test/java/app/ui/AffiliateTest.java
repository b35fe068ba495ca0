/*
 * Covers the affiliate screen's seven tabs, plus the guest path that asks for a login. Each test
 * runs against a backend stub seeded with demo's two recruits, a bet by the second, and commission
 * records at two times. Most tests log in through affiliate, which opens one tab, then poll with
 * MemberRun.shows until the expected texts appear, because each page fills in from server answers.
 * Several tests use the stub's held map of latches to delay or reorder answers, and check that
 * left pages or outdated answers change nothing and show no message.
 */
package app.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.app.AffiliateDetailsActivity;
import com.ixvevel.app.AppRun;
import com.ixvevel.app.MemberRun;
import com.ixvevel.app.MainActivity;
import com.ixvevel.app.Affiliate.AffiliateActivity;
import com.ixvevel.app.Customs.CustomEditText;
import com.live.rhino.R;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.Function;

import app.ui.rebate.LoginDialog;
import stubs.backend.BackendServer;
import stubs.backend.BackendState;

@RunWith(RobolectricTestRunner.class)
public class AffiliateTest {
    private BackendServer server;
    /**
     * The member whose affiliate pages are opened; tests read its balance and available commission
     * from the stub after collects.
     */
    private BackendState.User demo;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        // demo recruited "friend" (seeded) and "buddy"; both have bets, so both earn demo commission.
        demo = server.state.user("demo");
        BackendState.User buddy = server.state.addUser("buddy", "buddy123", "60111111111", 50);
        // Giving buddy demo's code makes buddy demo's second recruit, so the first tab shows a
        // count of 2.
        buddy.referrerCode = demo.code;
        // buddy's 80 on game type 1, placed an hour ago, counts in the recent figures. The
        // turnover tab shows it as 80 × 0.30% = 0.24 commission.
        server.state.addBet(buddy, server.state.gameType(1), "SL102", 80, 10, System.currentTimeMillis() - 3_600_000L);
        // Commission records: the seeded payout, moved to three days ago, and a collect just now.
        server.state.txns.stream().filter(t -> t.kind.equals("cm")).forEach(t -> t.time = System.currentTimeMillis() - 3 * 86_400_000L);
        // This fresh record is the only one Today keeps, giving the 3.00 row in the transaction
        // tests.
        server.state.addTxn(demo, "cm", "collect", 3, "Approved", "Commission collected");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs in, taps the lobby's affiliate control and opens the affiliate tab at the given position. */
    private AffiliateActivity affiliate(String username, String password, int tab) throws Exception {
        return (AffiliateActivity) MemberRun.tab(username, password, R.id.referNEarnLayout, tab);
    }

    @Test
    public void aGuestIsAskedToLogInInstead() throws Exception {
        MainActivity main = MemberRun.lobby();
        main.findViewById(R.id.referNEarnLayout).performClick();
        // A guest gets the login dialog, and no new activity is started.
        assertTrue(AppRun.latestDialog() instanceof LoginDialog);
        assertNull(AppRun.nextStarted(main));
    }

    @Test
    public void myAffiliateShowsCodeLinkAndQrAndCopiesSharesAndSavesIt() throws Exception {
        AffiliateActivity aff = affiliate("demo", "demo123", 0);
        String link = server.getBaseUrl() + "page/register?ref=" + demo.code;
        // 530.00 is the downlines' combined turnover, friend's 450 plus buddy's 80; 8.00 is the
        // commission available to collect.
        AppRun.runUntil(() -> MemberRun.shows(aff, demo.code, "2", link, "20.00", "8.00", "530.00"));
        MyAffiliateFragment my = (MyAffiliateFragment) MemberRun.page(aff);
        // The QR image must have been set as a drawable on its view.
        assertNotNull(Shadows.shadowOf(my.binding.qrIV.getDrawable()));

        my.binding.copyBtn.performClick();
        // Copy places the referral link as the first clip item and confirms with a message.
        assertEquals(link, ((ClipboardManager) aff.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertEquals(aff.getString(R.string.copy_successful), MemberRun.message().message);
        // The copy message is dismissed so that the QR save below shows its own.
        MemberRun.message().dismiss();

        my.binding.shareBtn.performClick();
        Intent chooser = AppRun.nextStarted(aff);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing goes through a chooser whose wrapped intent carries the link as its text.
        assertEquals(link, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        my.binding.qrLayout.performClick();
        assertEquals(aff.getString(R.string.qr_saved), MemberRun.message().message);
    }

    @Test
    public void collectingCommissionMovesItToTheWalletAndReloads() throws Exception {
        AffiliateActivity aff = affiliate("demo", "demo123", 0);
        AppRun.runUntil(() -> MemberRun.shows(aff, "8.00"));
        MyAffiliateFragment my = (MyAffiliateFragment) MemberRun.page(aff);
        // The amount field's end icon fills in the available commission.
        CustomEditText amount = my.binding.withdrawCommAmountET;
        long t = SystemClock.uptimeMillis();
        // An up event at the right edge, halfway down, lands on the end icon, which fills in the
        // whole 8.00 available.
        amount.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, amount.getWidth() - 1, amount.getHeight() / 2f, 0));
        assertEquals("8.00", amount.getText().toString());
        // Collecting 5 of 8 leaves 8 − 5 = 3.00 available and raises the stub balance from 1000 to
        // 1005.
        amount.setText("5");
        my.binding.withdrawCommCollectIV.performClick();
        AppRun.runUntil(() -> MemberRun.message() != null);
        assertEquals("Commission collected successfully.", MemberRun.message().message);
        assertEquals(1005, demo.balance, 1e-9);
        // The page reads the affiliate again after a collect, and the header's refresh reads the new balance.
        AppRun.runUntil(() -> "3.00".equals(my.binding.availCommET.getText().toString()));
        MemberRun.message().dismiss();
        aff.binding.refreshIcon.performClick();
        AppRun.runUntil(() -> "1005.00".equals(aff.binding.balanceView.getText().toString()));
    }

    @Test
    public void collectingMoreThanAvailableShowsTheServersRefusal() throws Exception {
        AffiliateActivity aff = affiliate("demo", "demo123", 0);
        AppRun.runUntil(() -> MemberRun.shows(aff, "8.00"));
        MyAffiliateFragment my = (MyAffiliateFragment) MemberRun.page(aff);
        // 9 exceeds the 8 available, so the stub refuses, and neither the balance nor the
        // commission changes.
        my.binding.withdrawCommAmountET.setText("9");
        my.binding.withdrawCommCollectIV.performClick();
        AppRun.runUntil(() -> MemberRun.message() != null);
        assertTrue(MemberRun.message().message, MemberRun.message().message.contains("Insufficient commission."));
        assertEquals(1000, demo.balance, 1e-9);
        assertEquals(8, demo.commissionAvailable, 1e-9);
    }

    @Test
    public void downlineListsRecruitsAndSearchesByName() throws Exception {
        AffiliateActivity aff = affiliate("demo", "demo123", 1);
        AppRun.runUntil(() -> MemberRun.page(aff) instanceof DownlineFragment && MemberRun.shows(aff, "friend", "buddy"));
        DownlineFragment down = (DownlineFragment) MemberRun.page(aff);
        AppRun.runUntil(() -> MemberRun.shows(aff, "450.00", "80.00"));
        // "BUD" finds buddy and drops friend, so the name search ignores case.
        down.binding.searchET.setText("BUD");
        down.binding.searchBtn.performClick();
        AppRun.runUntil(() -> MemberRun.shows(aff, "buddy") && !AppRun.texts(aff).contains("friend"));
        down.binding.searchET.setText("nobody");
        down.binding.searchBtn.performClick();
        // The not-found message is read right after the tap, with no wait.
        assertEquals(aff.getString(R.string.user_not_found), MemberRun.message().message);
    }

    @Test
    public void downlineOfAMemberWithoutRecruitsIsEmpty() throws Exception {
        // buddy recruited no one, so the downline list ends with an empty adapter and no dialog is
        // raised.
        AffiliateActivity aff = affiliate("buddy", "buddy123", 1);
        AppRun.runUntil(() -> MemberRun.page(aff) instanceof DownlineFragment && ((DownlineFragment) MemberRun.page(aff)).downlines != null);
        assertEquals(0, ((DownlineFragment) MemberRun.page(aff)).binding.downlineLV.getAdapter().getCount());
        assertNull(AppRun.latestDialog());
    }

    @Test
    public void commissionTableShowsEachGroupsRatesAndExcludedGames() throws Exception {
        AffiliateActivity aff = affiliate("demo", "demo123", 2);
        // The first group's rates, 0.30% and 0.36%, show first. The second tab shows the second
        // group's 0.20% and 0.24% and hides the excluded-games button.
        AppRun.runUntil(() -> MemberRun.page(aff) instanceof CommissionTableFragment && MemberRun.shows(aff, "Slot Games", "Live Casino", "0.30%", "0.36%"));
        CommissionTableFragment table = (CommissionTableFragment) MemberRun.page(aff);
        table.binding.nonCommGameBtn.performClick();
        // The excluded games, Fruit Party among them, come up in a dialog that is dismissed before
        // switching groups.
        AppRun.runUntil(() -> AppRun.texts(null).contains("Fruit Party"));
        AppRun.latestDialog().dismiss();
        table.binding.topMenuLV.getChildAt(1).performClick();
        AppRun.runUntil(() -> MemberRun.shows(aff, "0.20%", "0.24%"));
        assertFalse(table.binding.nonCommGameBtn.isShown());
    }

    @Test
    public void theLoadingStaysWhileTheListLoadsForTheFiltersTheServerChose() throws Exception {
        AffiliateActivity aff = affiliate("demo", "demo123", 0);
        RecyclerView tabs = aff.findViewById(R.id.topMenuLV);
        AppRun.runUntil(() -> tabs.getChildCount() > 3);
        // Tab 3 is the commission transactions page.
        tabs.getChildAt(3).performClick();
        // One main-thread task at a time, up to the first answer: it sets both filters, and each
        // asks for the list again.
        long end = System.currentTimeMillis() + 20000;
        // runUntil would also run the later tasks that the answer starts, so the loop steps the
        // main looper one task at a time. It stops once the type filter has its adapter. The
        // deadline turns a hang into a failure after 20 seconds, and the short sleep gives the
        // request thread time.
        while (!(MemberRun.page(aff) instanceof CommissionTxnFragment) || ((CommissionTxnFragment) MemberRun.page(aff)).binding.typeSpinner.getAdapter() == null) {
            assertTrue(System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(1);
        }
        // Each filter set by the first answer asks for the list again, so the loading must still
        // be showing.
        assertTrue(((CommissionTxnFragment) MemberRun.page(aff)).loadingDialog.isShowing());
    }

    @Test
    public void commissionTransactionsFollowTheDurationAndTypeFilters() throws Exception {
        AffiliateActivity aff = affiliate("demo", "demo123", 3);
        AppRun.runUntil(() -> MemberRun.page(aff) instanceof CommissionTxnFragment && ((CommissionTxnFragment) MemberRun.page(aff)).commissionTxns != null
                && ((CommissionTxnFragment) MemberRun.page(aff)).commissionTxns.size() == 2);
        CommissionTxnFragment txn = (CommissionTxnFragment) MemberRun.page(aff);
        // last_7_days is the duration the server chose. It keeps both the 8.00 payout, moved three
        // days back, and the 3.00 collect.
        assertEquals("last_7_days", txn.token);
        AppRun.runUntil(() -> MemberRun.shows(aff, "Last 7 Days", "All", "8.00", "3.00"));
        txn.binding.dateSpinner.setSelection(0); // Today
        // Today keeps only the collect made in setUp; the three-day-old payout drops out.
        AppRun.runUntil(() -> "today".equals(txn.token) && txn.commissionTxns.size() == 1 && MemberRun.shows(aff, "Today", "3.00")
                && !AppRun.texts(aff).contains("8.00"));
        // A type with no records today empties the list.
        txn.binding.typeSpinner.setSelection(1); // Payout
        // Payout keeps none of today's records, since the only one today is the collect.
        AppRun.runUntil(() -> "payout".equals(txn.filterValue) && txn.commissionTxns.isEmpty());
        assertEquals(0, txn.binding.commTrxLV.getAdapter().getCount());
    }

    @Test
    public void anOlderTransactionsAnswerNeitherEndsTheLoadingNorReplacesTheNewerOne() throws Exception {
        AffiliateActivity aff = affiliate("demo", "demo123", 3);
        AppRun.runUntil(() -> MemberRun.page(aff) instanceof CommissionTxnFragment && ((CommissionTxnFragment) MemberRun.page(aff)).commissionTxns != null
                && ((CommissionTxnFragment) MemberRun.page(aff)).commissionTxns.size() == 2);
        CommissionTxnFragment txn = (CommissionTxnFragment) MemberRun.page(aff);
        AppRun.answered();
        // Today's answer (one row) is held, then the member picks Payout, whose answer is held too.
        CountDownLatch today = hold("/api/mr/ae/aeCnTn");
        txn.binding.dateSpinner.setSelection(0);
        CountDownLatch payout = hold("/api/mr/ae/aeCnTn");
        txn.binding.typeSpinner.setSelection(1);
        // The key leaving the map shows that the Payout request has also reached the stub and is
        // held.
        AppRun.runUntil(() -> "payout".equals(txn.filterValue) && !server.state.held.containsKey("/api/mr/ae/aeCnTn"));
        // With both answers pending, the loading stays on.
        assertTrue(txn.loadingDialog.isShowing());
        // The newer answer is released first; it empties the list and ends the loading.
        payout.countDown();
        AppRun.runUntil(() -> txn.commissionTxns.isEmpty() && !txn.loadingDialog.isShowing());
        // The older Today answer, with its one row, arrives last and must leave the list empty.
        today.countDown();
        AppRun.answered();
        assertTrue(txn.commissionTxns.isEmpty());
        assertEquals(0, txn.binding.commTrxLV.getAdapter().getCount());
    }

    /** Holds the next request to the path at the server; waits until the request before it has passed the server. */
    private CountDownLatch hold(String path) {
        // The stub removes a path's entry when a request takes its latch, so an empty slot means
        // the previous hold has been used.
        AppRun.runUntil(() -> !server.state.held.containsKey(path));
        CountDownLatch latch = new CountDownLatch(1);
        server.state.held.put(path, latch);
        return latch;
    }

    @Test
    public void pagesLeftBeforeTheirAnswersStayQuietWhenTheServerRefusesOrIsGone() throws Exception {
        // Every path these pages request is held. The two string ids are the messages the
        // guideline tab, the last one visited, shows when refused and when the server is gone.
        leaveEachPageBeforeItsAnswer(server, affiliate("demo", "demo123", 0), page -> ((MyAffiliateFragment) page).binding.withdrawCommCollectIV,
                List.of("/api/mr/ae/ct", "/api/mr/ae/myAe", "/api/mr/ae/aeDe", "/api/mr/ae/cnTe", "/api/mr/ae/aeCnTn", "/api/mr/ae/aeTr",
                        "/api/mr/ae/aePt", "/api/ct/aeGe"),
                R.string.affiliate_guideline_server_error, R.string.affiliate_guideline_fail);
    }

    /**
     * With the answers to the paths held, taps the first page's collect control and then each tab,
     * so that each page is left before its answer; then the answers come, the server refuses them
     * all, and in a third round it is gone. The pages left show nothing; in the last two rounds the
     * last page, still shown, tells of its failure.
     */
    public static void leaveEachPageBeforeItsAnswer(BackendServer server, Activity screen, Function<Fragment, View> collect,
            List<String> paths, int refused, int failed) {
        // The tabs come from the shared top menu view, so any screen built with that list can
        // reuse this helper.
        RecyclerView tabs = screen.findViewById(R.id.topMenuLV);
        MemberRun.leaveEachPageBeforeItsAnswer(server, screen, paths, answers -> {
            // Returning to the first tab and letting everything settle makes each round start on
            // the first page with no answer pending.
            tabs.getChildAt(0).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            AppRun.settle();
            // One latch, answers, holds every path, so all requests in a round wait together and
            // are released together.
            paths.forEach(path -> server.state.held.put(path, answers));
            collect.apply(MemberRun.page(screen)).performClick();
            // Each tab is tapped and the main looper idled. This starts that page's requests and
            // leaves the previous page before its answer arrives.
            for (int tab = 0; tab < tabs.getAdapter().getItemCount(); tab++) {
                tabs.getChildAt(tab).performClick();
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
        }, () -> true, refused, failed);
    }

    @Test
    public void turnoverListsEachDownlinesStakeAndSearches() throws Exception {
        AffiliateActivity aff = affiliate("demo", "demo123", 4);
        AppRun.runUntil(() -> MemberRun.page(aff) instanceof TurnoverFragment && MemberRun.shows(aff, "friend", "buddy"));
        TurnoverFragment turnover = (TurnoverFragment) MemberRun.page(aff);
        // friend's 450 is 300 on slots and 150 live: 300 × 0.30% + 150 × 0.20% = 0.90 + 0.30 =
        // 1.20. buddy's 80 on slots gives 0.24.
        AppRun.runUntil(() -> MemberRun.shows(aff, "Last 7 Days", "450.00", "1.20", "80.00", "0.24"));
        turnover.binding.searchET.setText("fri");
        turnover.binding.searchBtn.performClick();
        // "fri" keeps friend and drops buddy.
        AppRun.runUntil(() -> MemberRun.shows(aff, "friend") && !AppRun.texts(aff).contains("buddy"));
    }

    @Test
    public void turnoverSearchAfterARefusedLoadFindsNobody() throws Exception {
        // The stub answers the turnover path with status 500, so the page shows a refusal and
        // keeps no rows.
        server.state.failures.put("/api/mr/ae/aeTr", 500);
        AffiliateActivity aff = affiliate("demo", "demo123", 4);
        AppRun.runUntil(() -> MemberRun.page(aff) instanceof TurnoverFragment && MemberRun.message() != null);
        TurnoverFragment turnover = (TurnoverFragment) MemberRun.page(aff);
        MemberRun.message().dismiss();
        turnover.binding.searchET.setText("fri");
        // With no rows loaded, the search reports the user as not found.
        assertTrue(MemberRun.answer(turnover.binding.searchBtn::performClick).contains(aff.getString(R.string.user_not_found)));
    }

    @Test
    public void payoutShowsEachGroupsDailyCommission() throws Exception {
        AffiliateActivity aff = affiliate("demo", "demo123", 5);
        AppRun.runUntil(() -> MemberRun.page(aff) instanceof AffiliatePayoutFragment && ((AffiliatePayoutFragment) MemberRun.page(aff)).payoutRows != null
                && !((AffiliatePayoutFragment) MemberRun.page(aff)).payoutRows.isEmpty());
        AffiliatePayoutFragment payout = (AffiliatePayoutFragment) MemberRun.page(aff);
        // Slot: (300 + 80) x 0.30%; live: 150 x 0.20%.
        AppRun.runUntil(() -> MemberRun.shows(aff, "Slot Games", "Live Casino", "MYR", "Last 7 Days", "1.14", "0.30%"));
        // The second group, live, shows 150 × 0.20% = 0.30.
        payout.binding.topMenuLV.getChildAt(1).performClick();
        AppRun.runUntil(() -> MemberRun.shows(aff, "0.30", "150.00", "0.20%"));
        // The live bet was yesterday or before: today's live payout is empty.
        payout.binding.dateSpinner.setSelection(0);
        // affiliateId carries the chosen duration token on this page.
        AppRun.runUntil(() -> "today".equals(payout.affiliateId) && "0.00".equals(payout.binding.totalCommValue.getText().toString()));
        assertEquals(0, payout.binding.affiliatePayoutLV.getAdapter().getCount());
    }

    @Test
    public void guidelinesAreListed() throws Exception {
        AffiliateActivity aff = affiliate("demo", "demo123", 6);
        // The guidelines appear as numbered titles in order.
        AppRun.runUntil(() -> MemberRun.shows(aff, "01", "How to earn", "02", "Payout"));
    }

    @Test
    public void infoButtonOpensTheAffiliateFaq() throws Exception {
        AffiliateActivity aff = affiliate("demo", "demo123", 0);
        aff.binding.infoBtn.performClick();
        // The info button only records the intent, so AppRun.start launches the details activity
        // from it; the FAQ HTML is loaded after the activity starts.
        AffiliateDetailsActivity details = (AffiliateDetailsActivity) AppRun.start(AppRun.nextStarted(aff));
        AppRun.runUntil(() -> details.faqHtml != null);
        assertTrue(details.faqHtml, details.faqHtml.contains("FAQ affiliate"));
    }
}
