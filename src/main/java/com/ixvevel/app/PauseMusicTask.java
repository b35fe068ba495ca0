/*
 * Runnable singleton that runs its body only while no activity is current and the app is not yet
 * marked as in the background; it then sets that mark and pauses the background music.
 */
package com.ixvevel.app;

public final class PauseMusicTask implements Runnable {
    public static final PauseMusicTask INSTANCE = new PauseMusicTask();

    @Override // java.lang.Runnable
    public final void run() {
        // Music is paused only when no activity is current, and setting inBackground keeps it to a
        // single pause.
        if (!AppDelegate.inBackground.get() && AppDelegate.currentActivity == null) {
            AppDelegate.inBackground.set(true);
            AppDelegate.pauseBackgroundMusic();
        }
    }
}
