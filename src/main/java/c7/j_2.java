package c7;

/**
 * Owner key for a package-level owner. Two keys are equal when their wrapped classes are equal,
 * and the hash follows the class.
 */
public final class j_2 implements c_2 {

    public final Class<?> a;

    public j_2(Class<?> cls) {
        h_2.f(cls, "jClass");
        this.a = cls;
    }

    @Override
    public final Class<?> a() {
        return this.a;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof j_2) && h_2.a(this.a, ((j_2) obj).a);
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public final String toString() {
        return this.a.toString() + " (Kotlin reflection is not available)";
    }
}
