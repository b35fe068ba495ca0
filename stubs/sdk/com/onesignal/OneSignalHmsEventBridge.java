// Stand-in for the OneSignal push SDK (com.onesignal:OneSignal): its bridge that an app's Huawei
// HMS message service hands new tokens and messages to. The stand-in registers with no push
// server and shows no notifications: a token is only logged, and a message (the title and "alert"
// body of its OneSignal data payload, no id) goes to the app's handler for notifications in front.
package com.onesignal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import push.HmsRemoteMessage;

public final class OneSignalHmsEventBridge {

    private OneSignalHmsEventBridge() {
    }

    public static void onNewToken(Context context, String token, Bundle data) {
        OneSignal.onesignalLog(OneSignal.LOG_LEVEL.DEBUG, "HMS token received: " + token);
    }

    public static void onMessageReceived(Context context, HmsRemoteMessage message) {
        OneSignal.onesignalLog(OneSignal.LOG_LEVEL.DEBUG, "HMS message received: " + message.getData());
        try {
            JSONObject data = new JSONObject(message.getData());
            OSNotification notification = new OSNotification(null, data.optString("title"), data.optString("alert"));
            // With no foreground handler the message is dropped; the SDK would display it itself.
            if (OneSignal.foregroundHandler != null) {
                new Handler(Looper.getMainLooper()).post(() ->
                        OneSignal.foregroundHandler.notificationWillShowInForeground(new OSNotificationReceivedEvent(notification)));
            }
        } catch (JSONException e) {
            OneSignal.onesignalLog(OneSignal.LOG_LEVEL.DEBUG, "HMS message is not JSON: " + e.getMessage());
        }
    }
}
