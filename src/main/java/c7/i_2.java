package c7;

import java.io.Serializable;

public abstract class i_2<R> implements Serializable {
    @Override
    public final String toString() {
        m.a.getClass();
        // "kotlin.jvm.functions.Function1<...>" becomes "Function1<...>"; 21 is the length of that
        // prefix.
        String genericInterfaces = getClass().getGenericInterfaces()[0].toString();
        if (genericInterfaces.startsWith("kotlin.jvm.functions.")) {
            genericInterfaces = genericInterfaces.substring(21);
        }
        h_2.e(genericInterfaces, "renderLambdaToString(this)");
        return genericInterfaces;
    }
}
