package app.network;

import com.ixvevel.app.PreferenceStore;

import com.ixvevel.app.AppDelegate;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class AuthHeaderInterceptor implements Interceptor {
    public final String appVersion;

    public AuthHeaderInterceptor(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        String userAgentPrefix = appVersion;
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.e;
        Objects.requireNonNull(request);
        Request.Builder builder = new Request.Builder(request);
        builder.b("User-Agent", userAgentPrefix + "_1.2.36(Android)");
        PreferenceStore loginManager = PreferenceStore.getInstance();
        Objects.requireNonNull(loginManager);
        String authorization = "Bearer " +
                AppDelegate.instance.getSharedPreferences("AUTH_PREFERENCES", 0)
                        .getString("token", "");
        builder.b("Authorization", authorization);
        builder.b("Accept", "application/json");
        return realChain.proceed(builder.a());
    }
}
