// Stand-in for Huawei AppGallery Connect's services configuration (not served by the registry):
// the app's settings by path, such as "client/app_id".
package servicesconfig;

import android.content.Context;

import configimpl.ServicesConfigImpl;

public abstract class ServicesConfig {

    public static ServicesConfig fromContext(Context context) {
        return new ServicesConfigImpl(context);
    }

    public abstract String getString(String path);
}
