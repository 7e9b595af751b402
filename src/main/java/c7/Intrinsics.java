/*
 * Null checks for call sites and parameter entries. Each check throws only when its value is null,
 * choosing the exception type and message. Before throwing, sanitizeStackTrace strips this class's
 * frames. The parameter checks build their message from the call stack so that it names the method
 * whose parameter was null.
 */
package c7;

import java.util.Arrays;

/**
 * Null checks whose exceptions have this class's frames stripped, so the stack trace starts at the
 * calling method.
 */
public final class Intrinsics {
    /**
     * Throws a bare NullPointerException that has no message.
     */
    public static void checkNotNull(Object obj) {
        if (obj == null) {
            NullPointerException nullPointerException = new NullPointerException();
            sanitizeStackTrace(Intrinsics.class.getName(), nullPointerException);
            throw nullPointerException;
        }
    }

    public static void checkNotNullExpressionValue(Object obj, String str) {
        if (obj == null) {
            // For str "value" the message reads "value must not be null".
            NullPointerException nullPointerException = new NullPointerException(str.concat(" must not be null"));
            sanitizeStackTrace(Intrinsics.class.getName(), nullPointerException);
            throw nullPointerException;
        }
    }

    public static void checkExpressionValueIsNotNull(Object obj, String str) {
        if (obj == null) {
            // Same check, but it raises IllegalStateException instead of NullPointerException.
            IllegalStateException illegalStateException = new IllegalStateException(str.concat(" must not be null"));
            sanitizeStackTrace(Intrinsics.class.getName(), illegalStateException);
            throw illegalStateException;
        }
    }

    /**
     * Uses str as the whole message, unlike the expression checks, which append " must not be
     * null".
     */
    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            NullPointerException nullPointerException = new NullPointerException(str);
            sanitizeStackTrace(Intrinsics.class.getName(), nullPointerException);
            throw nullPointerException;
        }
    }

    /**
     * For a null parameter "name" in Foo.bar, the message ends with "method Foo.bar, parameter
     * name".
     */
    public static void checkNotNullParameter(Object obj, String str) {
        if (obj == null) {
            // The message is built here, inside this class, so the stack search in that method
            // finds these frames.
            NullPointerException nullPointerException = new NullPointerException(createParameterIsNullExceptionMessage(str));
            sanitizeStackTrace(Intrinsics.class.getName(), nullPointerException);
            throw nullPointerException;
        }
    }

    /**
     * Null-safe equality: two nulls are equal; otherwise obj's own equals decides.
     */
    public static boolean areEqual(Object obj, Object obj2) {
        return obj == null ? obj2 == null : obj.equals(obj2);
    }

    // Finds the first frame after this class's own frames, i.e. the caller.
    public static String createParameterIsNullExceptionMessage(String str) {
        String className = Intrinsics.class.getName();
        // getStackTrace on the current thread lists frames from the innermost call outward, so the
        // search runs from this method toward its callers.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int index = 0;
        // Skips the thread's own frames until the first frame of this class.
        while (!stackTrace[index].getClassName().equals(className)) {
            index++;
        }
        // Then skips this class's frames; the next frame is the method whose parameter was
        // checked.
        while (stackTrace[index].getClassName().equals(className)) {
            index++;
        }
        // This is the first frame below every Intrinsics frame, so for checkNotNullParameter
        // called from Foo.bar it is Foo.bar. The result depends on the caller being outside this
        // class.
        StackTraceElement stackTraceElement = stackTrace[index];
        return "Parameter specified as non-null is null: method " + stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName() + ", parameter " + str;
    }

    // Drops every frame up to and including the last one of the given class.
    public static void sanitizeStackTrace(String str, RuntimeException runtimeException) {
        // This is the trace captured when the exception was created, which happened inside this
        // class.
        StackTraceElement[] stackTrace = runtimeException.getStackTrace();
        int length = stackTrace.length;
        // Stays -1 when the class never appears, so the whole trace is kept.
        int lastIndex = -1;
        // Scans every frame so that the last match wins, even when this class appears more than
        // once.
        for (int index = 0; index < length; index++) {
            if (str.equals(stackTrace[index].getClassName())) {
                lastIndex = index;
            }
        }
        // Frames [Intrinsics, Intrinsics, Caller, Main] give lastIndex 1 and keep [Caller, Main].
        runtimeException.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex + 1, length));
    }

    /**
     * Builds the same message as checkNotNullParameter but raises IllegalArgumentException.
     */
    public static void checkParameterIsNotNull(Object obj, String str) {
        if (obj == null) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException(createParameterIsNullExceptionMessage(str));
            sanitizeStackTrace(Intrinsics.class.getName(), illegalArgumentException);
            throw illegalArgumentException;
        }
    }
}
