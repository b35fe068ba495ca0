/*
 * Runs one of two UI-thread tasks chosen by an action code. Action 0 shows the download-success
 * toast for an ImageDownloadThread's fragment, and any other value moves focus to a VerifyDialog's
 * action button. The target's runtime type must match the action.
 */
package app.deposit;

import android.widget.Toast;

import com.live.rhino.R;

import app.focus.VerifyDialog;

// 切回 UI 线程执行 Toast / 请求焦点
public final class UiRunnable implements Runnable {
    public final int action;
    public final Object target;

    public UiRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                ImageDownloadThread t = (ImageDownloadThread) this.target;
                DepositBankAccountFragment f = t.fragment;
                try {
                    // requireContext throws once the fragment is detached; the catch only logs, so
                    // no toast appears.
                    String downloadSuccessful = f.requireContext().getResources().getString(R.string.download_successful);
                    Toast.makeText(f.getContext(), downloadSuccessful, Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            default:
                VerifyDialog vd = (VerifyDialog) this.target;
                // View calls such as requestFocus belong on the UI thread, which is where this
                // runnable is posted.
                vd.binding.actionButton.requestFocus();
                break;
        }
    }
}
