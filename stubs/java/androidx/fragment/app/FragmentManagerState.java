// Stands in for androidx.fragment's FragmentManager as adAPP.FragmentEventDispatcher reads it: its parent fragment
// (mParent), its host (mHost) with that host's Context, and its lifecycle-callbacks dispatcher. A view of a real
// FragmentManager, read through the package's own getters.
package androidx.fragment.app;

import android.content.Context;

import adAPP.FragmentEventDispatcher;

public final class FragmentManagerState {
    public final Fragment parent;
    public final Host host;
    /** This view's dispatcher: the callbacks added to it hear of its dispatches. */
    public final FragmentEventDispatcher lifecycleCallbacksDispatcher = new FragmentEventDispatcher(this);

    /** What hosts the manager's fragments. */
    public static final class Host {
        public final Context context;

        Host(Context context) {
            this.context = context;
        }
    }

    /** The manager as it is now (attached to its host, or not yet: then the host's context is null). */
    public FragmentManagerState(FragmentManager manager) {
        this.parent = manager.getParent();
        this.host = new Host(manager.getHost() != null ? manager.getHost().getContext() : null);
    }
}
