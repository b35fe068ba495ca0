/*
 * Holds a static JSON helper that tells a missing or JSON-null value apart from an empty string.
 */
package com.ixvevel.app;

import org.json.JSONObject;

/**
 * Small JSON helpers.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * The string under key, or null when the key is missing or holds JSON null.
     */
    public static String optStringOrNull(JSONObject json, String key) {
        if (json == null || json.isNull(key)) {
            return null;
        }
        // With null as fallback, a missing key gives null rather than an empty string.
        return json.optString(key, null);
    }
}
