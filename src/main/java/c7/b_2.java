package c7;

import java.io.Serializable;

/**
 * Callable reference holding receiver, owner class, name, signature and a package flag. The
 * transient reflected form is not serialized.
 */
public abstract class b_2 implements h7.a_2, Serializable {
    public static final class a_2 implements Serializable {
        public static final a_2 b = new a_2();
    }

    public final Class d;
    public final boolean g;
    public final String e;
    public final Object c;

    public transient h7.a_2 b;
    public final String f;

    public b_2(Object c, Class d, String e, String f, boolean g) {
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    public abstract h7.a_2 b();

    // Package-level owners get a package key, all others a class key.
    public final c_2 c() {
        Class<?> clazz = this.d;
        c_2 owner;
        if (clazz == null) {
            owner = null;
        } else if (this.g) {
            // Touches the reflection factory so its static setup has run before the owner is
            // built.
            m.a.getClass();
            owner = new j_2(clazz);
        } else {
            m.a.getClass();
            owner = new d_2(clazz);
        }
        return owner;
    }
}
