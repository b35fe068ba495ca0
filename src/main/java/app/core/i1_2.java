package app.core;

import android.net.Uri;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The settings provider's uris and the shared caches of SettingsSource's lookups. All fields are
 * guarded by the i1_2 class lock.
 */
public final class i1_2 {
    /**
     * Answers one key per query.
     */
    public static final Uri a = Uri.parse("content://com.google.android.gsf.gservices");
    /**
     * Answers every key that starts with one of the given prefixes.
     */
    public static final Uri b = Uri.parse("content://com.google.android.gsf.gservices/prefix");
    /**
     * Set by h1_2 when the settings change.
     */
    public static final AtomicBoolean e = new AtomicBoolean();
    /**
     * Raw values by key. A null value records a known miss. Null until the first lookup.
     */
    public static HashMap<String, String> f;
    /**
     * Parsed values by key, cleared together with f.
     */
    public static final HashMap<String, Object> g = new HashMap<>();
    public static final HashMap<String, Object> h = new HashMap<>();
    public static final HashMap<String, Object> i = new HashMap<>();
    public static final HashMap<String, Object> j = new HashMap<>();
    /**
     * The cache generation. A new object is made on every reset.
     */
    public static Object k;
    /**
     * Whether the keys under the prefixes in m have been loaded.
     */
    public static boolean l;
    /**
     * Key prefixes loaded in one query. None is.
     */
    public static final String[] m = new String[0];
}
