/*
 * Lazily created shared instance whose disableBriefly turns a view off and posts an EnableViewTask
 * to the main Looper to turn it back on after 1000 ms.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

// Disables a view for one second and then enables it again.
public final class ViewClickGuard {

    public static ViewClickGuard instance;

    public static ViewClickGuard getInstance() {
        if (instance == null)
            instance = new ViewClickGuard();
        return instance;
    }

    public final void disableBriefly(final View view) {
        // Posting to the main Looper makes the re-enable run on the UI thread, whichever thread
        // called this.
        view.setEnabled(false);
        (new Handler(Looper.getMainLooper())).postDelayed(new EnableViewTask(view), 1000L);
    }

    public static final class EnableViewTask implements Runnable {

        public final View view;

        public EnableViewTask(final View view) {
            this.view = view;
        }

        @Override
        public final void run() {
            view.setEnabled(true);
        }

    }

}
