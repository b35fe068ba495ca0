/*
 * Shows the download-success toast. ImageDownloadTask posts this runnable to the UI thread after
 * saving the image, and the fragment is reached through the task's owner.
 */
package app.deposit;

import android.widget.Toast;

import com.live.rhino.R;

// UI 线程上显示"下载成功"Toast
public final class DownloadToastRunnable implements Runnable {
    public final ImageDownloadTask task;

    public DownloadToastRunnable(ImageDownloadTask task) { this.task = task; }

    @Override
    public void run() {
        ImageDownloadTask t = this.task;
        DepositBankAccountFragment f = t.owner.fragment;

        // requireContext throws once the fragment is detached; the catch logs the exception, so a
        // late post shows no toast and does not crash.
        try {
            String downloadSuccessful = f.requireContext().getResources().getString(R.string.download_successful);
            Toast.makeText(f.getContext(), downloadSuccessful, Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
