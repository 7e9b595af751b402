package y7;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import n7.r_2;
import n7.v_2;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Stand-in for Retrofit under its renamed name: builds a real retrofit2.Retrofit from its parts. */
public final class d0_2 {
    public final Retrofit a;
    /** Validate eagerly: off, so each service method is loaded on its first call. */
    public final boolean f = false;
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public d0_2(v_2 client, r_2 baseUrl, List<?> converterFactories, List<?> adapterFactories, Executor executor) {
        Retrofit.Builder builder = new Retrofit.Builder().client(client.a).baseUrl(baseUrl.a).callbackExecutor(executor);
        for (Object factory : converterFactories) builder.addConverterFactory((Converter.Factory) factory);
        for (Object factory : adapterFactories) builder.addCallAdapterFactory((CallAdapter.Factory) factory);
        this.a = builder.build();
    }

    /** Loads the service that declares the method, built once per interface. */
    public Object b(Method method) {
        return services.computeIfAbsent(method.getDeclaringClass(), a::create);
    }
}
