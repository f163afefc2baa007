/*
 * Creates shared helpers on first use and caches them per instance: a SessionConfig over the app's
 * preferences and a ServerCalls bound to a Retrofit client for the GST API. The first
 * getServerCalls call runs the chain getGstApi, getGSTRetrofit, getClient. Later calls return the
 * cached objects without rebuilding them. Each SingleInstance has its own cache, so two instances
 * build separate clients and configs.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.modules.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import com.zenteria.voltasvcareblue.voltasvcareblue.modules.sessionConfig.SessionConfig;
import com.zenteria.voltasvcareblue.voltasvcareblue.network.apis.Api;
import com.zenteria.voltasvcareblue.voltasvcareblue.network.serverCalls.ServerCalls;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SingleInstance {

    /**
     * Used to open preferences and to read the debuggable flag when the HTTP client is built.
     */
    private Context context;
    private SessionConfig sessionConfig;
    private Api gstApi;
    private ServerCalls serverCalls;

    public SingleInstance(Context context) {
        this.context = context;
    }

    public SessionConfig getSessionConfig() {
        if (sessionConfig == null)
            sessionConfig = new SessionConfig(context);
        return sessionConfig;
    }

    /**
     * The first call triggers the whole Retrofit build. Later calls reuse the same ServerCalls and
     * the same Api proxy.
     */
    public ServerCalls getServerCalls() {
        if (serverCalls == null)
            serverCalls = new ServerCalls(getGstApi());
        return serverCalls;
    }

    private Api getGstApi() {
        if (gstApi == null)
            gstApi = getGSTRetrofit().create(Api.class);
        return gstApi;
    }

    /**
     * Builds a new Retrofit on each call. Only getGstApi uses it, and it caches the result.
     * Its callbacks run on the main thread, which Retrofit picks by itself only on Android's own VM.
     */
    private Retrofit getGSTRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(Api.GST_BASE_URL)
                .client(getClient())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(
                        GsonConverterFactory.create(
                                new GsonBuilder()
                                        .disableHtmlEscaping()
                                        .create()
                        )
                )
                .build();
    }

    private OkHttpClient getClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // In debuggable builds, BODY level logs the headers and full bodies of every request and response.
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        logging.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Connecting, writing and reading each get one minute before OkHttp fails the call.
        return new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .addInterceptor(logging)
                .build();
    }
}
