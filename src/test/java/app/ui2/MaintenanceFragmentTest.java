/*
 * Opens the deposit screen from a member's lobby while the backend stub reports deposit
 * maintenance. The test expects the maintenance page, carrying the stub's text, instead of the
 * providers.
 */
package app.ui2;

import static org.junit.Assert.*;

import androidx.fragment.app.Fragment;

import com.ixvevel.app.AppRun;
import com.ixvevel.app.MemberRun;
import com.ixvevel.app.MainActivity;
import com.ixvevel.app.Deposit.DepositActivity;
import com.live.rhino.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceFragmentTest {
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
    public void depositUnderMaintenanceShowsTheServersMessageInsteadOfTheProviders() throws Exception {
        server.state.depositMaintenance = "Online deposits are under maintenance until 04:00.";
        MainActivity main = MemberRun.lobbyAs("demo", "demo123");
        main.findViewById(R.id.depositImgBtn).performClick();
        // The deposit button only records the intent; AppRun.start launches the activity from it.
        DepositActivity deposit = (DepositActivity) AppRun.start(AppRun.nextStarted(main));
        // The maintenance page arrives after the deposit answer, so three waits follow: for the
        // page, for its view to be shown, and for the stub's text.
        AppRun.runUntil(() -> MemberRun.page(deposit) instanceof MaintenanceFragment);
        Fragment page = MemberRun.page(deposit);
        AppRun.runUntil(() -> page.getView() != null && page.getView().isShown());
        AppRun.runUntil(() -> AppRun.texts(deposit).contains("Online deposits are under maintenance until 04:00."));
    }
}
