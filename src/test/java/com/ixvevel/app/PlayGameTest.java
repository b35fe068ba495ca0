/*
 * Robolectric tests that drive the lobby and the games screen against a stub backend. Each test
 * gets its own backend and changes server.state before or after opening the lobby. Changing it
 * after the lobby has loaded leaves the lobby holding old data that the games screen then fetches
 * fresh. openPlatform, waitForGames, launch and gamePage chain together: a platform row starts
 * SubGameActivity for a result, a game tap opens a dialog, and a dialog button starts
 * InAppBrowserActivity, whose loaded url is read back. Assertions check both the texts on screen
 * and what the stub recorded, such as balances and launches.
 */
package com.ixvevel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.live.rhino.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import app.ui.rebate.GameAccountDialog;
import app.ui.rebate.InstantTransferDialog;
import app.ui.rebate.LoginDialog;
import app.ui.rebate.MessageDialog;
import app.ui2.LoadingDialog;
import stubs.backend.BackendServer;

/** Playing a game: a platform's games, launch, instant transfer and the game page. */
@RunWith(RobolectricTestRunner.class)
public class PlayGameTest {
    /**
     * Stub backend for the current test; its state is both the fixture a test seeds and the record
     * it checks afterwards.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh backend per test keeps seeded types, balances and failures from one test out of
        // the next.
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        // Runs after every test, a failing one included, because JUnit always calls @After
        // methods.
        server.stop();
    }

    /** Taps a platform in the lobby's game list and opens the SubGameActivity it starts for request 10. */
    private static SubGameActivity openPlatform(MainActivity lobby, String platform) throws Exception {
        LobbyTest.clickRow(lobby.binding.mainList, platform);
        // The lobby must start the games screen for a result with request code 10; the login test
        // below hands that result back to the lobby by hand.
        ShadowActivity.IntentForResult started = shadowOf(lobby).getNextStartedActivityForResult();
        assertEquals(10, started.requestCode);
        // The same intent must also be reported as the next plainly started activity.
        assertEquals(started.intent, AppRun.nextStarted(lobby));
        return waitForGames((SubGameActivity) AppRun.start(started.intent));
    }

    private static SubGameActivity waitForGames(SubGameActivity games) {
        // Ready means the adapter exists, the loading dialog has closed and at least one row is
        // laid out. A type with no games never meets the last part, so the empty-platform test
        // waits without it.
        AppRun.runUntil(() -> games.gameAdapter != null && !games.loadingDialog.isShowing() && games.binding.contentItemList.getChildCount() > 0);
        return games;
    }

    /** Taps a game and waits for the dialog that its launch answer opens. */
    private static Dialog launch(SubGameActivity games, String game) {
        // The dialog showing before the tap is kept so that the wait below does not take an older
        // dialog for the launch answer.
        Dialog before = AppRun.latestDialog();
        LobbyTest.clickRow(games.binding.contentItemList, game);
        // LoadingDialog is skipped because it is the newest dialog while the launch request is
        // still pending.
        AppRun.runUntil(() -> AppRun.latestDialog() != null && AppRun.latestDialog() != before && !(AppRun.latestDialog() instanceof LoadingDialog));
        return AppRun.latestDialog();
    }

    /** Opens the game page that the activity started, and returns the url the page loaded. */
    private static String gamePage(Activity from) throws Exception {
        Intent next = AppRun.nextStarted(from);
        assertEquals(InAppBrowserActivity.class.getName(), next.getComponent().getClassName());
        InAppBrowserActivity page = (InAppBrowserActivity) AppRun.start(next);
        // The url comes from the shadow WebView's record of its last load.
        String url = shadowOf(page.webView).getLastLoadedUrl();
        // Back must finish the page, so the games screen is on top again for the next launch.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        return url;
    }

