package app.ui2;

import android.media.MediaPlayer;

/**
 * Installed as the default uncaught exception handler. It stops the shared chest sound player if
 * one exists, then hands the exception on to the handler that was the default before it.
 */
public final class MediaStopHandler implements Thread.UncaughtExceptionHandler {

    public static final MediaStopHandler INSTANCE = new MediaStopHandler();
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public final void uncaughtException(final Thread t, final Throwable e) {
        if (OpenChestDialog.player != null)
            OpenChestDialog.player.stop();
        if (previous != null)
            previous.uncaughtException(t, e);
    }

}
