/*
 * Builds one Retrofit client and its ApiService and keeps both in static fields, so every caller
 * shares the same base URL, cookies and HTTP settings. getApi creates them lazily on first use,
 * while rebuild always replaces them after re-reading the apiDomain entry from AppConfig.
 * HttpClientFactory.createClient supplies a new OkHttp client each time. That client uses the
 * platform default trust store, an in-memory cookie jar, 60-second timeouts, and two interceptors:
 * one sets headers and one refuses requests while offline. AppDelegate.instance must already be
 * set, because the factory reads a string resource and the connectivity service through it.
 */
package app.network;

import com.live.rhino.R;
import com.ixvevel.app.AppConfig;
import com.ixvevel.app.AppDelegate;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    public static Retrofit masterRetrofit;
    public static String masterBaseUrl = "";
    public static ApiService apiService;
    public static Retrofit retrofit;
    public static ApiClient instance;
    public static String token = "";
    public static SecretApiService secretApi;
    public static String apiDomain = "";

    public ApiClient() {
    }

    /**
     * Lazy singleton that holds no state of its own; all client state lives in the static fields,
     * so every instance sees the same client.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * The Retrofit object is built only when none exists, so a later change to apiDomain in
     * AppConfig has no effect until rebuild runs. optString returns an empty string for a missing
     * entry, and Retrofit.Builder.baseUrl rejects an empty or malformed value with
     * IllegalArgumentException.
     */
    public final ApiService getApi() {
        if (retrofit == null) {
            OkHttpClient httpClient =
                    HttpClientFactory.createClient();
            AppConfig appConfig = AppConfig.getInstance();
            apiDomain = appConfig.toJson().optString("apiDomain");
            retrofit = new Retrofit.Builder().baseUrl(apiDomain)
                    .addConverterFactory(GsonConverterFactory.create()).client(httpClient).build();
        }
        if (apiService == null) {
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }

    /**
     * Replaces both the Retrofit object and the service unconditionally, and callers that kept an
     * earlier ApiService go on using the old client. Each call also creates a new CookieManager,
     * so cookies held by the previous client are dropped.
     */
    public final void rebuild() {
        OkHttpClient httpClient =
                HttpClientFactory.createClient();
        AppConfig appConfig = AppConfig.getInstance();
        apiDomain = appConfig.toJson().optString("apiDomain");
        retrofit = new Retrofit.Builder().baseUrl(apiDomain)
                .addConverterFactory(GsonConverterFactory.create()).client(httpClient).build();
        apiService = retrofit.create(ApiService.class);
    }

    public static final class HttpClientFactory {
        /**
         * 创建 HttpClient 客户端
         */
        public static OkHttpClient createClient() {
            try {
                final TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

                final SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustManagers, new SecureRandom());
                final SSLSocketFactory sSLSocketFactory = sslContext.getSocketFactory();

                CookieManager cookieManager = new CookieManager();
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                JavaNetCookieJar cookieJarAdapter = new JavaNetCookieJar(cookieManager);
                String appName = AppDelegate.instance.getString(R.string.app_name);

                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(60L, TimeUnit.SECONDS);
                builder.writeTimeout(60L, TimeUnit.SECONDS);
                builder.readTimeout(60L, TimeUnit.SECONDS);
                builder.retryOnConnectionFailure(true);
                builder.cookieJar(cookieJarAdapter);

                // The first manager from the default factory is used as the X509TrustManager that
                // OkHttp needs alongside the socket factory for certificate checks.
                final X509TrustManager x509TrustManager = (X509TrustManager) trustManagers[0];
                Objects.requireNonNull(sSLSocketFactory, "sslSocketFactory == null");
                Objects.requireNonNull(x509TrustManager, "trustManager == null");
                builder.sslSocketFactory(sSLSocketFactory, x509TrustManager);
                // Interceptors run in the order they are added, so headers are set before the
                // connectivity check runs.
                AuthHeaderInterceptor authHeaderInterceptor = new AuthHeaderInterceptor(appName);
                builder.addInterceptor(authHeaderInterceptor);
                NetworkCheckInterceptor networkCheckInterceptor = new NetworkCheckInterceptor(AppDelegate.instance);
                builder.addInterceptor(networkCheckInterceptor);

                return builder.build();
            } catch (Exception e) {
                // Any setup failure is wrapped as an unchecked exception, which reaches callers of
                // getApi and rebuild.
                throw new RuntimeException(e);
            }
        }
    }
}
