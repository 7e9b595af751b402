/*
 * Wraps a class as the owner key that getOwner returns for top-level references. The constructor
 * rejects a null class, so hashCode and toString can use jClass directly.
 */
package c7;

/**
 * Owner key for a package-level owner. Two keys are equal when their wrapped classes are equal,
 * and the hash follows the class.
 */
public final class PackageReference implements c_2 {

    public final Class<?> jClass;

    public PackageReference(Class<?> cls) {
        Intrinsics.checkNotNullParameter(cls, "jClass");
        this.jClass = cls;
    }

    @Override
    public final Class<?> a() {
        return this.jClass;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof PackageReference) && Intrinsics.areEqual(this.jClass, ((PackageReference) obj).jClass);
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        // For a class Foo this reads "class Foo (Kotlin reflection is not available)".
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