    @Test
    public void openingAPlatformListsItsTypesAndGames() throws Exception {
        // Adds a third type with id 3 and two games, which gives the side menu a second entry to
        // switch to.
        server.state.addGameType(3, "PGS", "PG Slots", "SL1", "Slots", 0.005, 0.003, "PG301", "Mahjong Ways", "PG302", "Candy Burst");
        MainActivity lobby = LobbyTest.openLobby();

        SubGameActivity games = openPlatform(lobby, "Slot Games");
        List<String> texts = AppRun.texts(games);
        assertTrue(texts.toString(), texts.containsAll(List.of("Slot Games", "PG Slots", "Lucky Dragon", "Gold Rush", "Fruit Party")));
        // numberTV shows how many games the chosen type has: three for the first type (Lucky
        // Dragon, Gold Rush, Fruit Party).
        assertEquals("3", games.binding.numberTV.getText().toString());

        LobbyTest.clickRow(games.binding.subPageSideMenu, "PG Slots");
        // Choosing a type reloads the list, so the test waits for one of that type's games to
        // appear.
        AppRun.runUntil(() -> AppRun.texts(games).contains("Mahjong Ways"));
        assertTrue(AppRun.texts(games).contains("Candy Burst"));
        // After the switch the count falls from 3 to 2, and the title follows the chosen type.
        assertEquals("2", games.binding.numberTV.getText().toString());
        assertEquals("PG Slots", games.binding.pageTitle.getText().toString());
    }

