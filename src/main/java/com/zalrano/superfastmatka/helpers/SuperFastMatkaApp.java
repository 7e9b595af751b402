package com.zalrano.superfastmatka.helpers;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import api.ApiClient;
import api.TokenInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds a static context that createApi needs. Call createApi only after onCreate has set it.
 */
public class SuperFastMatkaApp extends Application {

    public static Context appContext;
    public static Retrofit apiClient;

    @Override
    public final void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    /** The server address: the "base_url" setting, else the given address. */
    public static String baseUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("base_url", "https://backend.example/");
    }

    public static ApiClient createApi() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        // An empty string is used when no token is stored.
        String token = prefs.getString("api_token", "");

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(100L, TimeUnit.SECONDS);

        TokenInterceptor interceptor = new TokenInterceptor(token);
        builder.addInterceptor(interceptor);
        OkHttpClient okHttpClient = builder.build();

        // Only the first call builds the shared instance, using the HTTP client made in that same
        // call.
        if (apiClient == null) {
            // Build the shared instance once, with the Gson converter; callbacks run on the main
            // thread. Retrofit refuses a base URL that does not end in "/".
            Gson converter = new Gson();
            Executor executor = new Handler(Looper.getMainLooper())::post;
            apiClient = new Retrofit.Builder().client(okHttpClient).baseUrl(baseUrl(appContext))
                    .addConverterFactory(GsonConverterFactory.create(converter))
                    .callbackExecutor(executor).build();
        }

        // Each call returns a new proxy over the shared instance. Retrofit checks that ApiClient
        // is an interface without type parameters.
        return apiClient.create(ApiClient.class);
    }
}
