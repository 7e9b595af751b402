package y7;

import retrofit2.Response;

/** Stand-in for Retrofit's Response under its renamed name: a() = isSuccessful, b = body. */
public final class b0_2<T> {
    public final Response<T> raw;
    public final T b;

    public b0_2(Response<T> raw) {
        this.raw = raw;
        this.b = raw.body();
    }

    public boolean a() { return raw.isSuccessful(); }
}
