package com.ixtevan.edu.api;

import android.os.Handler;
import android.os.Looper;

import com.ixtevan.edu.common.GlobalConfig;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit ApiService for the whole app. Its callbacks run on the main looper.
 *
 * The system property {@link #SERVER_PROPERTY} (e.g. "http://127.0.0.1:8123") points every
 * server the app talks to at one server: scheme, host and port of each request are replaced by
 * it. It is read on every request, so it may be set after this class is loaded. Unset, the code's
 * own addresses stand.
 */
public class RetrofitUtil {

    public static final String SERVER_PROPERTY = "edu.server";

    private static OkHttpClient client;
    private static ApiService apiService;

    /**
     * Synchronized, so first calls from several threads share one instance.
     */
    public static synchronized ApiService api() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(GlobalConfig.DOMAIN)
                    .client(client())
                    .addConverterFactory(GsonConverterFactory.create())
                    // Off Android Retrofit would call back on OkHttp's thread.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    /**
     * The client every HTTP request of the app should go through, so the setting applies to it.
     */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        HttpUrl url = redirect(request.url());
                        // With no override, redirect returns the same HttpUrl, and the request
                        // passes on unchanged.
                        return chain.proceed(url == request.url() ? request : request.newBuilder().url(url).build());
                    })
                    .build();
        }
        return client;
    }

    /**
     * Applies the setting to a URL string, for code that does not use {@link #client()}.
     */
    public static String serverUrl(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        // Null or unparseable input comes back as given. For example, "abc" stays "abc".
        return parsed == null ? url : redirect(parsed).toString();
    }

    private static HttpUrl redirect(HttpUrl url) {
        String value = System.getProperty(SERVER_PROPERTY);
        HttpUrl server = value == null ? null : HttpUrl.parse(value.trim());
        if (server == null) {
            return url;
        }
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }
}
