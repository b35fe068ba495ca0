// Stand-in for the OneSignal push SDK: the device's push registration.
package com.onesignal;

/**
 * Holds only the push user id.
 */
public final class OSDeviceState {
    private final String userId;

    OSDeviceState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
