// Stand-in for the OneSignal push SDK: a notification arriving while the app is in front.
package com.onesignal;

public final class OSNotificationReceivedEvent {
    private final OSNotification notification;

    public OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    /** Shows the notification, or drops it when null. */
    public void complete(OSNotification shown) {
    }
}
