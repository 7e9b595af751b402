package c7;

import kotlinx.coroutines.internal.f_2$b;

public class k_2 extends l_2 implements b7.a_2 {

    public k_2(Object obj) {
        super(obj);
    }

    @Override
    public final Object a() {
        // Returns the simple class name of the receiver. The cast fails for any other subclass.
        return ((f_2$b) this).c.getClass().getSimpleName();
    }

    @Override
    public final h7.a_2 b() {
        m.a.getClass();
        return this;
    }
}
