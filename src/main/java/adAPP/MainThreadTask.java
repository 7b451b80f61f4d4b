/*
 * One Runnable that handles four small jobs, chosen by kind, on one untyped target: invalidate a
 * ComponentActivity's options menu (0), forward a back press to an OnBackPressedDispatcher (1),
 * recreate an Activity (2), or show a DownloadManageActivity's empty-state view (any other value).
 * Each case casts target without checking, so the target's runtime type must match kind. Before P
 * the recreate case uses ActivityRecreator's reflected members. Around the relaunch it registers
 * lifecycle callbacks and posts an AssignTask and then a ClearTask on ActivityRecreator's handler.
 */
package adAPP;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import com.melrevan.up7723.sdk.admod.DownloadManageActivity;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public final class MainThreadTask implements Runnable {
    /**
     * 0, 1 and 2 select specific cases; every other value takes the default branch.
     */
    public final int kind;
    public final Object target;

    public MainThreadTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0:
                // ComponentActivity::invalidateOptionsMenu
                ((ComponentActivity) target).invalidateOptionsMenu();
                break;
            case 1:
                ((OnBackPressedDispatcher) target).onBackPressed();
                break;
            case 2:
                Activity activity = (Activity) this.target;
                // Nothing happens for an activity that is already finishing.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    boolean success = false;
                    // From P onward the platform recreate() is used directly, with no reflection.
                    if (sdkInt >= Build.VERSION_CODES.P) {
                        activity.recreate();
                        success = true;
                    } else {
                        boolean needsInvoke;
                        // needsInvoke is true only on O and O_MR1, the releases whose path needs
                        // requestRelaunchActivity.
                        if (sdkInt != Build.VERSION_CODES.O && sdkInt != Build.VERSION_CODES.O_MR1) {
                            needsInvoke = false;
                        } else {
                            needsInvoke = true;
                        }

                        Method requestRelaunchActivity = ActivityRecreator.requestRelaunchActivity;
                        // older releases recreate through the activity thread; any failure falls back to Activity.recreate()
                        if (!(requestRelaunchActivity == null && needsInvoke || ActivityRecreator.performStopActivity3Params == null && ActivityRecreator.performStopActivity2Params == null)) {
                            try {
                                // Both reflective field reads happen inside the outer try, so an
                                // access failure only leaves success false.
                                Object token = ActivityRecreator.tokenField.get(activity);
                                // A null token or activity thread also leaves success false, which leads to
                                // the plain recreate().
                                if (token != null) {
                                    Object activityThread = ActivityRecreator.mainThreadField.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        ActivityRecreator.Callbacks callbacks = new ActivityRecreator.Callbacks(activity);
                                        // The same application and callbacks are later given to a
                                        // ClearTask, which is posted on both the success and the
                                        // failure path.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = ActivityRecreator.handler;
                                        AssignTask assignTask = new AssignTask(callbacks, token);
                                        // Posted rather than run inline, so AssignTask runs later
                                        // through the handler's queue.
                                        handler.post(assignTask);

                                        try {
                                            boolean invokeDirectly;
                                            // Repeats the O/O_MR1 test; on other pre-P releases
                                            // this path ends in a plain recreate() with the
                                            // callbacks registered.
                                            if (sdkInt != Build.VERSION_CODES.O && sdkInt != Build.VERSION_CODES.O_MR1) {
                                                invokeDirectly = false;
                                            } else {
                                                invokeDirectly = true;
                                            }

                                            if (invokeDirectly) {
                                                // The nine-argument call is built positionally. Its
                                                // order must match requestRelaunchActivity's parameter order
                                                // exactly.
                                                Object[] arguments = new Object[9];
                                                arguments[0] = token;
                                                arguments[1] = null;
                                                arguments[2] = null;
                                                arguments[3] = 0;
                                                Boolean no = Boolean.FALSE;
                                                arguments[4] = no;
                                                arguments[5] = null;
                                                arguments[6] = null;
                                                arguments[7] = no;
                                                arguments[8] = no;
                                                // Invoked on the activity-thread object read by
                                                // reflection; any exception goes to the catch below.
                                                requestRelaunchActivity.invoke(activityThread, arguments);
                                            } else {
                                                activity.recreate();
                                            }
                                        } catch (Throwable error) {
                                            // The cleanup is queued before the error propagates;
                                            // the outer catch then swallows it, success stays
                                            // false, and recreate() runs.
                                            ClearTask clearTask = new ClearTask(application, callbacks);
                                            handler.post(clearTask);
                                            throw error;
                                        }
                                        ClearTask clearTask = new ClearTask(application, callbacks);
                                        handler.post(clearTask);
                                        // success is set only after the reflective path finishes
                                        // and its cleanup is queued.
                                        success = true;
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                    }

                    // Every path that did not complete the reflective relaunch ends here with a
                    // plain recreate().
                    if (!success) {
                        activity.recreate();
                    }
                }
                break;
            default:
                DownloadManageActivity downloadActivity = (DownloadManageActivity) this.target;
                // A null target fails here with an exception that names this$0.
                Intrinsics.checkNotNullParameter(downloadActivity, "this$0");
                View noDataView = downloadActivity.noDataView;
                // If noDataView has not been set yet, nothing is shown.
                if (noDataView != null) {
                    noDataView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
