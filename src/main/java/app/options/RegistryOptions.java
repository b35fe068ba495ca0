/*
 * Read-only contract for the two values a registry needs: a context and a package name.
 */
package app.options;

import android.content.Context;

/**
 * The context and package an InstanceRegistry serves.
 */
public interface RegistryOptions {
    Context getContext();

    String getPackageName();
}
