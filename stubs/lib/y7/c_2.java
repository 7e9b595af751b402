package y7;

import retrofit2.CallAdapter;

/** Stand-in for Retrofit's CallAdapter under its renamed name; a_2 is its factory. */
public interface c_2 {
    abstract class a_2 extends CallAdapter.Factory {
    }
}
