package n7;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/** Stand-in for OkHttpClient under its renamed name: builds a real okhttp3.OkHttpClient. */
public final class v_2 {
    public final OkHttpClient a;

    public v_2(b_2 builder) {
        OkHttpClient.Builder real = new OkHttpClient.Builder()
                .connectTimeout(builder.s, TimeUnit.MILLISECONDS)
                .readTimeout(builder.t, TimeUnit.MILLISECONDS);
        for (Interceptor interceptor : builder.d) real.addInterceptor(interceptor);
        this.a = real.build();
    }

    /** Its builder: s = connect timeout, t = read timeout (ms), d = interceptors. */
    public static final class b_2 {
        public int s;
        public int t;
        public final List<Interceptor> d = new ArrayList<>();
    }
}
