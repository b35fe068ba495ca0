/*
 * Tests of the member's personal-info screen. MemberRun.open reaches it by tapping the lobby's
 * menuIcon as a guest, logging in as demo in the dialog that opens, and tapping it again. The
 * tests switch its tabs — wallet, history, account details, profile, bank card and betting record
 * — and read the page in fragmentContainer against what server.state holds for demo. The last two
 * tests hand a chain of held requests to MemberRun.leaveEachPageBeforeItsAnswer to check that
 * pages left before their answers stay quiet.
 */
package com.ixvevel.app.PersonalInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.ixvevel.app.AppRun;
import com.ixvevel.app.BaseFragment;
import com.ixvevel.app.MemberRun;
import com.ixvevel.lg.PersonalInfo.BankCardFragment;
import com.ixvevel.lg.PersonalInfo.PersonalCenterFragment;
import com.live.rhino.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.account.WalletFragment;
import app.history.HistoryAdapter;
import app.history.HistoryFragment;
import app.history.HistoryItem;
import app.ui.rebate.PagedListDialog;
import stubs.backend.BackendServer;
import stubs.backend.BackendState;

@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {
    private BackendServer server;
    private BackendState.User demo;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        demo = server.state.user("demo");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static PersonalInfoActivity open() throws Exception {
        return (PersonalInfoActivity) MemberRun.open(main -> main.binding.menuIcon);
    }

    private static HistoryItem row(HistoryFragment history, int position) {
        // The cast to HistoryItem throws if the history list's adapter holds any other kind of
        // item.
        return (HistoryItem) history.binding.historyLV.getAdapter().getItem(position);
    }

    @Test
    public void historyTabShowsDepositsThenTheTransferMadeInTheWallet() throws Exception {
        // A 50.0 balance in SLOT1 before the screen opens gives the wallet something to transfer.
        demo.platformWallets.put("SLOT1", 50.0);
        PersonalInfoActivity screen = open();
        screen.binding.walletTab.performClick();
        WalletFragment wallets = (WalletFragment) MemberRun.page(screen);
        AppRun.runUntil(() -> wallets.walletList != null && !wallets.loadingDialog.isShowing());
        // Tapping position 1 and then position 0 sets up the transfer that history later shows as
        // going from SLOT1 to MAIN.
        MemberRun.tap(wallets.binding.platformRecyclerView, 1);
        MemberRun.tap(wallets.binding.platformRecyclerView, 0);
        // answer waits for the message dialog that the transfer tap brings up, not one shown
        // earlier.
        assertTrue(MemberRun.answer(wallets.binding.transferIV::performClick).contains("Transfer successful."));
        AppRun.runUntil(() -> !wallets.loadingDialog.isShowing());

        screen.binding.historyTab.performClick();
        assertEquals(screen.getString(R.string.hc_history), screen.binding.titleText.getText().toString());
        HistoryFragment history = (HistoryFragment) MemberRun.page(screen);
        AppRun.runUntil(() -> history.binding.historyLV.getAdapter() != null);
        // The history page first lists deposits: one deposit of 500.00.
        assertEquals(1, history.binding.historyLV.getAdapter().getCount());
        assertEquals("500.00", row(history, 0).amount);

        // The tab at position 2 lists transfers. The wait is for the adapter to show that tab,
        // after which historyCode has become "hy/tr".
        MemberRun.tap(history.binding.topMenuLV, 2);
        AppRun.runUntil(() -> ((HistoryAdapter) history.binding.historyLV.getAdapter()).tab.type == 3);
        assertEquals("hy/tr", history.historyCode);
        assertEquals(1, history.binding.historyLV.getAdapter().getCount());
        assertEquals("SLOT1", row(history, 0).from);
        assertEquals("MAIN", row(history, 0).to);
        // The whole SLOT1 balance of 50.0 moved, shown as "50.00".
        assertEquals("50.00", row(history, 0).amount);
    }

    @Test
    public void accountDetailsShowTotalsAndPageThroughTheBets() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Ten bets one minute apart, ending now, all on the first game type.
            server.state.addBet(demo, server.state.gameType(1), "SL101", 10, 1, System.currentTimeMillis() - 60_000L * i);
        }
        PersonalInfoActivity screen = open();
        screen.binding.accountDetailsTab.performClick();
        PersonalInfoDetailFragment details = (PersonalInfoDetailFragment) MemberRun.page(screen);
        AppRun.runUntil(() -> details.depositText.getText().length() > 0);
        assertEquals("500.00", details.depositText.getText().toString());
        assertEquals("450.00", details.validStakeText.getText().toString());

        screen.findViewById(R.id.detailsBtn).performClick();
        AppRun.runUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PagedListDialog));
        // The first PagedListDialog among the shown dialogs is taken; the wait above guarantees
        // that one exists.
        PagedListDialog list = (PagedListDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PagedListDialog).findFirst().get();
        AppRun.runUntil(() -> list.currentPage == 1);
        assertEquals(10, ((ListView) list.findViewById(R.id.listLV)).getAdapter().getCount());
        list.moreButton.performClick();
        AppRun.runUntil(() -> list.currentPage == 2);
        // The first page shows 10 rows and the second brings the total to 13, so demo has 3
        // records beyond the ten added. With no page left, the more button hides.
        assertEquals(13, list.items.size());
        assertFalse(list.moreButton.isShown());

        // A withdrawal added while the list is open; closing the list makes the details show it as
        // 100.00.
        server.state.addTxn(demo, "ww", "withdraw", 100, "Approved", "Bank");
        list.findViewById(R.id.closeBtn).performClick();
        assertFalse(list.isShowing());
        AppRun.runUntil(() -> details.withdrawalText.getText().toString().equals("100.00"));
    }

    @Test
    public void aHistoryReplyWithoutResultsEndsTheLoading() throws Exception {
        // A 200 in failures gives the history request a reply that carries no results.
        server.state.failures.put("/api/mr/hy/dt", 200);
        PersonalInfoActivity screen = open();
        screen.binding.historyTab.performClick();
        HistoryFragment history = (HistoryFragment) MemberRun.page(screen);
        // The loading shows as soon as the tab is tapped, and must close even though no results
        // come.
        assertTrue(history.loadingDialog.isShowing());
        AppRun.runUntil(() -> !history.loadingDialog.isShowing());
    }

    @Test
    public void theHistoryPageIsBackWithItsTabsAfterTheScreenIsRecreated() throws Exception {
        PersonalInfoActivity screen = open();
        screen.binding.historyTab.performClick();
        AppRun.runUntil(() -> ((HistoryFragment) MemberRun.page(screen)).binding.historyLV.getAdapter() != null);

        // recreate returns the new activity, so the page is looked up again there; its tabs must
        // be visible again and its first row reloaded.
        HistoryFragment history = (HistoryFragment) MemberRun.page(AppRun.recreate(screen));
        AppRun.runUntil(() -> history.binding.historyLV.getAdapter() != null);
        assertEquals(View.VISIBLE, history.binding.topMenuLV.getVisibility());
        assertEquals("500.00", row(history, 0).amount);
    }

    /** Taps the tab and waits until its page has loaded. */
    private static BaseFragment loaded(PersonalInfoActivity screen, View tab) {
        // Waits on the page's own loading dialog, so every page passed here must extend
        // BaseFragment.
        tab.performClick();
        BaseFragment page = (BaseFragment) MemberRun.page(screen);
        AppRun.runUntil(() -> !page.loadingDialog.isShowing());
        return page;
    }

    @Test
    public void walletTransfersTheWalletsAndTheProfileLeftBeforeTheirAnswersStayQuiet() throws Exception {
        // The 50.0 in SLOT1 gives both the transfer and the transfer-all requests something to
        // move.
        demo.platformWallets.put("SLOT1", 50.0);
        PersonalInfoActivity screen = open();
        // These are the paths that refuse in the second round. Five requests are held in each
        // round, the most OkHttp sends to one host at a time.
        MemberRun.leaveEachPageBeforeItsAnswer(server, screen, List.of("/api/mr/wt/tr", "/api/mr/wt/tA2w", "/api/mr/wt/idx", "/api/mr/pe"), answers -> {
            WalletFragment wallets = (WalletFragment) loaded(screen, screen.binding.walletTab);
            MemberRun.tap(wallets.binding.platformRecyclerView, 1);
            MemberRun.tap(wallets.binding.platformRecyclerView, 0);
            MemberRun.held(server, "/api/mr/wt/tr", answers, wallets.binding.transferIV::performClick);
            // The wallet tab is loaded anew before transfer-all, because the transfer left the
            // wallet page with its request pending.
            MemberRun.held(server, "/api/mr/wt/tA2w", answers, ((WalletFragment) loaded(screen, screen.binding.walletTab)).binding.transferAllBtn::performClick);
            MemberRun.held(server, "/api/mr/wt/idx", answers, screen.binding.walletTab::performClick);
            // The profile tab is tapped twice, so the first profile page is left too; only the
            // second one's answer may show.
            MemberRun.held(server, "/api/mr/pe", answers, screen.binding.profileTab::performClick);
            MemberRun.held(server, "/api/mr/pe", answers, screen.binding.profileTab::performClick);
        }, () -> ((PersonalCenterFragment) MemberRun.page(screen)).binding.usernameText.getText().toString().equals("demo"),
                R.string.user_profile_server_error, R.string.user_profile_fail);
    }

    @Test
    public void aProfileUpdateTheCardFormTheBetsAndTheHistoryLeftBeforeTheirAnswersStayQuiet() throws Exception {
        PersonalInfoActivity screen = open();
        MemberRun.leaveEachPageBeforeItsAnswer(server, screen, List.of("/api/mr/ueUrPe", "/api/mr/fe/bkLt", "/api/mr/bpPmAdGp", "/api/mr/bp", "/api/mr/hy/dt"), answers -> {
            PersonalCenterFragment profile = (PersonalCenterFragment) loaded(screen, screen.binding.profileTab);
            // The first tap on the edit button opens the form; the second tap, below, sends the
            // update.
            profile.binding.editButtonLayout.performClick();
            // A changed address, so that the update is sent.
            profile.binding.emailInput.setText("a" + profile.binding.emailInput.getText());
            MemberRun.held(server, "/api/mr/ueUrPe", answers, profile.binding.editButtonLayout::performClick);
            // The bank card page's add button sends the request for the card form.
            MemberRun.held(server, "/api/mr/fe/bkLt", answers, ((BankCardFragment) loaded(screen, screen.binding.bankCardTab)).binding.addBankLayout::performClick);
            // The first tap on the betting-record tab is held on one path and the second on
            // another, so each betting page is left in turn.
            MemberRun.held(server, "/api/mr/bpPmAdGp", answers, screen.binding.bettingRecordTab::performClick);
            MemberRun.held(server, "/api/mr/bp", answers, screen.binding.bettingRecordTab::performClick);
            // History is the last page, so its answer, one deposit row, is the one that must show.
            MemberRun.held(server, "/api/mr/hy/dt", answers, screen.binding.historyTab::performClick);
        }, () -> ((HistoryFragment) MemberRun.page(screen)).binding.historyLV.getAdapter().getCount() == 1,
                R.string.history_deposit_personal_server_error, R.string.history_deposit_personal_fail);
    }
}
