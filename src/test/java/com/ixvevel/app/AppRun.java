/*
 * Static helpers that drive the app inside Robolectric's simulated device for the test classes. A
 * test calls startBackend first: it creates the manifest's content providers, starts a
 * BackendServer and clears the app's cached clients and config. It then calls launch or start to
 * create an activity, and settle, answered or runUntil to advance the main looper until a
 * condition holds. nextStarted, latestDialog and texts read what the app showed; texts walks the
 * visible view tree of the top dialog or of the activity.
 */
package com.ixvevel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.network.ApiClient;
import app.ui2.LoadingDialog;
import stubs.backend.BackendServer;

/**
 * Runs the app in Robolectric as a device would, against the stand-in backend on this machine.
 */
public final class AppRun {

    /**
     * The class holds only static helpers and is never instantiated.
     */
    private AppRun() {
    }

    /**
     * Starts the stand-in backend and points the app's master domain at it. Retrofit is told it
     * runs on Android, so that answers arrive on the main thread as on a device, and media files
     * are given a length so that sounds play.
     */
    @SuppressWarnings("unchecked")
    public static BackendServer startBackend() throws Exception {
        // This runs before any client below or in the app is built, so Retrofit sees the Dalvik VM
        // name and delivers callbacks through the main looper, which the helpers here advance.
        System.setProperty("java.vm.name", "Dalvik");
        // Every data source reports a duration of 1000 ms and a preparation delay of 0, so the
        // shadow player knows any source the app asks it to play.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Android creates the manifest's content providers before the app runs.
        for (ProviderInfo provider : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            // Each provider class named in the manifest is loaded by name and created with its own
            // ProviderInfo, so it gets the manifest's authority and metadata; the unchecked cast
            // means a non-provider class fails only when used.
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
        }
        // The base URL is read from the started server, and the same getBaseUrl() value is what
        // the tests compare the app's URLs against.
        BackendServer server = new BackendServer().start();
        System.setProperty("rhino.master_domain", server.getBaseUrl());
        // A new process starts with no clients and no chosen domain.
        ApiClient.retrofit = null;
        ApiClient.apiService = null;
        ApiClient.masterRetrofit = null;
        ApiClient.secretApi = null;
        // These static fields outlive a single test, so clearing them keeps clients or config
        // built for an earlier test's stopped server from being reused.
        AppConfig.instance = null;
        return server;
    }

    /** Starts the activity that the manifest names as the launcher, as the home screen does. */
    public static Activity launch() throws Exception {
        // The query is limited to the app's own package, so launcher activities that a test
        // registers for other packages are never picked.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // The first match is taken; with no launcher in the manifest get(0) throws. Setting the
        // class makes the intent explicit, which start needs because it reads getComponent().
        main.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
        return start(main);
    }

    /**
     * Creates, starts, resumes and shows the activity that the intent names, then settles. The
     * intent must carry a component: an implicit one, such as a view link taken from nextStarted,
     * throws a NullPointerException at getComponent().
     */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Settling here means a caller gets the screen only after any loading dialog from its
        // first requests has closed.
        settle();
        return activity;
    }

    /** Starts the screen again from the state it saved, as Android does after a rotation or after it ended the process. */
    public static Activity recreate(Activity activity) {
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state);
        // The new instance gets the same class and intent plus the saved bundle, so it restores
        // from that state the way a screen the system brought back would.
        Activity again = Robolectric.buildActivity(activity.getClass(), activity.getIntent()).setup(state).get();
        settle();
        return again;
    }

    /** Lets the app run until no loading dialog shows, as a member waits before tapping the screen. */
    public static void settle() {
        // Only LoadingDialogs that are still showing block. If none is showing, the condition
        // already holds and runUntil returns without running the looper at all.
        runUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
    }

    /** Lets the app run until it has no request out and has handled the answers. */
    public static void answered() {
        // The cast assumes ApiClient.retrofit uses an OkHttpClient as its call factory, and
        // retrofit must already be built, or this throws.
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) ApiClient.retrofit.callFactory()).dispatcher();
        // The count drops to zero when OkHttp finishes a call, but the Retrofit callback is still
        // only posted to the main looper, so the idle below is needed to deliver it.
        runUntil(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run, and the backend answer, until the condition holds. */
    public static void runUntil(BooleanSupplier condition) {
        // The deadline uses wall-clock time, while each round advances looper time by 50 ms after
        // about 5 ms of real sleep. An app delay of 2 seconds is therefore reached after 40
        // rounds, well inside the 20-second limit.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // texts(null) reports only a showing dialog's texts; with no dialog the list in
                // the message is empty.
                throw new AssertionError("timed out; screen shows: " + texts(null));
            }
            // Runs every posted task whose time falls within the next 50 ms of the paused looper's
            // clock, including delayed ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The real pause gives the server's threads and OkHttp's threads time to work
                // between rounds.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of being swallowed, so a loop stopped
                // midway never looks like a pass.
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity that the app started, or null. */
    public static Intent nextStarted(Activity activity) {
        // Robolectric consumes the intent it returns, so each call yields the next start and a
        // repeated call for the same start does not return it again.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed latest dialog gives null even if an older dialog still shows.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts that the activity, or the dialog on top of it, shows. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        // The latest dialog is global, not tied to the activity, so any showing dialog wins and
        // the activity's own views are then not read.
        Dialog dialog = latestDialog();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), texts);
        } else if (activity != null) {
            collect(activity.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. Buttons and edit fields are TextViews too, so their texts are
        // listed as well, in depth-first pre-order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
