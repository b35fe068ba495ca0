/*
 * Bundles four unrelated jobs, each reading the two untyped fields as different types: building a
 * backend registry from two suppliers, turning event cursor rows into persisted events, a cached
 * settings lookup against a content provider, and loading a Properties file. Each method casts the
 * fields to what it needs, so an instance works only with the methods that match the objects it
 * was built with. The lookup path shares the static GservicesCache state across threads under a
 * class lock.
 */
package app.engine;

import a3.BackendConfigProvider;
import a3.BackendRegistry;

import app.core.ContextHolder;
import app.core.GservicesCache;
import app.core.GservicesObserver;
import app.core.SettingLookup;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import d3.EventStore;
import d3.PersistedEvent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import logging.LogLevel;
import logging.Logger;

import w2.Encoding;

import z2.BuiltEvent;
import z2.EncodedPayload;
import z2.Event;
import z2.TransportContext;

public final class SettingsSource implements provider.Supplier, EventStore.CursorReader, SettingLookup {
    public final Object source;
    public final Object dependency;

    public SettingsSource(Object obj, Object obj2) {
        this.source = obj;
        this.dependency = obj2;
    }

    public SettingsSource() {
        this.source = new AtomicReference<>();
        this.dependency = new androidx.collection.ArrayMap<>();
    }

    @Override // provider.Supplier
    public final Object get() {
        Context context = (Context) ((provider.Supplier) this.source).get();
        BackendConfigProvider configProvider = (BackendConfigProvider) ((provider.Supplier) this.dependency).get();
        // A new BackendRegistry is built on every call from freshly supplied values.
        return new BackendRegistry(context, configProvider);
    }

    @Override // d3.EventStore.CursorReader
    public final Object read(Object cursor) {
        List list = (List) this.source;
        TransportContext transport = (TransportContext) this.dependency;
        Cursor cursor2 = (Cursor) cursor;
        // Columns are read by position, so the query must select them in this order. A null in
        // column 4 falls back to EventStore.DEFAULT_ENCODING, and column 6 is applied only when it
        // is not null.
        while (cursor2.moveToNext()) {
            // Column order: 0 row id, 1 transport name, 2 event millis, 3 uptime millis, 4
            // encoding name, 5 payload bytes, 6 optional code.
            long id = cursor2.getLong(0);
            BuiltEvent.Builder builder = new BuiltEvent.Builder();
            // metadata is set to a fresh map for every row so events never share it.
            builder.metadata = new HashMap();
            builder.setTransportName(cursor2.getString(1));
            builder.setEventMillis(cursor2.getLong(2));
            builder.setUptimeMillis(cursor2.getLong(3));
            String string = cursor2.getString(4);
            builder.payload = new EncodedPayload(string == null ? EventStore.DEFAULT_ENCODING : new Encoding(string), cursor2.getBlob(5));
            if (!cursor2.isNull(6)) {
                builder.code = cursor2.getInt(6);
            }
            Event event = builder.build();
            // Every event from this cursor gets the same transport context; results go into the
            // list and the method itself returns null.
            list.add(new PersistedEvent(id, transport, event));
        }
        return null;
    }

