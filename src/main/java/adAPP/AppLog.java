package adAPP;

import android.util.Log;

public final class AppLog {
    /** Debug logging; SplashActivity turns it off. */
    public static boolean debug = true;

    public static void log(String tag, String msg) {
        if (debug) {
            Log.e(tag, msg);
        }
    }
}
