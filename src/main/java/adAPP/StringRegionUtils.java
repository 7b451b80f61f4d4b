/*
 * Compares the start of text with a region of other, optionally ignoring case.
 */
package adAPP;

import kotlin.jvm.internal.Intrinsics;

public class StringRegionUtils extends StringUtilsBase {
    public static final boolean regionMatches(int otherOffset, int length, String text, String other, boolean ignoreCase) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        // Example: regionMatches(2, 3, "abc", "xxabc", false) compares "abc" with other's
        // characters 2 to 4, "abc", and returns true.
        return !ignoreCase ? text.regionMatches(0, other, otherOffset, length) :
                text.regionMatches(ignoreCase, 0, other, otherOffset, length);
    }
}