    @Override // app.core.SettingLookup
    public final Object lookup() {
        ContextHolder contextOwner = (ContextHolder) this.source;
        String str = (String) this.dependency;
        ContentResolver resolver = contextOwner.context.getContentResolver();
        Uri uri = GservicesCache.CONTENT_URI;
        Class<GservicesCache> lock = GservicesCache.class;
        String str2;
        Object version;
        synchronized (lock) {
            str2 = null;
            // The first call creates the cache and registers the observer. Later calls clear every
            // cache only when invalidated was set, and getAndSet resets the flag.
            if (GservicesCache.values == null) {
                GservicesCache.invalidated.set(false);
                GservicesCache.values = new HashMap<>();
                GservicesCache.cacheVersion = new Object();
                GservicesCache.preloaded = false;
                resolver.registerContentObserver(GservicesCache.CONTENT_URI, true, new GservicesObserver());
            } else if (GservicesCache.invalidated.getAndSet(false)) {
                GservicesCache.values.clear();
                GservicesCache.booleanCache.clear();
                GservicesCache.intCache.clear();
                GservicesCache.longCache.clear();
                GservicesCache.floatCache.clear();
                // A new cacheVersion starts a new generation, which invalidates values fetched
                // before the reset.
                GservicesCache.cacheVersion = new Object();
                GservicesCache.preloaded = false;
            }
            // The version is captured inside the lock so the query below, run without it, can tell
            // whether a reset happened in the meantime.
            version = GservicesCache.cacheVersion;
            // containsKey separates a cached null, meaning the key is known to be absent, from a
            // key not yet fetched; a cached null returns null without a query.
            if (GservicesCache.values.containsKey(str)) {
                String str3 = GservicesCache.values.get(str);
                return str3 != null ? str3 : str2;
            }
            // Keys under preloadedPrefixes load in one bulk query. After that load, a key still
            // missing returns null without a per-key query.
            for (String str4 : GservicesCache.preloadedPrefixes) {
                if (str.startsWith(str4)) {
                    // The bulk query runs when no preload has happened yet or the map is empty;
                    // once preloaded, a matching key is answered from the map alone, so a key
                    // under a prefix that the bulk query did not return gives null.
                    if (!GservicesCache.preloaded || GservicesCache.values.isEmpty()) {
                        String[] strArr = GservicesCache.preloadedPrefixes;
                        HashMap<String, String> hashMap = GservicesCache.values;
                        // The prefixes are passed as selection arguments; each row supplies the
                        // key in column 0 and the value in column 1, and the cursor is closed even
                        // if reading fails.
                        Cursor query = resolver.query(GservicesCache.CONTENT_PREFIX_URI, null, null, strArr, null);
                        TreeMap<String, String> treeMap = new TreeMap<>();
                        if (query != null) {
                            try {
                                while (query.moveToNext()) {
                                    treeMap.put(query.getString(0), query.getString(1));
                                }
                            } finally {
                                query.close();
                            }
                        }
                        hashMap.putAll(treeMap);
                        GservicesCache.preloaded = true;
                        if (GservicesCache.values.containsKey(str)) {
                            String str5 = GservicesCache.values.get(str);
                            return str5 != null ? str5 : str2;
                        }
                    }
                    return str2;
                }
            }
        }
        // Keys outside every preloaded prefix are queried one at a time, outside the lock so other
        // lookups are not blocked while the provider is accessed.
        Cursor query2 = resolver.query(GservicesCache.CONTENT_URI, null, null, new String[]{str}, null);
        // A null cursor returns null and caches nothing.
        if (query2 != null) {
            try {
                if (query2.moveToFirst()) {
                    String string = query2.getString(1);
                    // Only cache the value if the cache was not reset in the meantime.
                    synchronized (lock) {
                        if (version == GservicesCache.cacheVersion) {
                            GservicesCache.values.put(str, string);
                        }
                    }
                    // A null value from the provider is cached as null and returned as null.
                    if (string != null) {
                        str2 = string;
                    }
                } else {
                    // When no row comes back, null is cached for the key, so later lookups in the
                    // same generation skip the query.
                    synchronized (lock) {
                        if (version == GservicesCache.cacheVersion) {
                            GservicesCache.values.put(str, null);
                            str2 = null;
                        } else {
                            str2 = null;
                        }
                    }
                }
                query2.close();
            } catch (Throwable th2) {
                query2.close();
                throw th2;
            }
        }
        return str2;
    }

    public final Properties loadProperties() {
        try {
            File file = new File((String) this.source);
            // A path that is not a readable regular file returns null without logging.
            if (!file.isFile() || !file.canRead()) {
                return null;
            }
            Properties properties;
            // try-with-resources closes the stream whether load succeeds or throws.
            try (InputStream stream = new BufferedInputStream(new FileInputStream(file))) {
                properties = new Properties();
                properties.load(stream);
            }
            return properties;
        } catch (IOException e) {
            ((Logger) this.dependency).log(LogLevel.ERROR, e, "Failed to load Sentry configuration from file: %s", (String) this.source);
            // Read failures are logged with the path through the Logger held in dependency and
            // give null, so callers see the same result as for a missing file.
            return null;
        }
    }
}
