package c7;

/** Stand-in for a Kotlin function reference bound to a receiver, under its renamed name. */
public class f_2 {
    public final Object a;

    public f_2(Object receiver) {
        this.a = receiver;
    }
}
