package com.ixvevel.app;

import com.onesignal.p3_2;

import report.TokenRegistry;

public final class OneSignalListener implements p3_2.s, TokenRegistry.Listener {
    /**
     * One shared, stateless instance serves every registration.
     */
    public static final OneSignalListener INSTANCE = new OneSignalListener();
}
