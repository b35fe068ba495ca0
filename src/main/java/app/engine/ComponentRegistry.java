package app.engine;

import a2.m_2;
import a2.x;

import app.core.m3_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import r.a_2;

import u2.i_2;

public final class ComponentRegistry {
    /**
     * This fallback entry is typed Object throughout and is shared by every instance.
     */
    public static final x<?, ?, ?> DEFAULT_ENCODER = new x(Object.class, Object.class, Object.class, Collections.singletonList(new m_2(Object.class, Object.class, Object.class, Collections.emptyList(), new m3_2(), null)), null);
    public final a_2<i_2, x<?, ?, ?>> cache = new a_2<>();
    public final AtomicReference<i_2> pending = new AtomicReference<>();
}
