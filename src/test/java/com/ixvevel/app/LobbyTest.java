/*
 * Tests of the lobby under Robolectric, each against a BackendServer that setUp starts and
 * tearDown stops. The static helpers drive the app as a user would. openLobby goes from the
 * launched splash through the country dialog to the MainActivity it starts. logIn and fillIn go
 * through the login dialog, and clickRow finds a list row by its visible text. Each test then
 * reads what the lobby shows or changes server.state first. Every wait goes through
 * AppRun.runUntil, because the lobby's data arrives after the clicks return.
 */
package com.ixvevel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.rhino.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ui.payout.CountryDialog;
import app.ui.rebate.LoginDialog;
import stubs.backend.BackendServer;

/** The lobby: MainActivity as the splash starts it, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LobbyTest {
    /**
     * One server per test: assigned before each test and stopped after it, so state a test puts
     * into server.state never reaches the next test.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Started before the test body, so a test can change server.state, as addGameType and
        // failures do, before the app makes its first request.
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        // An @After method runs even when the test fails, so a failed test's server is stopped
        // too.
        server.stop();
    }

    /** Starts the app, picks the first country as a guest and opens the lobby that the splash starts. */
    static MainActivity openLobby() throws Exception {
        Activity splash = AppRun.launch();
        // The splash shows the CountryDialog on its own; the dialog is confirmed without touching
        // its list, unlike MemberRun.lobby, which taps a row first.
        AppRun.runUntil(() -> AppRun.latestDialog() instanceof CountryDialog);
        AppRun.latestDialog().findViewById(R.id.confirmBtn).performClick();
        // A one-element array, because a lambda may only capture effectively final locals but must
        // store the Intent it finds.
        Intent[] next = new Intent[1];
        // The assignment inside the condition both records and tests the intent, so the loop stops
        // on the first activity the splash asks to start.
        AppRun.runUntil(() -> (next[0] = AppRun.nextStarted(splash)) != null);
        // The cast throws ClassCastException if the splash started any activity other than
        // MainActivity.
        MainActivity lobby = (MainActivity) AppRun.start(next[0]);
        // The adapter being set and the loading dialog being hidden mark the first lobby data as
        // shown; returning earlier would let a test read an empty lobby.
        AppRun.runUntil(() -> lobby.categoryAdapter != null && !lobby.loadingDialog.isShowing());
        return lobby;
    }

    /** Logs in through the lobby's login button and LoginDialog, and waits for the member's lobby. */
    static void logIn(MainActivity lobby, String username, String password) {
        // For a guest this control opens the login dialog. The next line reads the newest dialog
        // without waiting, so the dialog must already be showing when performClick returns, or the
        // assertion fails.
        lobby.binding.itemBadge.performClick();
        Dialog login = AppRun.latestDialog();
        assertTrue(login instanceof LoginDialog);
        fillIn(login, username, password);
        // The header label showing the username is the sign of the member lobby; the loading check
        // keeps callers from reading values that are still loading.
        AppRun.runUntil(() -> lobby.binding.withdrawLabel.getText().toString().equals(username) && !lobby.loadingDialog.isShowing());
    }

    /**
     * Types and taps but never waits, so each caller waits for the outcome it expects itself.
     */
    static void fillIn(Dialog login, String username, String password) {
        ((EditText) login.findViewById(R.id.usernameInput)).setText(username);
        ((EditText) login.findViewById(R.id.passwordInput)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
    }

    /** Clicks the row of a RecyclerView that shows the text. */
    static void clickRow(RecyclerView list, String text) {
        // Only rows laid out as children are searched, so a row scrolled out of view is not found
        // even if the adapter holds it.
        AppRun.runUntil(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // List.contains compares whole strings with equals, so "Live" matches a row showing
            // "Live" but not one showing only "Live Casino".
            if (rowTexts(row).contains(text)) {
                row.performClick();
                return;
            }
        }
        // Reached when no laid-out row shows the text; the first matching row is clicked and later
        // ones are ignored.
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Depth-first walk: a TextView (including an EditText or Button) adds its own text, a
     * ViewGroup adds its children's texts in child order, and any other view adds nothing.
     */
    private static List<String> rowTexts(View row) {
        List<String> texts = new ArrayList<>();
        if (row instanceof TextView) {
            texts.add(((TextView) row).getText().toString());
        } else if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                texts.addAll(rowTexts(((ViewGroup) row).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void lobbyShowsTheServedTypesAndTheFirstTypesGames() throws Exception {
        MainActivity lobby = openLobby();

        // Two served types, the first type's code in mainCode and that type's games on screen
        // without any click show the lobby opens on the first type.
        List<String> texts = AppRun.texts(lobby);
        assertTrue(texts.toString(), texts.containsAll(List.of("Slots", "Live", "Slot Games")));
        assertEquals(2, lobby.categoryAdapter.getItemCount());
        assertEquals("SL1", lobby.mainCode);
    }

    @Test
    public void choosingATypeShowsItsGames() throws Exception {
        MainActivity lobby = openLobby();

        // Choosing a type replaces the games: the Live games appear, the slot games are gone, and
        // mainCode follows the choice.
        clickRow(lobby.binding.itemSubList, "Live");
        AppRun.runUntil(() -> lobby.binding.itemList.getChildCount() > 0);

        List<String> texts = AppRun.texts(lobby);
        assertTrue(texts.toString(), texts.contains("Live Casino"));
        assertFalse(texts.toString(), texts.contains("Slot Games"));
        assertEquals("LC1", lobby.mainCode);
    }

    @Test
    public void sideMenuOpensAndClosesFromItsTab() throws Exception {
        MainActivity lobby = openLobby();
        // The closed offset is read rather than fixed; a positive translationX puts the menu off
        // to the right, and 0f is fully open. The second wait needs the exact same float value
        // back.
        float closed = lobby.binding.sideMenuContainer.getTranslationX();
        assertTrue(closed > 0);

        lobby.binding.sideMenuTab.performClick();
        AppRun.runUntil(() -> lobby.binding.sideMenuContainer.getTranslationX() == 0f);
        lobby.binding.sideMenuTab.performClick();
        AppRun.runUntil(() -> lobby.binding.sideMenuContainer.getTranslationX() == closed);
    }

    @Test
    public void memberLobbyShowsTheUserAndTheTypesAfterLogin() throws Exception {
        MainActivity lobby = openLobby();
        logIn(lobby, "demo", "demo123");

        // demo's server balance of 1000 is shown with two decimals as "1000.00".
        assertEquals("1000.00", lobby.binding.withdrawTitle.getText().toString());
        assertTrue(AppRun.texts(lobby).containsAll(List.of("Slots", "Live", "Slot Games")));
    }

    @Test
    public void aMemberStartingTheAppAgainGetsTheMemberLobby() throws Exception {
        logIn(openLobby(), "demo", "demo123");
        // The balance is changed on the server after the first login, so seeing "250.00" in the
        // second lobby shows that the lobby asked the server again.
        server.state.user("demo").balance = 250;

        // No country dialog is waited for on this launch: the splash of a member who has already
        // logged in goes straight on to the lobby.
        Activity splash = AppRun.launch();
        Intent[] next = new Intent[1];
        AppRun.runUntil(() -> (next[0] = AppRun.nextStarted(splash)) != null);
        MainActivity lobby = (MainActivity) AppRun.start(next[0]);
        // Checked before the lobby's loading ends: the country chosen in the first run is already
        // in place when the second lobby starts.
        assertEquals("MY", lobby.countryInfo.countryCode);
        AppRun.runUntil(() -> lobby.categoryAdapter != null && !lobby.loadingDialog.isShowing());

        assertEquals("demo", lobby.binding.withdrawLabel.getText().toString());
        assertEquals("250.00", lobby.binding.withdrawTitle.getText().toString());
        assertTrue(AppRun.texts(lobby).containsAll(List.of("Slots", "Live", "Slot Games")));
    }

    @Test
    public void twoTypesWithSeveralGamesEachAndATypeWithoutGames() throws Exception {
        // Adds PG Slots under the existing SL1 type with two games, and Fish Hunter under a new
        // FG1 type with no games, so the lobby gets a third type.
        server.state.addGameType(3, "PGS", "PG Slots", "SL1", "Slots", 0.005, 0.003, "PG301", "Mahjong Ways", "PG302", "Candy Burst");
        server.state.addGameType(4, "FISH", "Fish Hunter", "FG1", "Fishing", 0, 0);
        MainActivity lobby = openLobby();

        List<String> texts = AppRun.texts(lobby);
        assertTrue(texts.toString(), texts.containsAll(List.of("Slots", "Live", "Fishing", "Slot Games", "PG Slots")));

        // Choosing the type without games still has to show its Fish Hunter entry, while the slot
        // entries from the first type disappear.
        clickRow(lobby.binding.itemSubList, "Fishing");
        AppRun.runUntil(() -> AppRun.texts(lobby).contains("Fish Hunter"));
        assertFalse(AppRun.texts(lobby).contains("PG Slots"));
    }

    @Test
    public void aServerErrorForTheLandingOrTheLiveChatsClosesTheLoading() throws Exception {
        for (String path : List.of("/api/ct/gtLg", "/api/crSe/leCt")) {
            // Cleared each round, so only the path under test fails, with HTTP 500.
            server.state.failures.clear();
            server.state.failures.put(path, 500);
            Activity splash = AppRun.launch();
            AppRun.runUntil(() -> AppRun.latestDialog() instanceof CountryDialog);
            AppRun.latestDialog().findViewById(R.id.confirmBtn).performClick();
            Intent[] next = new Intent[1];
            AppRun.runUntil(() -> (next[0] = AppRun.nextStarted(splash)) != null);
            // The lobby starts and waits for its loading to close.
            AppRun.start(next[0]);
            // Asserted straight after start, so AppRun.start must run the lobby until its failing
            // request has been answered and the message shown; the text comes from the server's
            // 500 answer.
            assertTrue(path, MemberRun.message().message.contains("Simulated failure 500"));
        }
    }
}
