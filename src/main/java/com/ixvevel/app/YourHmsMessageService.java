package com.ixvevel.app;

import com.onesignal.OneSignalHmsEventBridge;

import push.HmsMessageServiceBase;
import push.HmsRemoteMessage;

/**
 * Both callbacks hand their argument straight to OneSignal's HMS bridge and do nothing else.
 */
public class YourHmsMessageService extends HmsMessageServiceBase {

    @Override
    public void onNewToken(String token) {
        OneSignalHmsEventBridge.onNewToken(this, token, null);
    }

    @Override
    public void onMessageReceived(HmsRemoteMessage remoteMessage) {
        OneSignalHmsEventBridge.onMessageReceived(this, remoteMessage);
    }
}
