/*
 * Base for references to functions and properties. It stores what identifies the callable, and
 * subclasses supply computeReflected for the reflected form. That form is kept in a transient
 * field, so it is rebuilt after deserialization. getOwner turns the stored owner class into a
 * comparable key that subclasses use for equality and hashing.
 */
package c7;

import java.io.Serializable;

/**
 * Callable reference holding receiver, owner class, name, signature and a package flag. The
 * transient reflected form is not serialized.
 */
public abstract class CallableReference implements h7.a_2, Serializable {
    public static final class NoReceiver implements Serializable {
        /**
         * A shared marker for a reference that is bound to no receiver.
         */
        public static final NoReceiver INSTANCE = new NoReceiver();
    }

    public final Class ownerClass;
    public final boolean isTopLevel;
    public final String name;
    public final Object receiver;

    /**
     * Stays null until a subclass caches the result of computeReflected.
     */
    public transient h7.a_2 reflected;
    public final String signature;

    public CallableReference(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.ownerClass = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    public abstract h7.a_2 computeReflected();

    // Package-level owners get a package key, all others a class key.
    public final c_2 getOwner() {
        Class<?> clazz = this.ownerClass;
        c_2 owner;
        if (clazz == null) {
            owner = null;
        } else if (this.isTopLevel) {
            // Touches the reflection factory so its static setup has run before the owner is
            // built.
            Reflection.factory.getClass();
            owner = new PackageReference(clazz);
        } else {
            Reflection.factory.getClass();
            owner = new d_2(clazz);
        }
        return owner;
    }
}
