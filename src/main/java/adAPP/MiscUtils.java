/*
 * Small helpers: store a set of download IDs in the current activity's private shared preferences,
 * format a byte count in units of 1024, read the status bar height from the platform dimension
 * resource, and format a timestamp given in seconds as a date.
 */
package adAPP;

import android.content.Context;
import android.content.SharedPreferences;

import com.melrevan.up7723.sdk.admod.AdModManager;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Set;

public final class MiscUtils {

    public static void saveDownloadIds(Set<String> set) {
        // Needs AdModManager.currentActivity to be set at the time of the call.
        SharedPreferences preferences = AdModManager.currentActivity.getSharedPreferences("DownloadFiles", Context.MODE_PRIVATE);
        // apply writes asynchronously and reports no failure.
        preferences.edit().putStringSet("KEY_DOWNLOAD_IDS", set).apply();
    }

    public static String formatFileSize(long size) {
        // Zero and negative sizes both give "0 B", which also keeps log10 away from non-positive
        // input.
        if (size <= 0) {
            return "0 B";
        }

        String[] units = {"B", "KB", "MB", "GB", "TB", "PB"};
        // Chooses the power of 1024: for 1536, log10(1536)/log10(1024) ≈ 1.06, truncated to 1, so
        // the value is 1536/1024 = 1.50 and the result is "1.50KB".
        int unitIndex = (int) (Math.log10((double) size) / Math.log10(1024));

        double scaled = (double) size / Math.pow(1024, (double) unitIndex);

        // Without an explicit locale, %.2f follows the default locale, so the decimal separator
        // can be a comma.
        return String.format("%.2f%s", scaled, units[unitIndex]);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no such dimension.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    // The timestamp is in seconds; appending "000" turns it into milliseconds.
    public static String formatDate(long timestamp) {
        try {
            // For 1700000000 this parses 1700000000000 milliseconds.
            String str = timestamp + "000";
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(Long.parseLong(str)));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
