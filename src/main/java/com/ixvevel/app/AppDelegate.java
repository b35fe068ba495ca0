/*
 * Application subclass that runs app-wide audio, sets up OneSignal push, and checks the clipboard
 * once the first activity becomes visible. Lifecycle callbacks count started and stopped
 * activities: music pauses whenever the two counts are equal and restarts on each resume. Sound
 * and music state live in static fields shared with the static helpers. Those helpers read
 * preferences through the static instance, so they work only after onCreate has assigned it.
 * Clipboard text is handed to a ReferralCodeSaver, either at once or from a delayed read task.
 */
package com.ixvevel.app;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.live.rhino.R;
import com.onesignal.OSSubscriptionStateChanges;
import com.onesignal.OneSignal;
import com.onesignal.OSSubscriptionObserver;
import com.ixvevel.app.Mission.RewardBoxActivity;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class AppDelegate extends Application implements Application.ActivityLifecycleCallbacks {
    public static AppDelegate instance;
    public static WeakReference<Activity> currentActivity;
    public static MediaPlayer backgroundMusic;

    public static int startedCount = 0;
    public static int stoppedCount = 0;

    public static MediaPlayer effectPlayer;

    public static final AtomicBoolean inBackground = new AtomicBoolean(true);

    public static boolean announcementShown = false;
    /**
     * Builds a fresh effect player for the named sound at the saved effect level (default 100).
     * "popup", in any letter case, selects the dialog sound, and any other name selects the button
     * sound. A level of 50 gives a volume of 50 / 100f = 0.5 on both channels. The player is null
     * if creation fails.
     */
    public static void loadSoundEffect(String sound) {

        Context context = AppDelegate.instance;

        int soundEffectLevel = context.getSharedPreferences("SOUND_PREFERENCES", 0).getInt("SOUND_EFFECT", 100);

        // The previous effect's player is released before it is replaced.
        if (effectPlayer != null) {
            effectPlayer.release();
        }
        if(sound.equalsIgnoreCase("popup")){
            effectPlayer = MediaPlayer.create(instance, R.raw.dialog_popup);
        }
        else{
            effectPlayer = MediaPlayer.create(instance, R.raw.button_sound);
        }

        if (effectPlayer != null) {
            float volume = soundEffectLevel / 100f;
            effectPlayer.setVolume(volume, volume);
        }

    }

    public static void pauseBackgroundMusic() {
        if(backgroundMusic != null){
            backgroundMusic.pause();
        }
    }

    /**
     * Browser and reward-box screens get no music. The single player is created on first use and
     * reused; volume is reapplied from the stored level on every call.
     */
    public static void startBackgroundMusic(Activity newActivity) {
        if(newActivity instanceof InAppBrowserActivity){
            return;
        }

        if(newActivity instanceof RewardBoxActivity){
            return;
        }

        PreferenceStore manager = PreferenceStore.getInstance();
        Context context = AppDelegate.instance;

        int musicLevel = manager.getBackgroundMusicVolume(context);

        if (AppDelegate.backgroundMusic == null) {
            AppDelegate.backgroundMusic = MediaPlayer.create(AppDelegate.instance, R.raw.background_music);
        }
        if (AppDelegate.backgroundMusic != null) {
            AppDelegate.backgroundMusic.setLooping(true);
            float volume = musicLevel / 100f;
            AppDelegate.backgroundMusic.setVolume(volume, volume);
            AppDelegate.backgroundMusic.start();
        }

    }

    /**
     * Builds a new player on every call. A stored level of 0 skips start entirely rather than
     * playing silently.
     */
    public static void playSoundEffect(String sound){
        AppDelegate.loadSoundEffect(sound);
        // No player could be created, so there is nothing to play.
        if (AppDelegate.effectPlayer == null) {
            return;
        }
        AppDelegate.effectPlayer.seekTo(0);

        Context context = AppDelegate.instance;

        int soundEffectLevel = context.getSharedPreferences("SOUND_PREFERENCES", 0).getInt("SOUND_EFFECT", 100);

        if(soundEffectLevel != 0){
            AppDelegate.effectPlayer.start();
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before loadSoundEffect, which reads preferences through this static instance.
        AppDelegate.instance = this;
        registerActivityLifecycleCallbacks(this);

        AppDelegate.loadSoundEffect("click");

        Thread.setDefaultUncaughtExceptionHandler(MediaStopExceptionHandler.INSTANCE);

        OneSignal.initWithContext(this);
        OneSignal.setAppId(getString(R.string.onesignal_app_id));
        OneSignal.setNotificationWillShowInForegroundHandler(NotificationHandlers.ToastTask.INSTANCE);
        OneSignal.setNotificationOpenedHandler(OneSignalListener.INSTANCE);
        if (OneSignal.requiresUserPrivacyConsent()) {
            OneSignal.provideUserConsent(true);
        }

        OneSignal.addSubscriptionObserver(new OSSubscriptionObserver() {
            @Override
            public void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges) {
                // Acts only on a change from unsubscribed to subscribed, writing the new OneSignal
                // user id into the saved phone JSON under "onesignal_id". An unparseable stored
                // object is printed and dropped.
                if (!stateChanges.getFrom().isSubscribed() && stateChanges.getTo().isSubscribed()) {
                    try {
                        String phoneObj = PreferenceStore.getInstance().getPhoneObject(AppDelegate.this);
                        JSONObject phoneJsonObject = new JSONObject(phoneObj);
                        phoneJsonObject.put("onesignal_id", stateChanges.getTo().getUserId());
                        PreferenceStore.getInstance().savePhoneObject(phoneJsonObject, AppDelegate.instance);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.i("Debug", "onOSPermissionChanged: " + stateChanges);
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (AppDelegate.backgroundMusic != null) {
            AppDelegate.backgroundMusic.stop();
            AppDelegate.backgroundMusic.release();
            AppDelegate.backgroundMusic = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Equal counts mean no activity is currently started.
        if (startedCount == stoppedCount) {
            if(AppDelegate.backgroundMusic != null){
                AppDelegate.backgroundMusic.pause();
            }
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppDelegate.currentActivity = null;
        // The clearing of currentActivity is immediate, but PauseMusicTask runs only 750 ms later
        // on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(PauseMusicTask.INSTANCE, 750L);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppDelegate.currentActivity = new WeakReference<>(activity);
        // Music restarts on every resume; the first resume after the flag was set also clears it.
        if(AppDelegate.inBackground.get()){
            AppDelegate.startBackgroundMusic(activity);
            AppDelegate.inBackground.set(false);
        }
        AppDelegate.startBackgroundMusic(activity);

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * Counts activities started but not yet stopped; only its change from 0 to 1 triggers a
     * clipboard read.
     */
    public int activeCount = 0;

    @Override
    public void onActivityStarted(Activity activity) {
        AppDelegate.startedCount++;

        // just for clipboard reading
        readClipboard:
        if (activeCount++ == 0) {
            Context context = getApplicationContext();
            ReferralCodeSaver callback = new ReferralCodeSaver();
            String strText = null;
            try {
                ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = null;
                if (manager != null) {
                    clipData = manager.getPrimaryClip();
                }
                // On Android 10 and later an empty clip is retried by a task posted 20 ms later.
                // The labeled break skips the immediate callback, so the saver is invoked only
                // once.
                if (clipData == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // clip not available yet; the posted task reads it later and hands it to the callback
                    Handler mainThreadHandler = new Handler(context.getMainLooper());
                    mainThreadHandler.postDelayed(new ClipboardUtils.ClipboardReadTask(context, mainThreadHandler, callback), 20);
                    break readClipboard;
                }
                strText = ClipboardUtils.readClip(clipData);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // After an exception strText stays null, and the saver ignores null.
            callback.onClipboardData(strText);
        }


        if(activity instanceof InAppBrowserActivity){
            AppDelegate.pauseBackgroundMusic();
        }

        if(activity instanceof RewardBoxActivity){
            AppDelegate.pauseBackgroundMusic();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activeCount--;
        AppDelegate.stoppedCount++;

        // Starting A and B gives 2/0, stopping A gives 2/1, and stopping B gives 2/2, which pauses
        // the music.
        if (AppDelegate.startedCount == AppDelegate.stoppedCount) {
            if(AppDelegate.backgroundMusic != null){
                AppDelegate.backgroundMusic.pause();
            }
        }
    }
}
