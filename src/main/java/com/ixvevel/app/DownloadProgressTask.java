/*
 * Polls DownloadManager for one download id in a loop, turning bytes done and total size into a
 * percentage that it posts to the progress bar on the UI thread. The loop stops on success or
 * failure, when the query returns no cursor or no row, when the activity is finishing, or when the
 * sleeping thread is interrupted.
 */
package com.ixvevel.app;

import android.app.Activity;
import android.app.DownloadManager;
import android.database.Cursor;
import android.widget.ProgressBar;

/**
 * Started by UpdateDownloader on its own thread: reads the download's progress every half second
 * and shows it in percent on the bar, until the download succeeds or fails, is gone, or the
 * activity finishes.
 */
public final class DownloadProgressTask implements Runnable {
    public final long downloadId;
    public final DownloadManager downloadManager;
    public final Activity activity;
    public final ProgressBar progressBar;

    public DownloadProgressTask(long downloadId, DownloadManager downloadManager, Activity activity, ProgressBar progressBar) {
        this.downloadId = downloadId;
        this.downloadManager = downloadManager;
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        boolean downloading = true;
        while (downloading && !activity.isFinishing()) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            if (cursor == null) {
                return;
            }
            try {
                if (!cursor.moveToFirst()) {
                    return;
                }
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                long done = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                downloading = status != DownloadManager.STATUS_SUCCESSFUL && status != DownloadManager.STATUS_FAILED;
                // Success always shows 100. Otherwise a total of zero or less, meaning the size is
                // unknown, shows 0; for example, 3,000,000 of 12,000,000 bytes gives 25.
                final int percent = status == DownloadManager.STATUS_SUCCESSFUL ? 100 : total > 0 ? (int) (done * 100 / total) : 0;
                // percent is final so the lambda can capture it; the bar is only touched on the UI
                // thread.
                activity.runOnUiThread(() -> progressBar.setProgress(percent));
            } finally {
                // The cursor is closed on every path, including the early return when it has no
                // row.
                cursor.close();
            }
            // There is no sleep after the last reading, so the loop ends at once on success or
            // failure.
            if (downloading) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
