/*
 * Asks ConnectivityManager for the active network before each request and proceeds only when one
 * exists and is connected. Otherwise it throws NoConnectionException, which, as an IOException,
 * reaches an enqueued call's onFailure, where BaseCallback shows its localized message.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class NetworkCheckInterceptor implements Interceptor {
    public Context context;

    public NetworkCheckInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if (connected) {
            Request request = chain.request();
            Objects.requireNonNull(request);
            return chain.proceed(request.newBuilder().build());
        }
        throw new NoConnectionException();
    }
}
