/*
 * Fixed-value InstanceRegistry: the two getters return the context and package name given at
 * construction, unchanged, with no lookup.
 */
package app.impl;

import android.content.Context;

import app.registry.InstanceRegistry;

public final class InstanceRegistryImpl extends InstanceRegistry {
    public final Context context;
    public final String packageName;

    public InstanceRegistryImpl(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }
}
