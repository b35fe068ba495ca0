package com.ixvevel.app;

public final class StartupRunnable implements Runnable {
    public static final StartupRunnable INSTANCE = new StartupRunnable();

    @Override // java.lang.Runnable
    public final void run() {
        // Music is paused only when no activity is current, and setting firstLaunch keeps it to a
        // single pause.
        if (!AppDelegate.firstLaunch.get() && AppDelegate.currentActivity == null) {
            AppDelegate.firstLaunch.set(true);
            AppDelegate.pauseBackgroundMusic();
        }
    }
}
