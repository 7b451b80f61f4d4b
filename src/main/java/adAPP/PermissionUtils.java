package adAPP;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionUtils {
    /** Whether the app may see the other installed apps (QUERY_ALL_PACKAGES). */
    public static boolean isPermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.QUERY_ALL_PACKAGES")
                == PackageManager.PERMISSION_GRANTED;
    }
}
