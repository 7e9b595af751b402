/*
 * Gives lambdas a readable toString: the name of the first generic interface the class implements,
 * shortened when that interface is a Kotlin function type.
 */
package c7;

import java.io.Serializable;

public abstract class Lambda<R> implements Serializable {
    @Override
    public final String toString() {
        Reflection.factory.getClass();
        // "kotlin.jvm.functions.Function1<...>" becomes "Function1<...>"; 21 is the length of that
        // prefix.
        String genericInterfaces = getClass().getGenericInterfaces()[0].toString();
        if (genericInterfaces.startsWith("kotlin.jvm.functions.")) {
            genericInterfaces = genericInterfaces.substring(21);
        }
        Intrinsics.checkNotNullExpressionValue(genericInterfaces, "renderLambdaToString(this)");
        return genericInterfaces;
    }
}
