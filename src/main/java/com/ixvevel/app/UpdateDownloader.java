/*
 * Coordinates an in-app update download. showUpdateDialog shows a message dialog, and its
 * dismissal, through DownloadDismissListener, enqueues the request and calls startDownload.
 * startDownload shows a progress dialog the user cannot cancel and starts DownloadProgressTask on
 * a new thread. It also registers a DownloadCompleteReceiver that later reads progressDialog,
 * context and receiver back from this object. context must be a BaseActivity, because the receiver
 * is registered through it.
 */
package com.ixvevel.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.live.rhino.R;

import app.ui.rebate.MessageDialog;

import java.io.File;

public final class UpdateDownloader {
    public static final File apkFile;
    public DownloadCompleteReceiver receiver;
    public Context context;
    public AlertDialog progressDialog = null;

    static {
        String destinationPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        // Resolved once per process to upgrade.apk inside the public Downloads directory.
        apkFile = new File(destinationPath, "upgrade.apk");
    }

    public UpdateDownloader(Context context) {
        this.context = context;

        // A file left from an earlier run is deleted when each downloader is created; the result
        // of the delete is ignored.
        if (apkFile.exists()) {
            apkFile.delete();
        }
    }

    public final void startDownload(Activity activity, long downloadId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.downloading_title));

        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_download, null);
        ProgressBar progressBar = dialogView.findViewById(R.id.downloadProgressBar);
        builder.setView(dialogView);
        progressDialog = builder.create();
        // Because the dialog cannot be cancelled, only DownloadCompleteReceiver dismisses it, when
        // a completion broadcast arrives.
        progressDialog.setCancelable(false);
        progressDialog.show();

        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        // Progress polling runs on its own thread so that it does not block the UI thread that
        // shows the dialog.
        new Thread(new DownloadProgressTask(downloadId, downloadManager, activity, progressBar)).start();

        // The receiver is kept in a field because DownloadCompleteReceiver unregisters itself
        // through downloader.receiver.
        receiver = new DownloadCompleteReceiver(this, downloadId);
        ((BaseActivity) context).registerReceiver(receiver, filter);
    }

    public final void showUpdateDialog(Activity activity, DownloadManager.Request request) {
        MessageDialog dialog = new MessageDialog(context, context.getString(R.string.update_app_msg_title), context.getString(R.string.update_app_msg));
        dialog.show();

        // Whatever closes this dialog starts the download through DownloadDismissListener.
        dialog.setOnDismissListener(new DownloadDismissListener(this, request, activity));
    }
}
