/*
 * Zero-argument property reference bound to a receiver: invoke reads the receiver's simple class
 * name. computeReflected returns the reference itself, so toString gives the "property
 * classSimpleName" text.
 */
package c7;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.internal.f_2$b;

public class PropertyReference0Impl extends PropertyReference implements Function0 {

    public PropertyReference0Impl(Object obj) {
        super(obj);
    }

    @Override
    public final Object invoke() {
        // Returns the simple class name of the receiver. The cast fails for any other subclass.
        return ((f_2$b) this).receiver.getClass().getSimpleName();
    }

    @Override
    public final h7.a_2 computeReflected() {
        Reflection.factory.getClass();
        return this;
    }
}
