package kotlinx.coroutines.internal;

/** Stand-in for a Kotlin property reference to a receiver's class simple name, under its renamed name. */
public class f_2$b extends c7.k_2 {
    public f_2$b(Object receiver) {
        super(receiver);
    }
}
