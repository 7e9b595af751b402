package c7;

import k7.s_2;

public abstract class l_2 extends b_2 implements h7.d_2 {

    /**
     * Both constructors set this to false, so d() always goes through the cached reflected form.
     */
    public final boolean h;

    public l_2() {
        super(b_2.a_2.b, null, null, null, false);
        this.h = false;
    }

    // Returns the cached reflected callable, computing it on first use.
    public final h7.a_2 d() {
        if (this.h) {
            return this;
        }
        h7.a_2 reflected = this.b;
        if (reflected != null) {
            return reflected;
        }
        h7.a_2 computed = b();
        this.b = computed;
        return computed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof l_2) {
            l_2 other = (l_2) obj;
            // Equal when owner, name, signature and receiver all match. The receiver is compared
            // null-safely.
            return c().equals(other.c()) && this.e.equals(other.e) && this.f.equals(other.f) && h_2.a(this.c, other.c);
        } else if (obj instanceof h7.d_2) {
            // Other property types are compared against this one's reflected form.
            return obj.equals(d());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The receiver is left out of the hash, so equal objects still hash alike.
        return this.f.hashCode() + ((this.e.hashCode() + (c().hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        h7.a_2 reflected = d();
        if (reflected != this) {
            return reflected.toString();
        }
        return q.g_2.b(new StringBuilder("property "), this.e, " (Kotlin reflection is not available)");
    }

    public l_2(Object obj) {
        // Bound to a receiver. The true flag makes c() give a package-level owner.
        super(obj, s_2.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", true);
        this.h = false;
    }
}
