/*
 * Reads the push app id from the services configuration, asks InstanceId for the "HCM" token of
 * that id, and saves the token through PreferenceStore, all on its own thread. Any exception is
 * only logged, so a failure before saving leaves the stored token as it was.
 */
package com.ixvevel.app;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import configimpl.ConfigOptions;
import configimpl.ServicesConfigImpl;
import push.InstanceId;
import routing.RoutePolicy;
import services.ServiceEntry;
import servicesconfig.ServicesConfig;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Background thread that fetches the push device token and stores it.
 */
public final class TokenFetchThread extends Thread {

    public final BaseActivity activity;

    public TokenFetchThread(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            String appId;
            // Below Android 10 (API 29), the id comes from the config built from the activity.
            // From Android 10 on, it comes from a ConfigOptions made with the default route policy
            // and an empty map and list.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                appId = ((ServicesConfigImpl) ServicesConfig.fromContext(activity)).getString("client/app_id");
            } else {
                RoutePolicy routePolicy = RoutePolicy.DEFAULT_POLICY;
                HashMap<String, String> customValues = new HashMap<>();
                ArrayList<ServiceEntry> services = new ArrayList<>();
                appId = new ConfigOptions(activity, null, routePolicy, null, customValues, services, null).getString("client/app_id");
            }
            String deviceToken = InstanceId.getInstance(activity).getToken(appId, "HCM");
            // The token is saved even when it is null or empty; only the log line needs it to have
            // text.
            PreferenceStore.getInstance().saveDeviceToken(deviceToken);
            if (!TextUtils.isEmpty(deviceToken)) {
                Log.i("OneSignal", "get token:" + deviceToken);
            }
        } catch (Exception e) {
            Log.i("OneSignal", "getToken failed, " + e);
        }
    }
}
