/*
 * Registers a broadcast receiver for package-added broadcasts on the given context and, for each
 * broadcast carrying a package URI, passes the package name and the app's label to the
 * InstallListener in callback. The receiver reads callback at every broadcast, so a listener set
 * after start still hears later installs. registered records that start has run.
 */
package adAPP;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Listens, while its screen runs, for newly installed packages and tells the screen's listener
 * the package and the app's name.
 */
public final class ActivityInitializer {
    public final Context context;
    /**
     * Read on each broadcast; while it is null, broadcasts are dropped without lookup.
     */
    public InstallListener callback;
    public boolean registered;
    public BroadcastReceiver receiver;

    public ActivityInitializer(Context context) {
        this.context = context;
    }

    public void start() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getData() == null || callback == null) {
                    return;
                }
                // A package broadcast's data is a "package:" URI, so the scheme-specific part is
                // the bare name, e.g. "package:com.example.game" gives "com.example.game".
                String packageName = intent.getData().getSchemeSpecificPart();
                String appName = packageName;
                try {
                    PackageManager pm = context.getPackageManager();
                    appName = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    // not visible to this app: the package name stands for the name
                }
                callback.onInstallComplete(packageName, appName);
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        // From API 33 registration takes an exported or not-exported flag; earlier releases only
        // have the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        registered = true;
    }

    public interface InstallListener {
        void onInstallComplete(String packageName, String appName);
    }
}
