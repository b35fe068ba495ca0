/*
 * Static state shared by all settings lookups: the two provider uris, a raw String map, one parsed
 * map per value type, a generation object and a preload marker. GservicesObserver only flips
 * invalidated, and a later lookup clears these maps, so a change is never applied mid-read. values
 * stays null until the first lookup. preloadedPrefixes is empty, so a prefix load has no keys to
 * ask for.
 */
package app.core;

import android.net.Uri;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The settings provider's uris and the shared caches of SettingsSource's lookups. All fields are
 * guarded by the GservicesCache class lock.
 */
public final class GservicesCache {
    /**
     * Answers one key per query.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");
    /**
     * Answers every key that starts with one of the given prefixes.
     */
    public static final Uri CONTENT_PREFIX_URI = Uri.parse("content://com.google.android.gsf.gservices/prefix");
    /**
     * Set by GservicesObserver when the settings change.
     */
    public static final AtomicBoolean invalidated = new AtomicBoolean();
    /**
     * Raw values by key. A null value records a known miss. Null until the first lookup.
     */
    public static HashMap<String, String> values;
    /**
     * Parsed values by key, cleared together with values.
     */
    public static final HashMap<String, Object> booleanCache = new HashMap<>();
    /**
     * Each value type keeps its own map, so a key read as both int and long is parsed and cached
     * once in each map.
     */
    public static final HashMap<String, Object> intCache = new HashMap<>();
    public static final HashMap<String, Object> longCache = new HashMap<>();
    public static final HashMap<String, Object> floatCache = new HashMap<>();
    /**
     * The cache generation. A new object is made on every reset.
     */
    public static Object cacheVersion;
    /**
     * Whether the keys under the prefixes in preloadedPrefixes have been loaded.
     */
    public static boolean preloaded;
    /**
     * Key prefixes loaded in one query. None is.
     */
    public static final String[] preloadedPrefixes = new String[0];
}
