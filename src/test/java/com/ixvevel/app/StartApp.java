/*
 * Walks the app from launch as far as it goes within fifteen seconds, printing each screen and
 * dialog on the way. Each round waits for a dialog or a started activity. A started intent is
 * followed by launching its activity; otherwise the open dialog is confirmed with its confirm
 * button or, if it has none, its OK button.
 */
package com.ixvevel.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * The README's start command: starts the stand-in backend, launches the app's launcher activity,
 * lets it run, and prints each screen that it opens and the texts that screen shows.
 * Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = AppRun.startBackend();
        System.out.println("backend: " + server.getBaseUrl());
        Activity top = AppRun.launch();
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // The current activity is copied into an effectively final local so the lambda can
            // read it while top changes from round to round.
            Activity shown = top;
            try {
                // runUntil throws an AssertionError when nothing new turns up, which here means
                // the app has settled and the walk ends.
                AppRun.runUntil(() -> AppRun.latestDialog() != null || shadowStarted(shown));
            } catch (AssertionError settled) {
                break;
            }
            Dialog dialog = AppRun.latestDialog();
            Intent next = AppRun.nextStarted(top);
            // When an activity was started and a dialog is also open, the started intent is
            // followed first.
            if (next != null) {
                System.out.println(top.getClass().getSimpleName() + " shows " + AppRun.texts(top) + " and starts " + next.getComponent().getShortClassName());
                top = AppRun.start(next);
            } else if (dialog != null) {
                System.out.println(top.getClass().getSimpleName() + ": dialog " + dialog.getClass().getSimpleName() + " shows " + AppRun.texts(top) + "; confirming it");
                View confirm = dialog.findViewById(com.live.rhino.R.id.confirmBtn);
                (confirm != null ? confirm : dialog.findViewById(com.live.rhino.R.id.okBtn)).performClick();
            }
        }
        System.out.println("on top: " + top.getClass().getName() + " showing " + AppRun.texts(top));
        server.stop();
    }

    private static boolean shadowStarted(Activity activity) {
        return org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null;
    }
}
