package c7;

/** Stand-in for Kotlin's ClassReference under its renamed name: equal when the classes are. */
public final class d_2 implements c_2 {
    public final Class<?> a;

    public d_2(Class<?> cls) {
        this.a = cls;
    }

    @Override
    public Class<?> a() { return a; }

    /**
     * Unlike Kotlin, primitive and boxed classes are unequal here.
     */
    @Override
    public boolean equals(Object obj) { return obj instanceof d_2 && a.equals(((d_2) obj).a); }

    @Override
    public int hashCode() { return a.hashCode(); }
}
