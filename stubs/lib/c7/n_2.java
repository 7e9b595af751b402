package c7;

/** Stand-in for Kotlin's default reflection factory under its renamed name. */
public class n_2 {
}
