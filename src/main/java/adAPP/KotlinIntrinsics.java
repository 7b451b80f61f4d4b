package adAPP;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin null checks that decompiled code calls, handed on to kotlin-stdlib's Intrinsics.
 */
public final class KotlinIntrinsics {
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
