/*
 * Tests of claiming a mission reward. The member opens MissionActivity from the lobby's
 * missionBtn, taps the single mission's claim button, starts RewardBoxActivity with the mission's
 * campaign code, and taps its chest. The first test follows a paid reward into OpenChestDialog,
 * the sound, and the claimed state after the list screen is paused and resumed through the kept
 * controller. The second test has the server refuse a reward that is claimed in the meantime.
 */
package com.ixvevel.app.Mission;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.ixvevel.app.AppDelegate;
import com.ixvevel.app.AppRun;
import com.ixvevel.app.MemberRun;
import com.ixvevel.app.MainActivity;
import com.live.rhino.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import app.ui2.MediaStopHandler;
import app.ui2.OpenChestDialog;
import stubs.backend.BackendServer;
import stubs.backend.BackendState;

@RunWith(RobolectricTestRunner.class)
public class MissionTest {
    private BackendServer server;
    /**
     * demo's server-side record, taken in setUp so tests can change or check its balance and
     * claimedCampaigns.
     */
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

    /**
     * Set by missions() and used again when the list is paused and resumed.
     */
    private ActivityController<MissionActivity> controller;

    /** Logs in, taps the lobby's mission control and waits for the list. */
    private MissionActivity missions() throws Exception {
        MainActivity main = MemberRun.lobbyAs("demo", "demo123");
        main.findViewById(R.id.missionBtn).performClick();
        Intent intent = AppRun.nextStarted(main);
        assertEquals(MissionActivity.class.getName(), intent.getComponent().getClassName());
        // Kept, so that the test can take the list's screen away and back.
        controller = Robolectric.buildActivity(MissionActivity.class, intent).setup();
        MissionActivity missions = controller.get();
        // demo's list holds exactly one mission.
        AppRun.runUntil(() -> missions.missionList.getChildCount() == 1);
        return missions;
    }

    @Test
    public void claimingAMissionOpensTheChestWithTheRewardAndPaysIt() throws Exception {
        MissionActivity missions = missions();
        AppRun.runUntil(() -> AppRun.texts(missions).containsAll(List.of("Daily Check-in", "Claim a free reward.", "5.00")));
        missions.missionList.getChildAt(0).findViewById(R.id.missionClaimBtn).performClick();
        Intent open = AppRun.nextStarted(missions);
        // The mission's campaign code travels to the reward screen as the campaign_code extra.
        assertEquals("CHECKIN", open.getStringExtra("campaign_code"));
        RewardBoxActivity box = (RewardBoxActivity) AppRun.start(open);

        box.findViewById(R.id.rewardBoxIV).performClick();
        AppRun.runUntil(() -> AppRun.latestDialog() instanceof OpenChestDialog);
        OpenChestDialog chest = (OpenChestDialog) AppRun.latestDialog();
        assertEquals("5.00", chest.amountText.getText().toString());
        // 1000 + 5.00 = 1005 is already on the server when the dialog shows. The 1e-9 delta is
        // needed for comparing doubles.
        assertEquals(1005, demo.balance, 1e-9);
        assertTrue(OpenChestDialog.player.isPlaying());
        // The amount shows once the chest's frames have played.
        AppRun.runUntil(() -> chest.amountLayout.getVisibility() == View.VISIBLE);
        // A crash while the chest is open stops its sound, and goes on to the app's own handler,
        // which stops the music.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof MediaStopHandler);
        // The new thread has no handler of its own, so the uncaught exception goes to the default
        // handler, which runs on that thread; join waits for it to finish, so the checks below see
        // its effect.
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("crash");
        });
        crash.start();
        crash.join();
        assertFalse(OpenChestDialog.player.isPlaying());
        // The app's background music is read through its Robolectric shadow.
        assertEquals(ShadowMediaPlayer.State.STOPPED, Shadows.shadowOf(AppDelegate.backgroundMusic).getState());

        chest.dismiss();
        // Dismissing the chest dialog is what finishes the reward screen.
        AppRun.runUntil(box::isFinishing);
        // Back on the list, which is read again, the mission shows as claimed.
        controller.pause().resume();
        AppRun.runUntil(() -> missions.getString(R.string.mission_claimed).equals(
                ((Button) missions.missionList.getChildAt(0).findViewById(R.id.missionClaimBtn)).getText().toString()));
        // A claimed mission's button also stays disabled.
        assertFalse(missions.missionList.getChildAt(0).findViewById(R.id.missionClaimBtn).isEnabled());
    }

    @Test
    public void aRewardAlreadyClaimedIsRefused() throws Exception {
        MissionActivity missions = missions();
        missions.missionList.getChildAt(0).findViewById(R.id.missionClaimBtn).performClick();
        Intent open = AppRun.nextStarted(missions);
        // Claimed meanwhile, e.g. on another device.
        demo.claimedCampaigns.add("CHECKIN");
        RewardBoxActivity box = (RewardBoxActivity) AppRun.start(open);
        box.findViewById(R.id.rewardBoxIV).performClick();
        AppRun.runUntil(() -> MemberRun.message() != null);
        assertTrue(MemberRun.message().message, MemberRun.message().message.contains("Reward already claimed."));
        // The balance stays at 1000 and the reward screen stays open, so the member can read the
        // refusal.
        assertEquals(1000, demo.balance, 1e-9);
        assertFalse(box.isFinishing());
    }
}
