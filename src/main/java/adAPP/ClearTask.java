/*
 * Removes the given ActivityRecreator.Callbacks from the application's lifecycle callbacks when
 * run, so they stop watching activities; it holds both only to make that single call.
 */
package adAPP;

import android.app.Application;

/**
 * Unregisters the recreation callbacks once the recreate has been dispatched.
 */
public final class ClearTask implements Runnable {
    public final Application application;
    public final ActivityRecreator.Callbacks callbacks;

    public ClearTask(Application application, ActivityRecreator.Callbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
