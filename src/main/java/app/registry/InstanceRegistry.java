/*
 * Keeps one InstanceRegistry per package name, created as an InstanceRegistryImpl on the first
 * request and returned from a shared map afterwards. Lookup and creation are serialized on one
 * lock, so concurrent callers get the same instance.
 */
package app.registry;

import android.content.Context;

import java.util.HashMap;

import app.impl.InstanceRegistryImpl;
import app.options.RegistryOptions;

@Deprecated
public abstract class InstanceRegistry implements RegistryOptions {
    public static final Object lock = new Object();
    public static final HashMap<String, InstanceRegistry> instances = new HashMap<>();

    public static InstanceRegistry getInstance(Context context) {
        // If there is no application context, the given context is used as it is.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        return getInstanceForPackage(context, context.getPackageName());
    }

    public static InstanceRegistry getInstanceForPackage(Context context, String packageName) {
        synchronized (lock) {
            InstanceRegistry registry = instances.get(packageName);
            // Only the first caller's context goes into the new instance; later contexts for the
            // same package are ignored.
            if (registry == null) {
                registry = new InstanceRegistryImpl(context, packageName);
                instances.put(packageName, registry);
            }
            return registry;
        }
    }
}
