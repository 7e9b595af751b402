/*
 * Chooses one reflection factory for the process when the class is first initialised: the full
 * implementation if it can be loaded and created, otherwise the basic one. Other classes call
 * factory.getClass() only to force this setup.
 */
package c7;

import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

public final class Reflection {

    public static final ReflectionFactory factory;
    public static final KClass[] EMPTY_K_CLASS_ARRAY;

    static {
        ReflectionFactory reflectionFactory = null;
        try {
            // Full reflection is looked up by name, so it stays optional. Any load, access or cast
            // failure leaves this null.
            reflectionFactory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | IllegalAccessException | InstantiationException unused) {
        }
        // Falls back to the default factory when full reflection is not available.
        factory = reflectionFactory == null ? new ReflectionFactory() : reflectionFactory;
        // A shared empty array for callers that need no classes.
        EMPTY_K_CLASS_ARRAY = new KClass[0];
    }
}
