package y7;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Stand-in for Retrofit's default call-adapter factory under its renamed name: adapts retrofit2.Call
 * to b_2 and delivers each callback on the given executor.
 */
public final class i_2 extends c_2.a_2 {
    public final Executor a;

    public i_2(Executor executor) {
        this.a = executor;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != b_2.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, b_2<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public b_2<Object> adapt(Call<Object> call) {
                return new b_2<Object>() {
                    @Override
                    public void c(d_2<Object> callback) {
                        b_2<Object> self = this;
                        call.enqueue(new Callback<Object>() {
                            @Override
                            public void onResponse(Call<Object> c, Response<Object> response) {
                                a.execute(() -> callback.a(self, new b0_2<>(response)));
                            }

                            @Override
                            public void onFailure(Call<Object> c, Throwable t) {
                                a.execute(() -> callback.b(self, t));
                            }
                        });
                    }
                };
            }
        };
    }
}
