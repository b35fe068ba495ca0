/*
 * Holds a cache of Glide load paths keyed by MultiClassKey, a pending key slot and a shared
 * fallback path.
 */
package app.engine;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;

public final class ComponentRegistry {
    /**
     * The fallback maps Object to Object through a single decode path that has no decoders and a
     * UnitTranscoder.
     */
    public static final LoadPath<?, ?, ?> FALLBACK_LOAD_PATH = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder(), null)), null);
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
    public final AtomicReference<MultiClassKey> pending = new AtomicReference<>();
}
