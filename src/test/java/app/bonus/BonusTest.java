/*
 * Exercises the lobby's bonus dialog and the redemption banner against a fresh backend stub in
 * each test. The open helper taps the bottom panel, waits for the fragment tagged Bonus, then
 * waits for its content adapter, since both appear only after later main-thread work. Tests then
 * poll the group tabs and promotion rows. One test closes the dialog while its request is held at
 * the stub, stops the stub, and expects no message.
 */
package app.bonus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.concurrent.CountDownLatch;

import stubs.backend.BackendServer;

/** Promotions from the lobby's bonus button, and the redemption campaign page. */
@RunWith(RobolectricTestRunner.class)
public class BonusTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static BonusDialogFragment open(MainActivity main) {
        main.binding.bottomPanel.performClick();
        AppRun.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("Bonus") != null);
        BonusDialogFragment bonus = (BonusDialogFragment) main.getSupportFragmentManager().findFragmentByTag("Bonus");
        // Without this wait, contentAdapter could still be null when a test reads it.
        AppRun.runUntil(() -> bonus.contentAdapter != null);
        return bonus;
    }

    @Test
    public void promotionsByGroupAndOneDetail() throws Exception {
        BonusDialogFragment bonus = open(MemberRun.lobby());
        RecyclerView groups = (RecyclerView) bonus.binding.topView;
        RecyclerView items = bonus.binding.recyclerView;
        // The three tabs are the All group plus the stub's two groups; with no promotions, only
        // All is left.
        AppRun.runUntil(() -> groups.getChildCount() == 3 && items.getChildCount() > 0);
        // "All" gathers every group's promotions once.
        assertEquals(2, items.getAdapter().getItemCount());

        // The third tab is the second group, which holds a single promotion. Its get-now button
        // opens a detail page, and the Robolectric shadow gives the HTML last loaded into the web
        // view with a base URL.
        groups.getChildAt(2).performClick();
        AppRun.runUntil(() -> items.getAdapter().getItemCount() == 1 && items.getChildCount() == 1);
        items.getChildAt(0).findViewById(R.id.getNowBtn).performClick();
        AppRun.runUntil(() -> bonus.detailFragment != null && bonus.detailFragment.binding != null);
        WebView page = (WebView) bonus.detailFragment.binding.mWebView;
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("10% Daily Reload terms."));
    }

    @Test
    public void closingTheDialogBeforeThePromotionsArriveShowsNoFailure() throws Exception {
        MainActivity main = MemberRun.lobby();
        server.state.held.put("/api/ct/at", new CountDownLatch(1));
        main.binding.bottomPanel.performClick();
        // Both conditions are needed: the dialog must exist, and the held request must have
        // reached the stub, before the close is tapped.
        AppRun.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("Bonus") != null && !server.state.held.containsKey("/api/ct/at"));
        BonusDialogFragment bonus = (BonusDialogFragment) main.getSupportFragmentManager().findFragmentByTag("Bonus");
        // Tapping the footer closes the dialog here, so the failure that follows has no open page
        // to report to.
        bonus.binding.footerLayout.performClick();
        server.stop();
        AppRun.settle();
        assertNull(MemberRun.message());
    }

    @Test
    public void noPromotionsShowAnEmptyAllGroup() throws Exception {
        server.state.promotions.clear();
        BonusDialogFragment bonus = open(MemberRun.lobby());
        // With no promotions, the group list still holds one entry, All, and the adapter has no
        // rows.
        assertEquals(1, bonus.bonusGroups.size());
        assertEquals(0, bonus.contentAdapter.getItemCount());
    }

    @Test
    public void theRedemptionBannerOpensTheCampaignPageForAMember() throws Exception {
        // The spin banner is added to the stub's home banners before the lobby opens, so after
        // login it is the first child of frameOne.
        server.state.homeBanners.add(SignInTest.banner(server, "spin"));
        MainActivity main = MemberRun.lobby();
        MemberRun.logIn(main, "demo", "demo123");
        main.binding.frameOne.getChildAt(0).performClick();
        // A one-slot array lets the polling lambda keep the started intent, because a lambda
        // cannot assign a local variable.
        Intent[] page = new Intent[1];
        AppRun.runUntil(() -> (page[0] = AppRun.nextStarted(main)) != null);

        assertEquals(InAppBrowserActivity.class.getName(), page[0].getComponent().getClassName());
        // A member's tap opens the in-app browser on the campaign page under the stub's base URL.
        assertEquals(server.getBaseUrl() + "page/campaigns", page[0].getStringExtra("url"));
    }
}
