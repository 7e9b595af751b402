package y7;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for Retrofit's platform under its renamed name: Android, delivering on the main thread. */
public final class y {
    public static final y c = new y();

    /** Java 8 types (default methods, Optional, CompletableFuture) are there from API 24 on. */
    public final boolean a = true;

    /** The callback executor: the main thread's looper. */
    public Executor a() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}
