// Stand-in for the OneSignal push SDK (com.onesignal:OneSignal): its internal bundle wrapper type,
// under the short name the app's NotificationPayload implements. It declares nothing the app calls.
package com.onesignal;

public interface k_2 {
}
