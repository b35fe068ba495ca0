/*
 * Tests the funds screen opened from the lobby. It waits for the balance, rebate and wallet list
 * from BackendServer, picks a wallet, collects part of the rebate, and checks that the screen and
 * the server's record both move by the collected amount.
 */
package com.ixvevel.app.Funds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvevel.app.AppRun;
import com.ixvevel.app.MemberRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.WalletFragment;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FundsTest {
    /**
     * Each test starts from a new server, so the demo member begins with a balance of 1000.00 and
     * a rebate of 12.50.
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
    public void sideMenuFundsShowsBalancesWalletsAndCollectsRebate() throws Exception {
        FundsActivity funds = (FundsActivity) MemberRun.open(main -> main.binding.footerPanel);
        WalletFragment wallets = (WalletFragment) MemberRun.page(funds);
        // The test waits for both the rebate text and the wallet list, since either may be filled
        // last.
        AppRun.runUntil(() -> funds.binding.rebateText.getText().length() > 0 && wallets.walletList != null);
        assertEquals("MYR 1000.00", funds.binding.balanceText.getText().toString());
        assertEquals("MYR 12.50", funds.binding.rebateText.getText().toString());
        assertEquals(3, wallets.walletList.size());
        // On the default screen the wallets are laid out and one can be picked.
        MemberRun.tap(wallets.binding.platformRecyclerView, 0);
        // A height above zero shows the row was actually laid out on the default screen.
        assertTrue(wallets.binding.platformRecyclerView.getChildAt(0).getHeight() > 0);
        assertTrue(wallets.walletList.get(0).selectedAsFrom);

        funds.binding.amountInput.setText("5");
        assertTrue(MemberRun.answer(funds.binding.collectButton::performClick).contains("Rebate collected successfully."));
        // Collecting 5 moves it from rebate to balance: 1000.00 + 5 gives 1005.00 and 12.50 − 5
        // gives 7.50, which matches the server's rebateAvailable of 7.5.
        AppRun.runUntil(() -> funds.binding.balanceText.getText().toString().equals("MYR 1005.00"));
        assertEquals("MYR 7.50", funds.binding.rebateText.getText().toString());
        assertEquals(7.5, server.state.user("demo").rebateAvailable, 1e-9);
    }
}
