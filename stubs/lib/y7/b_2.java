package y7;

/** Stand-in for Retrofit's Call under its renamed name: c(callback) enqueues it. */
public interface b_2<T> {
    void c(d_2<T> callback);
}
