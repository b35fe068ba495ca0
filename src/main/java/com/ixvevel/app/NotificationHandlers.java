/*
 * Holds a OneSignal foreground handler as a single-instance enum, so registering it uses one
 * shared handler and needs no object creation.
 */
package com.ixvevel.app;

import android.widget.Toast;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

/**
 * What happens to a push notification that arrives while the app is in front.
 */
public final class NotificationHandlers {

    private NotificationHandlers() {
    }

    /** Shows the notification's text as a toast and lets it show as usual. */
    public enum ToastTask implements OneSignal.OSNotificationWillShowInForegroundHandler {
        INSTANCE;

        @Override
        public void notificationWillShowInForeground(OSNotificationReceivedEvent event) {
            OSNotification notification = event.getNotification();
            // The toast's context is AppDelegate.instance rather than any activity.
            Toast.makeText(AppDelegate.instance, notification.getBody(), Toast.LENGTH_LONG).show();
            // Passing the notification back to complete lets it display after the toast.
            event.complete(notification);
        }
    }
}
