/*
 * Holds the Android context and the BackendConfigProvider passed to the constructor, as final
 * public fields, with no logic of its own.
 */
package a3;

import android.content.Context;

/**
 * Finds the backends registered for the app, using the context and the config provider.
 */
public final class BackendRegistry {
    public final Context context;
    public final BackendConfigProvider configProvider;

    public BackendRegistry(Context context, BackendConfigProvider configProvider) {
        this.context = context;
        this.configProvider = configProvider;
    }
}
