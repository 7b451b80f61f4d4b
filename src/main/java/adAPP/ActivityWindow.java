package adAPP;

import android.view.WindowManager;

import com.melrevan.up7723.sdk.admod.ImageActivity;

/**
 * The window the screenshot viewer is added to, and the screen that owns it.
 */
public final class ActivityWindow {
    public final WindowManager windowManager;
    public final ImageActivity activity;

    public ActivityWindow(WindowManager windowManager, ImageActivity activity) {
        this.windowManager = windowManager;
        this.activity = activity;
    }
}
