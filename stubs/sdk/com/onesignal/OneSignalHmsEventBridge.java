// Stand-in for the OneSignal push SDK (com.onesignal:OneSignal): its bridge that an app's Huawei
// HMS message service hands new tokens and messages to. The stand-in registers with no push
// server and shows no notifications, so both are only logged.
package com.onesignal;

import android.content.Context;
import android.os.Bundle;

import push.HmsRemoteMessage;

public final class OneSignalHmsEventBridge {

    private OneSignalHmsEventBridge() {
    }

    public static void onNewToken(Context context, String token, Bundle data) {
        OneSignal.onesignalLog(OneSignal.LOG_LEVEL.DEBUG, "HMS token received: " + token);
    }

    public static void onMessageReceived(Context context, HmsRemoteMessage message) {
        OneSignal.onesignalLog(OneSignal.LOG_LEVEL.DEBUG, "HMS message received: " + message.getData());
    }
}
