// Stand-in for the OneSignal push SDK (com.onesignal:OneSignal, whose Firebase and WorkManager
// dependencies the registry does not serve): the members the app calls. It keeps the app id, the
// handlers and one device user id; no message is ever received from a push server.
package com.onesignal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class OneSignal {

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSNotificationWillShowInForegroundHandler {
        void notificationWillShowInForeground(OSNotificationReceivedEvent event);
    }

    /** Log levels, each with the android.util.Log priority it is written at. */
    public enum LOG_LEVEL {
        /**
         * Only DEBUG exists here; the SDK's enum also has NONE, FATAL, ERROR, WARN, INFO and
         * VERBOSE.
         */
        DEBUG(android.util.Log.DEBUG);

        final int priority;

        LOG_LEVEL(int priority) {
            this.priority = priority;
        }
    }

    static Context appContext;
    static String appId;
    static OSDeviceState deviceState;
    static OSNotificationOpenedHandler openedHandler;
    static OSNotificationWillShowInForegroundHandler foregroundHandler;
    static final List<OSSubscriptionObserver> subscriptionObservers = new ArrayList<>();
    static boolean consentGiven;

    private OneSignal() {
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Registers this device once the app id is known; the subscription observers hear of it on the
     * main thread afterwards, as they would once the SDK's registration had come back.
     */
    public static void setAppId(String newAppId) {
        appId = newAppId;
        if (deviceState == null) {
            OSSubscriptionState from = new OSSubscriptionState(false, null);
            deviceState = new OSDeviceState(UUID.randomUUID().toString());
            OSSubscriptionState to = new OSSubscriptionState(true, deviceState.getUserId());
            new Handler(Looper.getMainLooper()).post(() -> {
                for (OSSubscriptionObserver observer : subscriptionObservers) {
                    observer.onOSSubscriptionChanged(new OSSubscriptionStateChanges(from, to));
                }
            });
        }
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    public static void setNotificationWillShowInForegroundHandler(OSNotificationWillShowInForegroundHandler handler) {
        foregroundHandler = handler;
    }

    public static boolean requiresUserPrivacyConsent() {
        // True until consent is given; the SDK returns true only if consent was required and not
        // yet given.
        return !consentGiven;
    }

    public static void provideUserConsent(boolean consent) {
        consentGiven = consent;
    }

    public static void addSubscriptionObserver(OSSubscriptionObserver observer) {
        subscriptionObservers.add(observer);
    }

    /** Null until the app id is set, as before the device has registered. */
    public static OSDeviceState getDeviceState() {
        return deviceState;
    }

    /** Writes the message to Logcat under the tag "OneSignal". */
    public static void onesignalLog(LOG_LEVEL level, String message) {
        // Always written here; the SDK skips messages below its Logcat level, WARN by default.
        android.util.Log.println(level.priority, "OneSignal", message);
    }
}
