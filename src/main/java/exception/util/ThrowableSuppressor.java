package exception.util;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

/**
 * Adds a suppressed throwable through reflection; does nothing when Throwable has no
 * addSuppressed(Throwable).
 */
public class ThrowableSuppressor {
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method method = ThrowableMethods.addSuppressedMethod;
            // Null when the lookup failed, so the call is skipped.
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // Null-check failures and reflection errors, including InvocationTargetException,
            // propagate unchecked.
            throw rethrow(thrown);
        }
    }

    // Throws any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown; the return type lets callers
        // write "throw rethrow(...)".
        throw (T) thrown;
    }

    /**
     * The lookup runs once, at class initialization.
     */
    public static final class ThrowableMethods {
        public static final Method addSuppressedMethod;

        static {
            Method found = null;
            Method[] methods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(methods, "throwableMethods");
            int length = methods.length;
            int index = 0;
            // Picks the first public method named addSuppressed with exactly one Throwable
            // parameter, else null.
            while (true) {
                if (index >= length) {
                    found = null;
                    break;
                }
                Method next = methods[index];
                boolean matches = false;
                if (Intrinsics.areEqual(next.getName(), "addSuppressed")) {
                    Class[] parameterTypes = next.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    // Methods with any other parameter count compare as null and never match.
                    matches = Intrinsics.areEqual(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class);
                }
                if (matches) {
                    found = next;
                    break;
                }
                index++;
            }
            addSuppressedMethod = found;
            int length2 = methods.length;
            // Looks up getSuppressed; the result is not kept
            for (int i = 0; i < length2 && !Intrinsics.areEqual(methods[i].getName(), "getSuppressed"); i++) {
            }
        }
    }
}
