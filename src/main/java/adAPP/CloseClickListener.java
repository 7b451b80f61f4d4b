/*
 * Handles a tap on a close control by taking the host window's activity, detaching that activity's
 * preview view from the window manager, emptying the view of its children, and finishing the
 * activity.
 */
package adAPP;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;

import com.melrevan.up7723.sdk.admod.ImageActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final DialogHost host;

    public CloseClickListener(DialogHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ActivityWindow delegate = this.host.window;
        ViewManager viewManager = delegate.windowManager;
        ImageActivity activity = delegate.activity;
        // The view leaves the window manager before its children are cleared and the activity
        // finishes.
        viewManager.removeView(activity.previewView);
        ViewGroup previewView = activity.previewView;
        if (previewView != null) {
            previewView.removeAllViews();
        }
        activity.finish();
    }
}
