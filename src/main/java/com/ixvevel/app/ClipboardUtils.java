/*
 * readClip pulls plain text from a ClipData. ClipboardReadTask wraps the system clipboard lookup
 * in a Runnable that is run later, and it hands the callback either text or null.
 */
package com.ixvevel.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;

/**
 * Reads the clipboard's text, now or once the app has focus.
 */
public final class ClipboardUtils {

    /** Told the clipboard's text, or null. */
    public interface ClipboardCallback {
        void onClipboardData(String clipboardData);
    }

    /**
     * Private, so the class is used only through its static members.
     */
    private ClipboardUtils() {
    }

    /** The first item's text, or null when there is none. */
    public static String readClip(ClipData clipData) {
        // A null clip, an empty clip and a first item without text all give null. A first item
        // holding "abc" gives "abc", and items after the first are never read.
        if (clipData == null || clipData.getItemCount() == 0 || clipData.getItemAt(0).getText() == null) {
            return null;
        }
        return clipData.getItemAt(0).getText().toString();
    }

    /** Reads the clipboard later and hands its text to the callback. */
    public static final class ClipboardReadTask implements Runnable {
        public final Context context;
        public final Handler handler;
        public final ClipboardCallback callback;

        public ClipboardReadTask(Context context, Handler handler, ClipboardCallback callback) {
            this.context = context;
            this.handler = handler;
            this.callback = callback;
        }

        @Override
        public void run() {
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // A missing clipboard service gives null instead of failing, so the callback is called
            // once either way.
            callback.onClipboardData(manager == null ? null : readClip(manager.getPrimaryClip()));
        }
    }
}
