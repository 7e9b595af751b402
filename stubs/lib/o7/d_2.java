package o7;

import java.util.concurrent.TimeUnit;

/** Stand-in for OkHttp's internal duration check under its renamed name. */
public final class d_2 {
    /** The duration in milliseconds; it must be 0 or more and fit an int. */
    public static int b(long duration, TimeUnit unit) {
        if (duration < 0) throw new IllegalStateException("duration < 0");
        long millis = unit.toMillis(duration);
        if (millis > Integer.MAX_VALUE) throw new IllegalArgumentException("duration too large");
        if (millis == 0 && duration > 0) throw new IllegalArgumentException("duration too small");
        return (int) millis;
    }
}