    @Test
    public void livePlayButtonOpensTheLivePlatformAndAnEmptyPlatformListsNothing() throws Exception {
        // Index 1 is the Live type with id 2; its games are emptied before the lobby loads.
        server.state.gameTypes.get(1).games.clear();
        MainActivity lobby = LobbyTest.openLobby();
        LobbyTest.clickRow(lobby.binding.itemSubList, "Live");
        // Choosing the Live tab fills the lobby's itemList asynchronously, and the play button is
        // tapped only after that.
        AppRun.runUntil(() -> lobby.binding.itemList.getChildCount() > 0);

        lobby.binding.itemIcon.performClick();
        Intent next = AppRun.nextStarted(lobby);
        assertEquals(SubGameActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing extra fail instead of passing.
        assertEquals(2, next.getIntExtra("gameTypeId", 0));
        SubGameActivity games = (SubGameActivity) AppRun.start(next);
        // waitForGames would never return here, because an empty type lays out no rows.
        AppRun.runUntil(() -> games.gameAdapter != null && !games.loadingDialog.isShowing());

        assertEquals("Live Casino", games.binding.pageTitle.getText().toString());
        assertEquals("0", games.binding.numberTV.getText().toString());
        assertEquals(0, games.gameAdapter.getItemCount());
    }

    @Test
    public void transferThenLaunchTwoGamesReachingTheirPages() throws Exception {
        MainActivity lobby = LobbyTest.openLobby();
        LobbyTest.logIn(lobby, "demo", "demo123");
        SubGameActivity games = openPlatform(lobby, "Slot Games");

        Dialog transfer = launch(games, "Lucky Dragon");
        assertTrue(transfer instanceof InstantTransferDialog);
        // The dialog lists the main wallet (1000.00), the platform wallet (0.00) and the currency
        // before any transfer.
        assertTrue(AppRun.texts(games).containsAll(List.of("MAIN WALLET", "1000.00", "SLOT GAMES", "0.00", "MYR")));
        transfer.findViewById(R.id.accessBtn).performClick();
        // The access button opens the game-account dialog on top of the transfer dialog, and that
        // dialog shows the member's username.
        assertTrue(AppRun.latestDialog() instanceof GameAccountDialog);
        assertTrue(AppRun.texts(games).contains("demo"));
        AppRun.latestDialog().findViewById(R.id.closeButton).performClick();
        // Transfer is pressed only after the account dialog has been closed.
        transfer.findViewById(R.id.transferBtn2).performClick();
        AppRun.runUntil(() -> AppRun.latestDialog() instanceof MessageDialog);
        assertTrue(AppRun.texts(games).contains("Transfer successful."));
        // The whole main balance moves: main goes from 1000 to 0, and SLOT1 goes from nothing to
        // 1000.
        assertEquals(0.0, server.state.user("demo").balance, 0.001);
        assertEquals(1000.0, server.state.user("demo").platformWallets.get("SLOT1"), 0.001);
        AppRun.latestDialog().findViewById(R.id.okBtn).performClick();
        transfer.findViewById(R.id.directToGameBtn2).performClick();
        assertEquals(server.getBaseUrl() + "game/SL101", gamePage(games));

        Dialog second = launch(games, "Gold Rush");
        // The second dialog opens with the balances left by the first transfer, 0.00 main and
        // 1000.00 on the platform.
        assertTrue(AppRun.texts(games).containsAll(List.of("0.00", "1000.00")));
        second.findViewById(R.id.directToGameBtn2).performClick();
        assertEquals(server.getBaseUrl() + "game/SL102", gamePage(games));
        // The stub logs each launch as username:gameCode, in order.
        assertEquals(List.of("demo:SL101", "demo:SL102"), server.state.launches);
    }

    @Test
    public void loginInsideAPlatformLaunchesAnH5GameAndReturnsOkToTheLobby() throws Exception {
        // Marks the first type as h5, which changes what a tap on a game does once the member is
        // logged in.
        server.state.gameTypes.get(0).platformType = "h5";
        MainActivity lobby = LobbyTest.openLobby();
        SubGameActivity games = openPlatform(lobby, "Slot Games");

        Dialog login = launch(games, "Fruit Party");
        assertTrue(login instanceof LoginDialog);
        LobbyTest.fillIn(login, "demo", "demo123");
        // A successful login inside the screen sets RESULT_OK, which later tells the lobby to
        // reload.
        AppRun.runUntil(() -> games.resultCode == Activity.RESULT_OK && !games.loadingDialog.isShowing());
        LobbyTest.clickRow(games.binding.contentItemList, "Fruit Party");
        // With an h5 type the second tap starts the page directly, with no transfer dialog in
        // between.
        AppRun.runUntil(() -> shadowOf(games).peekNextStartedActivity() != null);
        assertEquals(server.getBaseUrl() + "game/SL103", gamePage(games));

        games.onBackPressed();
        // Robolectric does not route a finished activity's result to its caller, so the test hands
        // the code and data over with receiveResult.
        shadowOf(lobby).receiveResult(new Intent(lobby, SubGameActivity.class), shadowOf(games).getResultCode(), shadowOf(games).getResultIntent());
        assertTrue(lobby.reloadOnResume);
        // Calling onPostResume directly runs the reload that reloadOnResume asked for, which
        // brings the lobby to the logged-in member and their balance.
        lobby.onPostResume();
        AppRun.runUntil(() -> lobby.binding.withdrawLabel.getText().toString().equals("demo") && !lobby.loadingDialog.isShowing());
        assertEquals("1000.00", lobby.binding.withdrawTitle.getText().toString());
    }

    @Test
    public void launchServerErrorShowsTheLaunchError() throws Exception {
        // With a loadable type, tapping the platform in the lobby launches it there instead of
        // opening the games screen.
        server.state.gameTypes.get(0).loadable = true;
        server.state.failures.put("/api/mr/pt/ld", 500);
        MainActivity lobby = LobbyTest.openLobby();
        LobbyTest.logIn(lobby, "demo", "demo123");

        LobbyTest.clickRow(lobby.binding.mainList, "Slot Games");
        AppRun.runUntil(() -> AppRun.latestDialog() instanceof MessageDialog);

        String shown = String.join("\n", AppRun.texts(lobby));
        // The error text is the launch-error resource string followed by a space and the HTTP
        // status.
        assertTrue(shown, shown.contains(lobby.getString(R.string.launch_game_home_server_error) + " 500"));
        // A failed launch must start no activity and leave the stub's launch log empty.
        assertNull(AppRun.nextStarted(lobby));
        assertTrue(server.state.launches.isEmpty());
    }

    @Test
    public void transferFromAnEmptyMainWalletIsRefusedAndMovesNothing() throws Exception {
        server.state.user("demo").balance = 0;
        MainActivity lobby = LobbyTest.openLobby();
        LobbyTest.logIn(lobby, "demo", "demo123");
        SubGameActivity games = openPlatform(lobby, "Slot Games");

        Dialog transfer = launch(games, "Lucky Dragon");
        transfer.findViewById(R.id.transferBtn2).performClick();
        AppRun.runUntil(() -> AppRun.latestDialog() instanceof MessageDialog);

        String shown = String.join("\n", AppRun.texts(games));
        // The refusal comes from the stub, and the transfer dialog stays open so the member can
        // try again.
        assertTrue(shown, shown.contains("Insufficient balance in MAIN."));
        assertTrue(transfer.isShowing());
        assertTrue(server.state.user("demo").platformWallets.isEmpty());
    }

    @Test
    public void aTypeMadeLoadableSinceTheLobbyAsksAGuestToLogInWhenTheScreenComesBack() throws Exception {
        MainActivity lobby = LobbyTest.openLobby();
        // The type becomes loadable only after the lobby has loaded, so the lobby still opens the
        // games screen for it.
        server.state.gameTypes.get(0).loadable = true;
        LobbyTest.clickRow(lobby.binding.mainList, "Slot Games");
        // Built through an ActivityController so that the test can drive pause and resume itself.
        ActivityController<SubGameActivity> screen = Robolectric.buildActivity(SubGameActivity.class, AppRun.nextStarted(lobby)).setup();
        SubGameActivity games = waitForGames(screen.get());
        // The games screen's own fetch still finds the type the lobby passed in, at index 0.
        assertEquals(0, games.selectedTypeIndex);

        // On resume the screen sees the now-loadable type and asks the guest to log in.
        screen.pause().resume();
        assertTrue(AppRun.latestDialog() instanceof LoginDialog);
    }

    @Test
    public void aTypeTakenOffSinceTheLobbyLeavesTheOtherTypesToChoose() throws Exception {
        server.state.addGameType(3, "PGS", "PG Slots", "SL1", "Slots", 0.005, 0.003, "PG301", "Mahjong Ways");
        MainActivity lobby = LobbyTest.openLobby();
        // The lobby's type is removed on the server only after the lobby has loaded, so the games
        // screen asks for a type that no longer exists.
        server.state.gameTypes.remove(0);
        SubGameActivity games = openPlatform(lobby, "Slot Games");
        // -1 means the requested type was not found in the fresh list; the other type can still be
        // chosen from the side menu.
        assertEquals(-1, games.selectedTypeIndex);

        LobbyTest.clickRow(games.binding.subPageSideMenu, "PG Slots");
        AppRun.runUntil(() -> "PG Slots".equals(games.binding.pageTitle.getText().toString()));
        assertTrue(AppRun.texts(games).contains("Mahjong Ways"));
    }

    @Test
    public void typingASearchWhenTheGamesFailedToLoadKeepsTheScreen() throws Exception {
        MainActivity lobby = LobbyTest.openLobby();
        // The game-list request fails with 500 after the lobby has loaded, so only the games
        // screen is affected.
        server.state.failures.put("/api/ct/geTeLg", 500);
        LobbyTest.clickRow(lobby.binding.mainList, "Slot Games");
        SubGameActivity games = (SubGameActivity) AppRun.start(AppRun.nextStarted(lobby));
        AppRun.runUntil(() -> AppRun.latestDialog() instanceof MessageDialog);

        games.binding.searchTV.setText("Lucky");
        // Typing a search runs with no adapter; the test passes as long as this neither throws nor
        // creates an adapter.
        assertNull(games.gameAdapter);
    }
}
