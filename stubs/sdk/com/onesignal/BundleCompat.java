// Stand-in for the OneSignal push SDK (com.onesignal:OneSignal): its bundle wrapper type, which the
// app's NotificationPayload implements. It declares nothing the app calls.
package com.onesignal;

/**
 * Declares no methods, unlike OneSignal's bundle interface.
 */
public interface BundleCompat {
}
