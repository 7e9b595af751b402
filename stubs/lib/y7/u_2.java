package y7;

/** Stand-in for Retrofit's Optional converter factory under its renamed name; see a_2. */
public final class u_2 extends a_2 {
    public static final u_2 a = new u_2();
}
