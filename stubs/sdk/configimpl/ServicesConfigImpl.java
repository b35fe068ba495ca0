// Stand-in for Huawei AppGallery Connect's services configuration (not served by the registry).
package configimpl;

import android.content.Context;

import servicesconfig.ServicesConfig;

public class ServicesConfigImpl extends ServicesConfig {
    private final Context context;

    public ServicesConfigImpl(Context context) {
        this.context = context;
    }

    /** The value under path, from the string resource named after it ("client/app_id" is client_app_id), or "". */
    @Override
    public String getString(String path) {
        int id = context.getResources().getIdentifier(path.replace('/', '_'), "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
