package h7;

/** Stand-in for Kotlin's KCallable under its renamed name (used only by the c7 files). */
public interface a_2 {
}
