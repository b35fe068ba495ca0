/*
 * Tests the rebate screen's four tabs as demo: collecting rebate, the rate table, the transaction
 * list with its filters, and the payout by group. setUp dates the seeded rebate records and the
 * live bet three days back and adds a collect for now, so the today and last-7-days filters select
 * different rows. The tab positions used are 0 for my rebate, 1 for the table, 2 for transactions
 * and 3 for payout. Further tests cover a guest, an empty collect, an answer that arrives out of
 * order and pages left before their answers.
 */
package rebate;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.ixvevel.app.AppRun;
import com.ixvevel.app.MemberRun;
import com.ixvevel.app.MainActivity;
import com.ixvevel.app.Customs.CustomEditText;
import com.ixvevel.app.Rebate.RebateActivity;
import com.live.rhino.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.ui.AffiliateTest;
import app.ui.rebate.NonRebateGamesDialog;
import app.ui.rebate.LoginDialog;
import app.ui.rebate.RebateDetailsDialog;
import stubs.backend.BackendServer;
import stubs.backend.BackendState;

@RunWith(RobolectricTestRunner.class)
public class RebateTest {
    private BackendServer server;
    private BackendState.User demo;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        // demo's seeded bets: SL101 100 and SL102 50 (slots), LC201 200 (live, moved to three days ago); rebate records: a payout
        // three days ago and a collect just now.
        demo = server.state.user("demo");
        // 3 * 86_400_000 ms is three days. The existing records are moved back before the new
        // collect is added, so the collect keeps its current time.
        server.state.txns.stream().filter(t -> t.kind.equals("rb")).forEach(t -> t.time = System.currentTimeMillis() - 3 * 86_400_000L);
        server.state.addTxn(demo, "rb", "collect", 2.5, "Approved", "Rebate collected");
        server.state.bets.stream().filter(b -> b.gameCode.equals("LC201")).forEach(b -> b.time = System.currentTimeMillis() - 3 * 86_400_000L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs in, taps the lobby's rebate control and opens the rebate tab at the given position. */
    private RebateActivity rebate(String username, String password, int tab) throws Exception {
        return (RebateActivity) MemberRun.tab(username, password, R.id.rebateLayout, tab);
    }

    @Test
    public void aGuestIsAskedToLogInInstead() throws Exception {
        MainActivity main = MemberRun.lobby();
        main.findViewById(R.id.rebateLayout).performClick();
        // The login dialog is checked straight after the tap, with no wait.
        assertTrue(AppRun.latestDialog() instanceof LoginDialog);
        assertNull(AppRun.nextStarted(main));
    }

    @Test
    public void collectingRebateMovesItToTheWalletAndTheRefreshShowsIt() throws Exception {
        RebateActivity act = rebate("demo", "demo123", 0);
        // Before collecting, the page shows the 1000.00 balance, the 12.50 rebate available and
        // the currency.
        AppRun.runUntil(() -> MemberRun.shows(act, "1000.00", "12.50", "MYR"));
        MyRebateFragment my = (MyRebateFragment) MemberRun.page(act);
        // The amount field's end icon fills in the available rebate.
        CustomEditText amount = my.binding.withdrawRebateAmountET;
        long t = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, at the last pixel column and half the height, where the end
        // icon sits. The assertion below shows this alone fills in the amount.
        amount.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, amount.getWidth() - 1, amount.getHeight() / 2f, 0));
        assertEquals("12.50", amount.getText().toString());
        my.binding.withdrawRebateCollectIV.performClick();
        AppRun.runUntil(() -> MemberRun.message() != null);
        assertEquals("Rebate collected successfully.", MemberRun.message().message);
        assertTrue(MemberRun.message().success);
        // 1000.00 + 12.50 = 1012.50 on the backend balance.
        assertEquals(1012.5, demo.balance, 1e-9);
        // The page reads the rebate again, and the header's refresh reads the new balance.
        AppRun.runUntil(() -> "0.00".equals(my.binding.availRebateET.getText().toString()));
        MemberRun.message().dismiss();
        act.binding.refreshIcon.performClick();
        // The header shows the new balance only after the refresh tap reads it again.
        AppRun.runUntil(() -> "1012.50".equals(act.binding.amountView.getText().toString()));
        act.binding.backBtn.performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void collectingWithNothingToCollectShowsTheServersRefusal() throws Exception {
        // With rebateAvailable at 0, the page shows 0.00 available.
        demo.rebateAvailable = 0;
        RebateActivity act = rebate("demo", "demo123", 0);
        AppRun.runUntil(() -> MemberRun.shows(act, "0.00", "12.50"));
        MyRebateFragment my = (MyRebateFragment) MemberRun.page(act);
        // The amount is left empty: the server is asked for all there is, which is nothing.
        my.binding.withdrawRebateCollectIV.performClick();
        AppRun.runUntil(() -> MemberRun.message() != null);
        assertFalse(MemberRun.message().success);
        assertTrue(MemberRun.message().message, MemberRun.message().message.contains("Insufficient rebate."));
        // The refused collect leaves the balance at 1000.
        assertEquals(1000, demo.balance, 1e-9);
    }

