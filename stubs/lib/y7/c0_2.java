package y7;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Stand-in for Retrofit's service proxy handler under its renamed name: invokes through d0_2. */
public final class c0_2 implements InvocationHandler {
    public final d0_2 a;

    public c0_2(d0_2 client) {
        this.a = client;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        try {
            return method.invoke(a.b(method), args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
