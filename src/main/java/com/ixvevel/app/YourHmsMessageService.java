package com.ixvevel.app;

import com.onesignal.d4_2;

import push.HmsMessageServiceBase;
import push.HmsRemoteMessage;

/**
 * Both callbacks hand their argument straight to d4_2 and do nothing else.
 */
public class YourHmsMessageService extends HmsMessageServiceBase {

    @Override
    public void onNewToken(String token) {
        d4_2.b(token, null);
    }

    @Override
    public void onMessageReceived(HmsRemoteMessage remoteMessage) {
        d4_2.a(this, remoteMessage);
    }
}
