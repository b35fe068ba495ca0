/*
 * Exercises withdrawals from the lobby's withdraw screen as demo, who starts with 1000.00 and one
 * bank card. openWithdraw waits until the page has its cards and its loading dialog is gone.
 * submit types an amount, taps confirm, keeps the answer's text and dismisses the message, so the
 * next submit reads its own. The tests check successful withdrawals against the backend balance
 * and history, refusals that leave the balance alone, a chosen card that survives reloads, and
 * pages left before their answers.
 */
package com.ixvevel.app.Withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.app.AppRun;
import com.ixvevel.app.MemberRun;
import com.ixvevel.lg.Withdraw.WithdrawFragment;
import com.live.rhino.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.history.HistoryFragment;
import stubs.backend.BackendServer;
import stubs.backend.BackendState;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The lobby's withdraw control, logged in as demo (1000.00 in the main wallet, one bank card). */
    private WithdrawActivity openWithdraw() throws Exception {
        WithdrawActivity screen = (WithdrawActivity) MemberRun.open(main -> main.binding.errorIcon);
        // Waiting for both the cards and a closed loading dialog means the first submit meets a
        // page that has finished loading.
        AppRun.runUntil(() -> page(screen).bankCards != null && !page(screen).loadingDialog.isShowing());
        return screen;
    }

    private static WithdrawFragment page(WithdrawActivity screen) {
        return (WithdrawFragment) MemberRun.page(screen);
    }

    /** Types the amount and confirms; returns the message that answers and closes it. */
    private static String submit(WithdrawActivity screen, String amount) {
        page(screen).binding.withdrawAmountET.setText(amount);
        String answer = MemberRun.answer(page(screen).binding.confirmBtn::performClick);
        MemberRun.message().dismiss();
        return answer;
    }

    @Test
    public void twoWithdrawalsLeaveTheMainWalletAndShowInTheHistory() throws Exception {
        WithdrawActivity screen = openWithdraw();
        assertEquals("1000.00", page(screen).binding.availWithdrawAmount.getText().toString());

        assertTrue(submit(screen, "100").contains("Withdrawal submitted."));
        assertTrue(submit(screen, "250.50").contains("Withdrawal submitted."));
        // 1000.00 - 100 - 250.50 = 649.50. Both the page and the screen's subtitle must show it,
        // so both have read the balance again after the second withdrawal.
        AppRun.runUntil(() -> page(screen).binding.availWithdrawAmount.getText().toString().equals("649.50")
                && screen.binding.subtitleText.getText().toString().equals("649.50"));
        assertEquals(649.50, server.state.user("demo").balance, 1e-9);

        // The history tab lists both, newest first, as the backend recorded them.
        RecyclerView tabs = screen.binding.recyclerView;
        // Tab position 1 is the history. Its fragment binds and sets its adapter only after the
        // switch, so the test waits for both.
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRun.runUntil(() -> {
            Fragment f = MemberRun.page(screen);
            return f instanceof HistoryFragment && ((HistoryFragment) f).binding != null
                    && ((HistoryFragment) f).binding.historyLV.getAdapter() != null;
        });
        HistoryFragment history = (HistoryFragment) MemberRun.page(screen);
        assertEquals(2, history.binding.historyLV.getAdapter().getCount());
    }

    @Test
    public void anEmptyAmountOrMoreThanTheBalanceIsRefusedWithTheCodesMessage() throws Exception {
        WithdrawActivity screen = openWithdraw();

        // A blank amount and a lone dot both come back with the enter-amount prompt rather than a
        // withdrawal.
        assertTrue(submit(screen, " ").contains(screen.getString(R.string.pls_enter_withdraw_amt)));
        assertTrue(submit(screen, ".").contains(screen.getString(R.string.pls_enter_withdraw_amt)));
        // 1000.01 is one cent over the 1000.00 balance. The message carries the app's server-error
        // text together with the backend's own reason.
        String shown = submit(screen, "1000.01");
        assertTrue(shown, shown.contains(screen.getString(R.string.withdraw_submit_server_error)) && shown.contains("Insufficient balance."));
        assertEquals(1000.0, server.state.user("demo").balance, 1e-9);
        // No "ww" transaction exists afterwards, so none of the three attempts was recorded on the
        // backend.
        assertTrue(server.state.txns.stream().noneMatch(t -> t.kind.equals("ww")));
    }

    @Test
    public void theChosenCardStaysChosenAfterAWithdrawalUntilTheListGrowsShorter() throws Exception {
        BackendState.User demo = server.state.user("demo");
        BackendState.BankCard second = new BackendState.BankCard();
        // The second card is added on the backend before the screen opens, so the first load
        // already lists two cards.
        second.id = (int) server.state.nextId();
        second.bankId = 2;
        second.accountName = "Demo User";
        second.accountNumber = "7001234567";
        demo.bankCards.add(second);
        WithdrawActivity screen = openWithdraw();
        // Row 1 is the added card; tapping it makes it the chosen one before any withdrawal.
        MemberRun.tap(page(screen).binding.bankCardRecyclerView, 1);

        // The page loads again after the withdrawal and still marks the card it went to.
        assertTrue(submit(screen, "100").contains("Withdrawal submitted."));
        // 1000.00 - 100 = 900.00. The changed amount shows the page has loaded again, so the
        // selection checks below see the new list.
        AppRun.runUntil(() -> page(screen).binding.availWithdrawAmount.getText().toString().equals("900.00"));
        assertTrue(page(screen).bankCards.get(1).selected);
        assertFalse(page(screen).bankCards.get(0).selected);

        // With the first card removed elsewhere, the next load has one card left, which is chosen.
        demo.bankCards.remove(0);
        // 900.00 - 50 = 850.00 marks the next reload. The list now holds one card, and
        // selectedCard must be that card.
        assertTrue(submit(screen, "50").contains("Withdrawal submitted."));
        AppRun.runUntil(() -> page(screen).binding.availWithdrawAmount.getText().toString().equals("850.00"));
        assertEquals(second.id, page(screen).selectedCard.id);
        // Every "ww" record names the second card's account number, so both withdrawals went to
        // that card.
        assertTrue(server.state.txns.stream().filter(t -> t.kind.equals("ww")).allMatch(t -> t.description.equals("Withdrawal to 7001234567")));
    }

    /** The withdraw page, then the history, are left before their answer; the withdraw page shown last tells of its own. */
    @Test
    public void pagesLeftBeforeTheirAnswersStayQuiet() throws Exception {
        WithdrawActivity screen = openWithdraw();
        RecyclerView tabs = screen.binding.recyclerView;
        // The withdraw page data and the withdraw history requests are each held while tabs 0, 1
        // and 0 are tapped in that order. The page counts as loaded once it has its cards.
        MemberRun.leaveEachPageBeforeItsAnswer(server, screen, List.of("/api/mr/ww/wwPeDa", "/api/mr/hy/ww"), answers -> {
            MemberRun.held(server, "/api/mr/ww/wwPeDa", answers, tabs.findViewHolderForAdapterPosition(0).itemView::performClick);
            MemberRun.held(server, "/api/mr/hy/ww", answers, tabs.findViewHolderForAdapterPosition(1).itemView::performClick);
            MemberRun.held(server, "/api/mr/ww/wwPeDa", answers, tabs.findViewHolderForAdapterPosition(0).itemView::performClick);
        }, () -> page(screen).bankCards != null, R.string.withdraw_page_data_server_error, R.string.withdraw_page_data_fail);
    }
}
