/*
 * Static helpers shared by the member tests, each step waiting with AppRun.runUntil until the app
 * shows its result. lobby leads to a guest lobby. login, logIn, lobbyAs and member add the login,
 * and open and tab start the screen that a lobby control asks for. message, answer, tap, page and
 * shows read or drive what those screens display. held and leaveEachPageBeforeItsAnswer use
 * server.state's held and failures maps to delay, fail or cut off answers, so tests can check
 * pages that are left before their requests return.
 */
package com.ixvevel.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import com.live.rhino.R;

import java.util.function.Function;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.ui.payout.CountryDialog;
import app.ui.rebate.LoginDialog;
import app.ui.rebate.MessageDialog;
import stubs.backend.BackendServer;

/**
 * The path into a member's screens: the splash as Android starts it, the guest's country choice,
 * the lobby, a lobby control that asks a guest to log in, the login dialog, and the same control
 * again, which now opens its screen.
 */
public final class MemberRun {

    /**
     * Only static members; no instance is ever made.
     */
    private MemberRun() {
    }

    /** The lobby as the splash opens it for a guest who chose the first country. */
    public static MainActivity lobby() throws Exception {
        // A fresh launch and list position 0.
        return lobby(AppRun.launch(), 0);
    }

    /** Lets the splash run, chooses the country at the given place of its list, and opens the lobby. */
    public static MainActivity lobby(Activity splash, int country) throws Exception {
        AppRun.runUntil(() -> AppRun.latestDialog() instanceof CountryDialog);
        // The row view comes from the list's laid-out children. The position is passed as both
        // position and id.
        ListView countries = AppRun.latestDialog().findViewById(R.id.countryList);
        countries.performItemClick(countries.getChildAt(country), country, country);
        AppRun.latestDialog().findViewById(R.id.confirmBtn).performClick();
        Intent[] next = new Intent[1];
        AppRun.runUntil(() -> (next[0] = AppRun.nextStarted(splash)) != null);
        MainActivity main = (MainActivity) AppRun.start(next[0]);
        // Ready means the config and the categories are loaded and the loading dialog has closed;
        // a caller reading the lobby sooner could find nulls.
        AppRun.runUntil(() -> main.configJson != null && main.categories != null && !main.loadingDialog.isShowing());
        return main;
    }

    /** Logs in through the lobby's login button; returns the dialog, which stays open when the login fails. */
    public static LoginDialog login(MainActivity main, String username, String password) {
        main.binding.itemBadge.performClick();
        // Waits for the dialog instead of asserting at once, unlike LobbyTest.logIn.
        AppRun.runUntil(() -> AppRun.latestDialog() instanceof LoginDialog);
        LoginDialog login = (LoginDialog) AppRun.latestDialog();
        login.binding.usernameInput.setText(username);
        login.binding.passwordInput.setText(password);
        login.findViewById(R.id.loginButton).performClick();
        // Returned without waiting for any outcome, so a test can inspect the still-open dialog
        // after a failed login.
        return login;
    }

    /** Logs in and waits for the member's landing: the name in the header and the member stored. */
    public static void logIn(MainActivity main, String username, String password) {
        login(main, username, password);
        // Four conditions: the name in the header, loading closed, the stored user JSON naming the
        // member, and the header actually shown. A caller that starts another screen or reads
        // PreferenceStore afterwards therefore sees the logged-in member.
        AppRun.runUntil(() -> main.binding.withdrawLabel.getText().toString().equals(username) && !main.loadingDialog.isShowing()
                && PreferenceStore.getInstance().getUserObject(main).contains(username) && main.binding.headerLayout.isShown());
    }

    /** The lobby of a member logged in through its login dialog. */
    public static MainActivity lobbyAs(String username, String password) throws Exception {
        MainActivity main = lobby();
        logIn(main, username, password);
        return main;
    }

    /** The guest taps the lobby control, logs in as demo in the dialog it opens, and gets the member's lobby. */
    public static MainActivity member(Function<MainActivity, View> control) throws Exception {
        MainActivity main = lobby();
        // The function picks the control from this lobby. For a guest the tap opens the
        // LoginDialog instead of the control's screen.
        control.apply(main).performClick();
        AppRun.runUntil(() -> AppRun.latestDialog() instanceof LoginDialog);
        Dialog login = AppRun.latestDialog();
        ((EditText) login.findViewById(R.id.usernameInput)).setText("demo");
        ((EditText) login.findViewById(R.id.passwordInput)).setText("demo123");
        login.findViewById(R.id.loginButton).performClick();
        // Done when the lobby holds a userInfo and the login dialog has closed; unlike logIn, this
        // does not wait for the header.
        AppRun.runUntil(() -> main.userInfo != null && !login.isShowing());
        return main;
    }

    /** Taps the member's lobby control and starts the screen it asks for. */
    public static Activity open(MainActivity main, View control) throws Exception {
        control.performClick();
        Intent[] next = new Intent[1];
        // Polls until the member lobby asks to start an activity, then starts that intent and
        // returns the new activity.
        AppRun.runUntil(() -> (next[0] = AppRun.nextStarted(main)) != null);
        return AppRun.start(next[0]);
    }

    /** The newest message dialog still showing (a loading dialog may have shown after it), or null. */
    public static MessageDialog message() {
        // Searches the whole list of shown dialogs, from the newest back to the first.
        return newestMessage(0);
    }

