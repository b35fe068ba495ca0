package com.ixvevel.app;

import android.media.MediaPlayer;

public final class MediaStopExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static final MediaStopExceptionHandler INSTANCE = new MediaStopExceptionHandler();

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        // Stops background music when a thread dies; the throwable goes to no other handler.
        MediaPlayer mediaPlayer = AppDelegate.backgroundMusic;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }
}
