/*
 * Covers the update path and the lobby's country choice. The update test names a newer version on
 * the backend and closes the update notice. It then plays the system's part: it writes the served
 * file to the request's destination, marks the request successful and broadcasts the completion.
 * After that the splash screen must start an install intent for that file. The country test opens
 * the lobby as a guest, picks the second country in the dialog and waits for the lobby label to
 * follow.
 */
package com.ixvevel.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.ui.payout.CountryDialog;
import app.ui.rebate.MessageDialog;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VersionTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its roots in a static cache; each test has its own files folder, as a new process would.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the stream to its end and closes it through try-with-resources, even when reading
     * throws.
     */
    private static byte[] read(InputStream in) throws Exception {
        try (InputStream s = in) {
            return s.readAllBytes();
        }
    }

    @Test
    public void aNewerVersionDownloadsTheApkTheServerNamesAndOffersToInstallIt() throws Exception {
        // Setting a newer latest version on the backend is what leads to the update notice awaited
        // below.
        server.state.latestVersion = "1.2.37";
        Activity splash = AppRun.launch();
        AppRun.runUntil(() -> MemberRun.message() != null);
        MessageDialog notice = MemberRun.message();
        assertEquals(splash.getString(com.live.rhino.R.string.update_app_msg_title), notice.title);
        // Closing the notice starts the download.
        notice.findViewById(com.live.rhino.R.id.okBtn).performClick();
        DownloadManager downloads = (DownloadManager) splash.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(downloads);
        // Exactly one request is awaited, so the unfiltered query below has that request as its
        // first row.
        AppRun.runUntil(() -> shadow.getRequestCount() == 1);
        android.database.Cursor all = downloads.query(new DownloadManager.Query());
        all.moveToFirst();
        long id = all.getLong(all.getColumnIndex(DownloadManager.COLUMN_ID));
        all.close();
        DownloadManager.Request request = shadow.getRequest(id);
        // The expected URL joins the backend base URL with files/app-<version>.apk, here
        // files/app-1.2.37.apk.
        String apkUrl = server.getBaseUrl() + "files/app-1.2.37.apk";
        assertEquals(Uri.parse(apkUrl), shadowOf(request).getUri());
        // Allowed on Wi-Fi as well as on mobile data.
        assertEquals(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI, shadowOf(request).getAllowedNetworkTypes());

        // The system's download: the file the server serves, written where the request asked.
        byte[] apk = read(new URL(apkUrl).openStream());
        // The request's destination is a file URI, and its path is where the bytes must be before
        // the completion broadcast goes out.
        File target = new File(shadowOf(request).getDestination().getPath());
        target.getParentFile().mkdirs();
        Files.write(target.toPath(), apk);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast carries the same id the query returned, tying the completion to this
        // request.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Intent[] install = new Intent[1];
        AppRun.runUntil(() -> (install[0] = AppRun.nextStarted(splash)) != null);

        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The installer gets the downloaded file through the app's file provider.
        assertEquals("content://com.live.rhino.provider/app_downloads/upgrade.apk", install[0].getData().toString());
        assertTrue(target.getPath().endsWith("/Download/upgrade.apk"));
        assertNotEquals(0, install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // An APK is a ZIP archive, so its first two bytes are "PK"; this shows the server sent a
        // package and not some other body.
        assertEquals("PK", new String(apk, 0, 2, java.nio.charset.StandardCharsets.ISO_8859_1));
    }

    @Test
    public void aGuestsCountryButtonReadsTheCountriesAndTheLobbyFollowsTheChoice() throws Exception {
        MainActivity main = MemberRun.lobby();
        assertEquals("MY", main.binding.searchLabel.getText().toString());
        main.findViewById(com.live.rhino.R.id.countryBtn).performClick();
        AppRun.runUntil(() -> AppRun.latestDialog() instanceof CountryDialog);
        CountryDialog countries = (CountryDialog) AppRun.latestDialog();
        // The country names are awaited because the list fills only after the dialog has opened.
        AppRun.runUntil(() -> AppRun.texts(null).containsAll(java.util.List.of("Malaysia", "Thailand")));
        ListView list = countries.findViewById(com.live.rhino.R.id.countryList);
        // Position 1 is the second row; the lobby label then turning to TH shows which country
        // that row holds.
        list.performItemClick(list.getChildAt(1), 1, 1);
        countries.findViewById(com.live.rhino.R.id.confirmBtn).performClick();
        AppRun.runUntil(() -> "TH".equals(main.binding.searchLabel.getText().toString()));
        assertEquals("TH", main.countryInfo.countryCode);
    }
}