    /**
     * Walks from the newest dialog back to index from, inclusive, and skips dismissed dialogs and
     * other dialog types. For example, with shown = [LoginDialog, dismissed MessageDialog, loading
     * dialog] and from 0, it returns null.
     */
    private static MessageDialog newestMessage(int from) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= from; i--) {
            if (shown.get(i) instanceof MessageDialog && shown.get(i).isShowing()) {
                return (MessageDialog) shown.get(i);
            }
        }
        return null;
    }

    /**
     * Runs the action (a tap) and waits for the message dialog that it brings up, not one shown
     * before; returns that dialog's texts (title, message, buttons), one a line.
     */
    public static String answer(Runnable action) {
        // Dialogs that the action shows get indexes from before onward. With 3 dialogs already
        // shown, only index 3 and later are searched, so an older message still open at index 2 is
        // never returned.
        int before = ShadowDialog.getShownDialogs().size();
        action.run();
        AppRun.runUntil(() -> newestMessage(before) != null);
        List<String> texts = new ArrayList<>();
        // The texts are read from the dialog's whole window, so title, message and buttons come
        // out in layout order.
        collect(newestMessage(before).getWindow().getDecorView(), texts);
        return String.join("\n", texts);
    }

    private static void collect(View view, List<String> texts) {
        // Empty texts are skipped so that blank labels add no empty lines. Texts of views that are
        // not visible are still collected.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Scrolls the list to the item and taps it. */
    public static void tap(RecyclerView list, int position) {
        // Settling first lets the list receive its data. After scrolling, the row is found by
        // adapter position, because a child index no longer matches the position once the list has
        // scrolled.
        AppRun.settle();
        list.scrollToPosition(position);
        AppRun.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** From the splash to the screen that a lobby control opens for the logged-in member demo. */
    public static Activity open(Function<MainActivity, View> control) throws Exception {
        // The same function is applied twice: once on the guest lobby to start the login, then
        // again on the same lobby after login, where the control now opens its screen.
        MainActivity main = member(control);
        return open(main, control.apply(main));
    }

    /** Logs in, taps the lobby control and opens the tab at the given position of the screen that it starts. */
    public static Activity tab(String username, String password, int control, int tab) throws Exception {
        MainActivity main = lobbyAs(username, password);
        main.findViewById(control).performClick();
        // The next started intent is read at once without waiting, so the control must start its
        // screen synchronously.
        Activity screen = AppRun.start(AppRun.nextStarted(main));
        RecyclerView tabs = screen.findViewById(R.id.topMenuLV);
        // Tab 0 is left as the screen opens it. Any other tab first waits until the tab list has
        // more than tab children.
        if (tab > 0) {
            AppRun.runUntil(() -> tabs.getChildCount() > tab);
            tabs.getChildAt(tab).performClick();
            AppRun.settle();
        }
        return screen;
    }

    /** The page in the screen's fragmentContainer. */
    public static Fragment page(Activity screen) {
        // The cast throws if the screen is not a FragmentActivity. The result is null when the
        // container holds no fragment.
        return ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** Whether the screen shows all the texts. */
    public static boolean shows(Activity screen, String... texts) {
        // Each text must equal a whole text on the screen, not just part of one.
        return AppRun.texts(screen).containsAll(List.of(texts));
    }

    /** Holds the next request to the path until the latch is let go, sends it and waits until it has reached the server. */
    public static void held(BackendServer server, String path, CountDownLatch answers, Runnable send) {
        // The latch under the path makes the server hold the next request to that path. The server
        // removes the entry once the request arrives, which is what the wait below looks for.
        server.state.held.put(path, answers);
        send.run();
        AppRun.runUntil(() -> !server.state.held.containsKey(path));
    }

    /**
     * The steps send the requests to the paths, each held, and leave each page before its answer but
     * the last. The answers then come, are refused, or never come as the server is gone: the pages
     * left show nothing, and the last page shows its answer or tells of its failure. (OkHttp sends
     * at most five requests to one host at a time, so no more are held.)
     */
    public static void leaveEachPageBeforeItsAnswer(BackendServer server, Activity screen, List<String> paths, Consumer<CountDownLatch> steps,
            BooleanSupplier shown, int refused, int failed) {
        // Three rounds on the same screen, and steps runs anew in each one: answers let go,
        // answers refused with 500, and no answers at all.
        for (String answer : new String[] {"answered", "refused", "gone"}) {
            // A new latch each round, because a CountDownLatch cannot be reset. All requests held
            // in one round share it, so one countDown lets them all go together.
            CountDownLatch answers = new CountDownLatch(1);
            steps.accept(answers);
            if (answer.equals("gone")) {
                // The held requests never get an answer; the app sees its connection fail instead.
                server.stop();
            } else {
                if (answer.equals("refused")) {
                    // The failures are put in place before the latch opens, so the requests let go
                    // in this round meet them.
                    paths.forEach(path -> server.state.failures.put(path, 500));
                }
                answers.countDown();
            }
            // Lets the app handle the answers or failures before the checks.
            AppRun.answered();
            AppRun.settle();
            if (answer.equals("answered")) {
                assertTrue(shown.getAsBoolean());
                // In the answered round no message dialog may be showing at all: neither the pages
                // left nor the last page complain.
                assertNull(MemberRun.message());
            } else {
                String told = MemberRun.message().message;
                // A refused round must show the refused string and a gone round the failed one.
                // startsWith allows the app to append detail after it.
                assertTrue(told, told.startsWith(screen.getString(answer.equals("gone") ? failed : refused)));
                // Dismissed and cleared so the next round starts with no message showing and no
                // failing paths.
                MemberRun.message().dismiss();
                server.state.failures.clear();
            }
        }
    }
}
