// Stand-in for the OneSignal push SDK: a received notification.
package com.onesignal;

/**
 * Holds only id, title and body, unlike OneSignal's notification, which is read from a payload.
 */
public final class OSNotification {
    private final String notificationId;
    private final String title;
    private final String body;

    public OSNotification(String notificationId, String title, String body) {
        this.notificationId = notificationId;
        this.title = title;
        this.body = body;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
