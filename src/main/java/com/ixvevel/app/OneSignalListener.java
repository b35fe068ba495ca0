package com.ixvevel.app;

import com.onesignal.OneSignal;
import com.onesignal.OSNotificationOpenedResult;

public final class OneSignalListener implements OneSignal.OSNotificationOpenedHandler {
    /**
     * One shared, stateless instance serves every registration.
     */
    public static final OneSignalListener INSTANCE = new OneSignalListener();

    /**
     * Opening a notification only brings the app up; nothing else is done with it.
     */
    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
    }
}
