package adAPP;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * What MainThreadTask (kind 2) needs to recreate an activity through the platform's ActivityThread on
 * older releases: its hidden members, looked up once (null when absent), and the main-thread handler.
 */
public final class ActivityRecreator {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Class<?> activityThreadClass = find("android.app.ActivityThread");
    /** Activity.mToken: the activity's token. */
    public static final Field tokenField = field("mToken");
    /** Activity.mMainThread: the ActivityThread. */
    public static final Field mainThreadField = field("mMainThread");
    /** ActivityThread.performStopActivity(IBinder, boolean, String). */
    public static final Method performStopActivity3Params = method("performStopActivity", IBinder.class, boolean.class, String.class);
    /** ActivityThread.performStopActivity(IBinder, boolean). */
    public static final Method performStopActivity2Params = method("performStopActivity", IBinder.class, boolean.class);
    /** ActivityThread.requestRelaunchActivity, called on SDK 26 and 27 only. */
    public static final Method requestRelaunchActivity = method("requestRelaunchActivity", IBinder.class, List.class, List.class,
            int.class, boolean.class, android.content.res.Configuration.class, android.content.res.Configuration.class,
            boolean.class, boolean.class);

    private static Class<?> find(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable e) {
            return null;
        }
    }

    private static Field field(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... parameterTypes) {
        try {
            Method method = activityThreadClass.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Watches the activity being recreated. If the old instance is destroyed without having been
     * started again (an SDK 26/27 relaunch), the ActivityThread is asked to stop it by its token so
     * it is not leaked.
     */
    public static final class Callbacks implements Application.ActivityLifecycleCallbacks {
        /** The token of the activity being recreated, set on the main thread before the relaunch. */
        public Object value;
        private Activity activity;
        private final int activityHash;
        private boolean started;
        private boolean destroyed;
        private boolean stopQueued;

        public Callbacks(Activity activity) {
            this.activity = activity;
            this.activityHash = activity.hashCode();
        }

        @Override
        public void onActivityStarted(Activity started) {
            if (started == activity) {
                this.started = true;
            }
        }

        @Override
        public void onActivityPaused(Activity paused) {
            if (destroyed && !started && !stopQueued && queueStop(value, activityHash, paused)) {
                stopQueued = true;
                value = null;
            }
        }

        @Override
        public void onActivityDestroyed(Activity gone) {
            if (gone == activity) {
                activity = null;
                destroyed = true;
            }
        }

        @Override
        public void onActivityCreated(Activity created, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity resumed) {
        }

        @Override
        public void onActivityStopped(Activity stopped) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity saving, Bundle outState) {
        }
    }

    /** Posts a stop of the activity by the token, unless it has been recreated already. */
    static boolean queueStop(final Object token, int activityHash, Activity activity) {
        try {
            if (tokenField.get(activity) != token || activity.hashCode() != activityHash) {
                return false;
            }
            final Object thread = mainThreadField.get(activity);
            handler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (performStopActivity3Params != null) {
                            performStopActivity3Params.invoke(thread, token, false, "AppCompat recreation");
                        } else {
                            performStopActivity2Params.invoke(thread, token, false);
                        }
                    } catch (Throwable ignored) {
                        // the platform refused the stop; the old instance simply stays until collected
                    }
                }
            });
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
