/*
 * Drives the account screen's wallet page in Robolectric against a local backend stub. The tests
 * check both what the page shows and the balances the stub records for the demo member. setUp
 * starts a fresh stub and seeds two platform wallets, and tearDown stops it, so server state never
 * leaks between tests. Each test opens the page through openWallets, picks wallets by tapping
 * rows, and presses a control through answer to read the message it brings.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvevel.app.AppRun;
import com.ixvevel.app.MemberRun;
import com.ixvevel.app.PersonalInfo.PersonalInfoActivity;
import com.live.rhino.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import stubs.backend.BackendState;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private BackendServer server;
    private BackendState.User demo;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        demo = server.state.user("demo");
        // With demo's main balance of 1000, the page's total is 1000 + 50 + 30 = 1080.00, and rows
        // 0, 1 and 2 hold the main, SLOT1 and LIVE1 balances.
        demo.platformWallets.put("SLOT1", 50.0);
        demo.platformWallets.put("LIVE1", 30.0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The lobby's wallet control opens the account screen on its wallet page. */
    private static WalletFragment openWallets() throws Exception {
        PersonalInfoActivity screen = (PersonalInfoActivity) MemberRun.open(main -> main.binding.loadingPanel);
        WalletFragment page = (WalletFragment) MemberRun.page(screen);
        // Taps made before the list arrives would hit an empty list, so this waits for both the
        // list and the end of loading.
        AppRun.runUntil(() -> page.walletList != null && !page.loadingDialog.isShowing());
        return page;
    }

    private static void tapWallet(WalletFragment page, int position) {
        MemberRun.tap(page.binding.platformRecyclerView, position);
    }

    /** The message that answers, all its texts in one. */
    private static String answer(WalletFragment page, Runnable tap) {
        String texts = MemberRun.answer(tap);
        // Waiting for the loading to close lets the caller read the list as the answer left it.
        AppRun.runUntil(() -> !page.loadingDialog.isShowing());
        return texts;
    }

    @Test
    public void transferBetweenTwoSwappedWalletsThenAllToMain() throws Exception {
        WalletFragment page = openWallets();
        assertEquals("1080.00", page.binding.totalWalletTV.getText().toString());
        assertEquals(3, page.walletList.size());

        tapWallet(page, 0);
        tapWallet(page, 1);
        // The rows were tapped main first, then SLOT1, which sets from and to in tap order; the
        // swap reverses them so money flows from Slot Games into the main wallet.
        page.binding.swapLayout.performClick();
        assertEquals("Slot Games", page.binding.fromWalletName.getText().toString());
        assertEquals("Main Wallet", page.binding.toWalletName.getText().toString());
        assertTrue(answer(page, page.binding.transferIV::performClick).contains("Transfer successful."));
        // The whole 50 moves, so the main row becomes 1000 + 50 = 1050.00 and the stub agrees.
        AppRun.runUntil(() -> page.walletList.get(1).balance.equals("0.00"));
        assertEquals("1050.00", page.walletList.get(0).balance);
        assertEquals(1050, demo.balance, 1e-9);

        // Only LIVE1's 30 is left outside, so main ends at 1050 + 30 = 1080, matching the total
        // seen at the start.
        assertTrue(answer(page, page.binding.transferAllBtn::performClick).contains("All balances transferred to the main wallet."));
        assertEquals("1080.00", page.walletList.get(0).balance);
        assertEquals("0.00", page.walletList.get(2).balance);
        assertEquals(1080, demo.balance, 1e-9);
    }

    @Test
    public void transferNeedsTwoWalletsAndABalance() throws Exception {
        WalletFragment page = openWallets();

        tapWallet(page, 2);
        assertTrue(answer(page, page.binding.transferIV::performClick).contains(page.getString(R.string.select_transfer_wallets)));

        // LIVE1 is emptied only in the stub, after the page has loaded its balances. Tapping row 0
        // adds the main wallet as the second pick, and the transfer is refused, leaving the main
        // balance at 1000.
        demo.platformWallets.put("LIVE1", 0.0);
        tapWallet(page, 0);
        assertTrue(answer(page, page.binding.transferIV::performClick).contains("Insufficient balance in LIVE1."));
        assertEquals(1000, demo.balance, 1e-9);
    }
}