    @Test
    public void rebateTableShowsEachGroupsRatesAndExcludedGames() throws Exception {
        RebateActivity act = rebate("demo", "demo123", 1);
        // 5.00% and 6.00% are the rates of the group shown first, and its excluded-games dialog
        // lists Fruit Party.
        AppRun.runUntil(() -> MemberRun.page(act) instanceof RebateTableFragment && MemberRun.shows(act, "Slot Games", "Live Casino", "5.00%", "6.00%"));
        RebateTableFragment table = (RebateTableFragment) MemberRun.page(act);
        table.binding.nonRebateGameBtn.performClick();
        AppRun.runUntil(() -> AppRun.latestDialog() instanceof NonRebateGamesDialog && AppRun.texts(null).contains("Fruit Party"));
        AppRun.latestDialog().dismiss();
        // Group 1 of the top menu shows other rates, 2.50% and 3.00%, and hides the excluded-games
        // button.
        table.binding.topMenuLV.getChildAt(1).performClick();
        AppRun.runUntil(() -> MemberRun.shows(act, "2.50%", "3.00%"));
        assertFalse(table.binding.nonRebateGameBtn.isShown());
    }

    @Test
    public void rebateTransactionsFollowTheDurationAndTypeFilters() throws Exception {
        RebateActivity act = rebate("demo", "demo123", 2);
        // The default last_7_days lists both records: the one moved back three days and the
        // collect added in setUp.
        AppRun.runUntil(() -> MemberRun.page(act) instanceof RebateTxnFragment && ((RebateTxnFragment) MemberRun.page(act)).transactions != null
                && ((RebateTxnFragment) MemberRun.page(act)).transactions.size() == 2);
        RebateTxnFragment txn = (RebateTxnFragment) MemberRun.page(act);
        assertEquals("last_7_days", txn.selectedDurationValue);
        AppRun.runUntil(() -> MemberRun.shows(act, "Last 7 Days", "All", "12.50", "2.50"));
        txn.binding.dateSpinner.setSelection(0); // Today
        // Today leaves only the collect added in setUp, since the other record is three days old.
        AppRun.runUntil(() -> "today".equals(txn.selectedDurationValue) && txn.transactions.size() == 1);
        txn.binding.typeSpinner.setSelection(1); // Payout: none today, and the list empties
        AppRun.runUntil(() -> "payout".equals(txn.selectedTypeValue) && txn.transactionArray.length() == 0);
        assertEquals(0, txn.binding.rebateTrxLV.getAdapter().getCount());
    }

