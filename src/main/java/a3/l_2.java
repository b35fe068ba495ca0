package a3;

import android.content.Context;

/**
 * Finds the backends registered for the app, using the context and the config provider.
 */
public final class l_2 {
    public final Context context;
    public final j_2 configProvider;

    public l_2(Context context, j_2 configProvider) {
        this.context = context;
        this.configProvider = configProvider;
    }
}
