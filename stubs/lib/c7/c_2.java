package c7;

/** Stand-in for Kotlin's ClassBasedDeclarationContainer under its renamed name: a() = its class. */
public interface c_2 {
    Class<?> a();
}
