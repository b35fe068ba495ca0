// Stand-in for Huawei AppGallery Connect's start-up (not served by the registry): nothing needs
// setting up here.
package startup;

import android.content.Context;

public final class AppInitializer {

    private AppInitializer() {
    }

    public static void initialize(Context context) {
    }
}
