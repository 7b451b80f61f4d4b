// Replacement for the HTTP helper library "okhttputils": runs work on the main looper.
package bz.sdk.okhttp.utils;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    private static final Platform PLATFORM = new Platform();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static Platform get() {
        return PLATFORM;
    }

    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
