package h7;

/** Stand-in for Kotlin's KClass under its renamed name (used only by the c7 files). */
public interface b_2 {
}
