// Stand-in for Huawei HMS's logger (com.huawei.hms.support.log.HMSLog, not served by the
// registry): writes to the Android log.
package com.huawei.hms.support.log;

import android.util.Log;

/**
 * Error lines go straight to Log.e under the given tag.
 */
public final class HMSLog {
    private HMSLog() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
