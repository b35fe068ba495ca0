/*
 * Click handler for the QR download button. It keeps the spinner listener and image URL, and each
 * click starts a new ImageDownloadTask thread.
 */
package app.deposit;

import android.view.View;

import app.ui2.ViewClickGuard;

// 点击下载按钮启动图片下载线程
public final class DownloadClickListener implements View.OnClickListener {
    public final BankSpinnerListener owner;
    public final String url;

    public DownloadClickListener(BankSpinnerListener owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        ViewClickGuard.getInstance().disableBriefly(view);
        // Runs on its own thread because Picasso's get() blocks; repeated clicks start separate
        // threads.
        new ImageDownloadTask(this.owner, this.url).start();
    }
}
