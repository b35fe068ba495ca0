/*
 * Wraps one backing object chosen by the constructor. The no-argument form creates a fresh
 * PersistableBundle, and its accessors read and write notification fields under fixed keys. load
 * instead reads rows through a ContentFlagLoader's content resolver into a string map. Each method
 * casts data to the type it needs, so calling one on an instance built by a different constructor
 * throws ClassCastException.
 */
package app.core;

import android.database.Cursor;
import android.os.PersistableBundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import androidx.collection.ArrayMap;

public final class NotificationPayload implements ValueSource, com.onesignal.BundleCompat {
    // Holds a ContentFlagLoader, a TaskHandle or a PersistableBundle, depending on the constructor used
    public Object data;


    public NotificationPayload(ContentFlagLoader provider) {
        data = provider;
    }

    public NotificationPayload(TaskHandle accessor) {
        data = accessor;
    }

    public NotificationPayload() {
        data = new PersistableBundle();
    }

    public final boolean hasAndroidNotifId() {
        return ((PersistableBundle) data).containsKey("android_notif_id");
    }

    /**
     * A missing key reads as false.
     */
    public final boolean isRestoring() {
        return ((PersistableBundle) data).getBoolean("is_restoring", false);
    }

    /**
     * getInt returns 0 for a missing key, so call hasAndroidNotifId first to tell a real 0 from no
     * id; the result is boxed.
     */
    public final Integer getAndroidNotifId() {
        return ((PersistableBundle) data).getInt("android_notif_id");
    }

    /**
     * A missing key reads as 0, as with the id.
     */
    public final Long getTimestamp() {
        return ((PersistableBundle) data).getLong("timestamp");
    }

    /**
     * Returns null when the key is missing.
     */
    public final String getJsonPayload() {
        return ((PersistableBundle) data).getString("json_payload");
    }

    /**
     * The Long is unboxed for putLong, so passing null throws NullPointerException.
     */
    public final void setTimestamp(Long timestamp) {
        ((PersistableBundle) data).putLong("timestamp", timestamp);
    }

    public final void setJsonPayload(String jsonPayload) {
        ((PersistableBundle) data).putString("json_payload", jsonPayload);
    }

    /**
     * Turns each row into one entry, with column 0 as the key and column 1 as the value; a null
     * cursor or zero rows gives an immutable empty map.
     */
    @Override
    public final Object load() {
        ContentFlagLoader provider = (ContentFlagLoader) data;

        // The null selection, selection arguments and sort order ask for every row at the uri.
        Cursor cursor = provider.resolver.query(provider.uri, ContentFlagLoader.PROJECTION, null, null, null);

        if (cursor != null) {
            try {
                int size = cursor.getCount();
                if (size == 0) {
                    return Collections.emptyMap();
                } else {
                    Map<String, String> result;
                    // Up to 256 rows go into a compact ArrayMap; larger results use a HashMap
                    // sized to the row count with load factor 1.0, so filling it never forces a
                    // resize.
                    if (size <= 256) {
                        result = new ArrayMap<String, String>(size);
                    } else {
                        result = new HashMap<String, String>(size, 1.0f);
                    }

                    while (cursor.moveToNext()) {
                        // If a key appears in more than one row, the value from the last row read
                        // wins.
                        result.put(cursor.getString(0), cursor.getString(1));
                    }

                    return result;
                }
            } finally {
                // In a finally block, so the cursor is closed on both return paths and when
                // reading throws.
                cursor.close();
            }
        } else {
            return Collections.emptyMap();
        }
    }
}