    @Test
    public void anOlderTransactionsAnswerArrivingLastDoesNotReplaceTheNewerOne() throws Exception {
        RebateActivity act = rebate("demo", "demo123", 2);
        AppRun.runUntil(() -> MemberRun.page(act) instanceof RebateTxnFragment && ((RebateTxnFragment) MemberRun.page(act)).transactions != null
                && ((RebateTxnFragment) MemberRun.page(act)).transactions.size() == 2);
        RebateTxnFragment txn = (RebateTxnFragment) MemberRun.page(act);
        // AppRun.answered() is called here, before the hold, and again after the latch is
        // released, so the final checks follow the late answer.
        AppRun.answered();
        // Today's answer (one row) is held until the answer for Payout (none today) is shown.
        CountDownLatch today = new CountDownLatch(1);
        // The latch is keyed by the transactions path, and the request for that path waits until
        // countDown.
        server.state.held.put("/api/mr/re/tn", today);
        txn.binding.dateSpinner.setSelection(0);
        // The held entry leaving the map is taken as the today request having reached the backend,
        // so that request is in flight before Payout is chosen.
        AppRun.runUntil(() -> "today".equals(txn.selectedDurationValue) && !server.state.held.containsKey("/api/mr/re/tn"));
        txn.binding.typeSpinner.setSelection(1);
        AppRun.runUntil(() -> "payout".equals(txn.selectedTypeValue) && txn.transactionArray.length() == 0 && !txn.loadingDialog.isShowing());
        // Releasing the latch lets today's one-row answer arrive after the Payout answer; the list
        // must stay empty anyway.
        today.countDown();
        AppRun.answered();
        assertEquals(0, txn.transactionArray.length());
        assertEquals(0, txn.binding.rebateTrxLV.getAdapter().getCount());
    }

    @Test
    public void pagesLeftBeforeTheirAnswersStayQuietWhenTheServerRefusesOrIsGone() throws Exception {
        // The five rebate paths, the collect control of the my-rebate page and the two payout
        // message ids are handed to AffiliateTest's helper.
        AffiliateTest.leaveEachPageBeforeItsAnswer(server, rebate("demo", "demo123", 0), page -> ((MyRebateFragment) page).binding.withdrawRebateCollectIV,
                List.of("/api/mr/re/ct", "/api/mr/re/pe", "/api/mr/re/reTe", "/api/mr/re/tn", "/api/mr/re/pt"),
                R.string.rebate_payout_server_error, R.string.rebate_payout_fail);
    }

    @Test
    public void payoutShowsEachGroupsDailyRebateAndItsBets() throws Exception {
        RebateActivity act = rebate("demo", "demo123", 3);
        AppRun.runUntil(() -> MemberRun.page(act) instanceof RebatePayoutFragment && ((RebatePayoutFragment) MemberRun.page(act)).rows != null
                && !((RebatePayoutFragment) MemberRun.page(act)).rows.isEmpty());
        RebatePayoutFragment payout = (RebatePayoutFragment) MemberRun.page(act);
        // Slots: (100 + 50) x 5.00%; live: 200 x 2.50%.
        AppRun.runUntil(() -> MemberRun.shows(act, "Slot Games", "Live Casino", "MYR", "Last 7 Days", "7.50", "5.00%"));
        payout.binding.topMenuLV.getChildAt(1).performClick();
        // 200 x 2.50% gives the 5.00 the live group shows beside its 200.00 stake, as the slot
        // group's 7.50 comes from (100 + 50) x 5.00%.
        AppRun.runUntil(() -> MemberRun.shows(act, "5.00", "200.00", "2.50%"));
        // A row's details list the bets behind it.
        payout.binding.rebatePayoutLV.getChildAt(0).findViewById(R.id.rebateDetailsBtn).performClick();
        // The live row's details list the LC201 bet of 200.00.
        AppRun.runUntil(() -> AppRun.latestDialog() instanceof RebateDetailsDialog && AppRun.texts(null).containsAll(List.of("LC201", "200.00")));
        AppRun.latestDialog().dismiss();
        // The live bet was three days ago: today's live payout is empty.
        payout.binding.dateSpinner.setSelection(0);
        AppRun.runUntil(() -> "today".equals(payout.selectedDate) && "0.00".equals(payout.binding.totalRebateValue.getText().toString()));
        assertEquals(0, payout.binding.rebatePayoutLV.getAdapter().getCount());
    }
}
