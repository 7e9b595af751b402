package y7;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Stand-in for Retrofit's platform call-adapter factory under its renamed name. Retrofit itself adds
 * the platform's adapters, so this one adapts no type and leaves each to the next factory.
 */
public final class e extends c_2.a_2 {
    public static final e a = new e();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return null;
    }
}
