/*
 * Rewrites every outgoing request with three headers: a User-Agent made of the app name plus a
 * fixed version and platform suffix, an Accept header asking for JSON, and a Bearer Authorization
 * header. The token is read from the AUTH_PREFERENCES shared preferences on each request, so a
 * newly saved token applies to the next call without rebuilding the client.
 */
package app.network;

import com.ixvevel.app.PreferenceStore;

import com.ixvevel.app.AppDelegate;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {
    public final String appName;

    public AuthHeaderInterceptor(String appName) {
        this.appName = appName;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Objects.requireNonNull(request);
        Request.Builder builder = request.newBuilder();
        builder.header("User-Agent", appName + "_1.2.36(Android)");
        PreferenceStore loginManager = PreferenceStore.getInstance();
        Objects.requireNonNull(loginManager);
        // When no token is stored, the header is the bare string "Bearer " with nothing after it.
        String authorization = "Bearer " +
                AppDelegate.instance.getSharedPreferences("AUTH_PREFERENCES", 0)
                        .getString("token", "");
        builder.header("Authorization", authorization);
        builder.header("Accept", "application/json");
        return chain.proceed(builder.build());
    }
}
