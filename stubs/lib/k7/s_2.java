package k7;

/** Stand-in for the Kotlin file class that owns getClassSimpleName (only its class literal is used). */
public final class s_2 {
}
