// Stand-in for Huawei HMS push's instance id (not served by the registry): one push token for this
// installation, kept in preferences; no push server is asked.
package push;

import android.content.Context;

import java.util.UUID;

public final class InstanceId {
    private final Context context;

    private InstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static InstanceId getInstance(Context context) {
        return new InstanceId(context);
    }

    /**
     * Never throws here, unlike the HMS call, which throws ApiException on failure.
     */
    public String getToken(String appId, String scope) {
        android.content.SharedPreferences preferences = context.getSharedPreferences("hms_push", Context.MODE_PRIVATE);
        String token = preferences.getString(scope, "");
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(scope, token).apply();
        }
        return token;
    }
}
