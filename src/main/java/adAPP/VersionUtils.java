package adAPP;

import android.os.Build;

/**
 * Release checks.
 */
public final class VersionUtils {
    /** Android 13 (API 33) or later, where back presses can be dispatched ahead through the window. */
    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
