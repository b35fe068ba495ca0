/*
 * Listens for DownloadManager broadcasts about one update download started by UpdateDownloader.
 * When that download completes, it looks up the local file and launches the package installer.
 * From Android N on it uses a FileProvider content URI; before that it uses a file URI. It then
 * unregisters itself through the downloader's context. A notification click instead removes the
 * clicked downloads and shows a cancellation toast. The downloader's progressDialog, context and
 * receiver fields are read here, so they must already be set, as startDownload does.
 */
package com.ixvevel.app;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.live.rhino.R;

import java.io.File;

import app.ui2.UpgradeFile;

public final class DownloadCompleteReceiver extends BroadcastReceiver {
    public final long downloadId;
    public final UpdateDownloader downloader;

    public DownloadCompleteReceiver(UpdateDownloader downloader, long downloadId) {
        this.downloader = downloader;
        this.downloadId = downloadId;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // The dialog is dismissed for any completion broadcast, before the download id is
            // compared.
            downloader.progressDialog.dismiss();
            // The value is -1 when the broadcast carries no download id.
            long extraDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (extraDownloadId == downloadId) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = downloadManager.query(query);
                // The query filters by a single id, so at most the first row is relevant; an empty
                // cursor skips the install entirely.
                if (cursor.moveToFirst()) {
                    String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    // A null local URI skips both the install and the unregister step, so the
                    // receiver stays registered.
                    if (localUri != null) {
                        ErrorReporter.getInstance();
                        Context appContext = downloader.context;
                        Log.d("DEBUG_Wrapper", "INSTALL APK");
                        Uri apkUri = null;
                        File apkFile;
                        if (!TextUtils.isEmpty(localUri)) {
                            // Only the path part of the URI is kept, turning a file URI into a
                            // File that FileProvider can map.
                            apkFile = new File(new File(Uri.parse(localUri).getPath()).getAbsolutePath());
                        } else {
                            apkFile = null;
                        }
                        Intent installIntent = new Intent(Intent.ACTION_VIEW);
                        // NEW_TASK is required because appContext may be a non-activity context
                        // when the activity is started.
                        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // From N on, passing a file URI to another app throws
                        // FileUriExposedException, so a content URI under the
                        // "com.live.rhino.provider" authority is used instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            if (apkFile != null) {
                                apkUri = FileProvider.getUriForFile(appContext, "com.live.rhino.provider", apkFile);
                            } else {
                                // Fall back to the previously downloaded upgrade file
                                File fallbackFile = UpgradeFile.file;
                                // If this file is also missing, apkUri stays null and the intent
                                // is sent with no data.
                                if (fallbackFile.exists()) {
                                    apkUri = FileProvider.getUriForFile(appContext, "com.live.rhino.provider", fallbackFile);
                                }
                            }
                            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                            // These flags let the installer open the content URI, which it could
                            // not read otherwise.
                            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            installIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        } else {
                            // Before N, the URI comes from UpgradeFile.file rather than from the
                            // local URI that was queried.
                            installIntent.setDataAndType(Uri.parse("file://" + UpgradeFile.file),
                                    "application/vnd.android.package-archive");
                        }
                        appContext.startActivity(installIntent);

                        ((BaseActivity) downloader.context).unregisterReceiver(downloader.receiver);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
            long[] downloadIds = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
            // DownloadManager.remove cancels each listed download and deletes any file already
            // written.
            downloadManager.remove(downloadIds);
            Toast.makeText(context, downloader.context.getResources().getString(R.string.download_cancelled), Toast.LENGTH_LONG).show();
        }
    }
}
