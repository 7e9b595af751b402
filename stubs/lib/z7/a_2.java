package z7;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import k6.h_2;
import k6.l_2;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Stand-in for Retrofit's Gson converter factory: turns a response body into k6 values. */
public final class a_2 extends Converter.Factory {
    public final h_2 a;

    public a_2(h_2 gson) {
        this.a = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (!(type instanceof Class) || !l_2.class.isAssignableFrom((Class<?>) type)) {
            return null;
        }
        return body -> {
            try (ResponseBody b = body) {
                return l_2.wrap(a.a.fromJson(b.charStream(), com.google.gson.JsonElement.class));
            }
        };
    }
}
