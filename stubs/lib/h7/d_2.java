package h7;

/** Stand-in for Kotlin's KProperty under its renamed name (used only by the c7 files). */
public interface d_2 extends a_2 {
}
