/*
 * Starts the system package installer on an APK file in a new task, granting read permission on
 * the file's URI.
 */
package adAPP;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a downloaded APK to the system installer; from API 24 through the app's FileProvider.
 */
public final class ApkInstaller {
    public static void install(Activity activity, File apk) {
        // From API 24 file URIs may not be handed to other apps, so a content URI is built under
        // the "<package>.fileprovider" authority, which the manifest must declare for the APK's
        // folder.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
