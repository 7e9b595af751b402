package androidx.activity;

/** String helper. */
public final class b0_2 {
    /** The text followed by the number. */
    public static String e(String text, int number) {
        return text + number;
    }
}
