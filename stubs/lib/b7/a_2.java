package b7;

/** Stand-in for Kotlin's Function0 under its renamed name: a() = invoke(). */
public interface a_2 {
    Object a();
}
