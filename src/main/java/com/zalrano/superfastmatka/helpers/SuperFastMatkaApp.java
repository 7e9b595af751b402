package com.zalrano.superfastmatka.helpers;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import k6.h_2;

import n7.r_2;
import n7.v_2;

import o7.d_2;

import api.ApiClient;
import api.TokenInterceptor;

import y7.c0_2;
import y7.c_2;
import y7.d0_2;
import y7.e;
import y7.i_2;
import y7.u_2;
import y7.y;

/**
 * Holds a static context that createApi needs. Call createApi only after onCreate has set it.
 */
public class SuperFastMatkaApp extends Application {

    public static Context appContext;
    public static d0_2 apiClient;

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

        v_2.b_2 builder = new v_2.b_2();
        builder.s = d_2.b(10L, TimeUnit.SECONDS);
        builder.t = d_2.b(100L, TimeUnit.SECONDS);

        TokenInterceptor interceptor = new TokenInterceptor(token);
        builder.d.add(interceptor);
        v_2 okHttpClient = new v_2(builder);

        // Only the first call builds the shared instance, using the HTTP client made in that same
        // call.
        if (apiClient == null) {
            // Build the shared instance once, with the Gson converter and the platform's call adapters
            y platform = y.c;
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            r_2.a_2 urlBuilder = new r_2.a_2();
            urlBuilder.b(null, baseUrl(appContext));
            r_2 baseUrl = urlBuilder.a();
            List<String> pathSegments = baseUrl.f;

            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            h_2 converter = new h_2();
            converterFactories.add(new z7.a_2(converter));
            Executor executor = platform.a();
            ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
            i_2 defaultAdapterFactory = new i_2(executor);
            int platformExtras = platform.a ? 1 : 0;
            adapterFactories.addAll(platformExtras != 0
                    ? Arrays.asList(new c_2.a_2[]{e.a, defaultAdapterFactory})
                    : Collections.singletonList(defaultAdapterFactory));
            // Sized for one built-in converter, the added converters and one extra entry, for
            // example 1 + 1 + 1 = 3.
            ArrayList converters = new ArrayList<>(converterFactories.size() + 1 + platformExtras);
            converters.add(new y7.a_2());
            converters.addAll(converterFactories);
            converters.addAll(platformExtras != 0 ? Collections.singletonList(u_2.a) : Collections.emptyList());
            apiClient = new d0_2(okHttpClient, baseUrl, Collections.unmodifiableList(converters),
                    Collections.unmodifiableList(adapterFactories), executor);
        }

        // Validate the service interface and create its proxy
        d0_2 client = apiClient;
        if (!ApiClient.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Walks ApiClient and all its superinterfaces breadth-first. It rejects any that declare
        // type parameters.
        ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
        deque.add(ApiClient.class);
        while (!deque.isEmpty()) {
            Class<?> candidate = deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(candidate.getName());
                if (candidate != ApiClient.class) {
                    message.append(" which is an interface of ");
                    message.append(ApiClient.class.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        if (client.f) {
            y platform = y.c;
            for (Method method : ApiClient.class.getDeclaredMethods()) {
                if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    client.b(method);
                }
            }
        }
        // Each call returns a new proxy, and every interface call on it goes to the handler over
        // the shared instance.
        return (ApiClient) Proxy.newProxyInstance(ApiClient.class.getClassLoader(),
                new Class[]{ApiClient.class}, new c0_2(client));
    }
}
