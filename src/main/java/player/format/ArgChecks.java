/*
 * Each method forwards straight to kotlin.jvm.internal.Intrinsics and adds nothing of its own.
 */
package player.format;

import kotlin.jvm.internal.Intrinsics;

// Argument checks of the Java callers, as Kotlin's own.
public final class ArgChecks {
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * Whatever its name says, this only checks that value is not null; expression goes into the
     * exception message.
     */
    public static void checkNotEmpty(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Null-aware equality: two nulls are equal, otherwise first.equals(second).
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
