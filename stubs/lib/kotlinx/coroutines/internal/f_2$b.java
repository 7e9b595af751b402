package kotlinx.coroutines.internal;

/** Stand-in for a Kotlin property reference to a receiver's class simple name, under its renamed name. */
public class f_2$b extends c7.PropertyReference0Impl {
    public f_2$b(Object receiver) {
        super(receiver);
    }
}
