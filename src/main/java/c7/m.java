package c7;

public final class m {

    public static final n_2 a;
    public static final h7.b_2[] b;

    static {
        n_2 factory = null;
        try {
            // Full reflection is looked up by name, so it stays optional. Any load, access or cast
            // failure leaves this null.
            factory = (n_2) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | IllegalAccessException | InstantiationException unused) {
        }
        // Falls back to the default factory when full reflection is not available.
        a = factory == null ? new n_2() : factory;
        b = new h7.b_2[0];
    }
}
