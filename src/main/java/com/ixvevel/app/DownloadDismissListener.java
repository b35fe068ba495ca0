/*
 * When the update dialog is dismissed, enqueues the prepared DownloadManager request. It then
 * passes the returned id to UpdateDownloader.startDownload, which shows progress and registers the
 * completion receiver. Every dismissal enqueues, so closing the dialog by any means starts the
 * download.
 */
package com.ixvevel.app;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;

public final class DownloadDismissListener implements DialogInterface.OnDismissListener {
    public final Activity activity;
    public final UpdateDownloader downloader;
    public final DownloadManager.Request request;
    public final int requestCode;

    public DownloadDismissListener(UpdateDownloader downloader, DownloadManager.Request request, Activity activity) {
        this.downloader = downloader;
        this.request = request;
        this.activity = activity;
        this.requestCode = 1;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        DownloadManager downloadManager = (DownloadManager) downloader.context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The id returned by enqueue is the one DownloadCompleteReceiver later matches against
        // broadcasts.
        long downloadId = downloadManager.enqueue(request);
        downloader.startDownload(activity, downloadId);
    }
}
