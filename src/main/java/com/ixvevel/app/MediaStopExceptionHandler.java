package com.ixvevel.app;

import android.media.MediaPlayer;

public final class MediaStopExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static final MediaStopExceptionHandler INSTANCE = new MediaStopExceptionHandler();
    // The default handler in place when this one was made, before AppDelegate installs it.
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        // Stops background music when a thread dies, then hands the throwable on to the previous
        // handler.
        MediaPlayer mediaPlayer = AppDelegate.backgroundMusic;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        if (previous != null) {
            previous.uncaughtException(thread, th);
        }
    }
}
