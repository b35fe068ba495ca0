// Stand-in for Huawei AppGallery Connect's configuration options (not served by the registry): the
// settings by path, with custom values taking precedence.
package configimpl;

import android.content.Context;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import routing.RoutePolicy;
import services.ServiceEntry;

public final class ConfigOptions extends ServicesConfigImpl {
    private final Map<String, String> customValues;

    public ConfigOptions(Context context, String packageName, RoutePolicy routePolicy, InputStream input,
                         Map<String, String> customValues, List<ServiceEntry> services, String appId) {
        super(context);
        this.customValues = customValues;
    }

    @Override
    public String getString(String path) {
        String value = customValues.get(path);
        return value != null ? value : super.getString(path);
    }
}
