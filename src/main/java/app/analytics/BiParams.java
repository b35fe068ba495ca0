/*
 * Builds a map of call details from a dotted name and the context's package, adding a fixed base
 * version and the current time in milliseconds; a null context or an empty name gives an empty
 * map.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class BiParams {
    public static Map<String, String> getMapForBi(Context context, String str) {
        HashMap<String, String> hashMap = new HashMap<>();
        if (context != null && !TextUtils.isEmpty(str)) {
            // Expected form: "<service>.<apiName>"
            String[] split = str.split("\\.");
            // Parts past the second are ignored, so "a.b.c" gives service a and apiName b; "a."
            // splits into one part, so nothing is added.
            if (split.length >= 2) {
                String service = split[0];
                String apiName = split[1];
                hashMap.put("service", service);
                hashMap.put("apiName", apiName);
                hashMap.put("package", context.getPackageName());
                hashMap.put("baseVersion", "6.1.0.302");
                hashMap.put("callTime", String.valueOf(System.currentTimeMillis()));
            }
        }
        return hashMap;
    }
}
