// Stands in for androidx.fragment's FragmentManager under its minified name q, as adAPP.FragmentEventDispatcher
// reads it: p is the parent fragment (mParent), n the host (mHost) whose d is its Context (mContext), k the
// manager's lifecycle-callbacks dispatcher. A view of a real FragmentManager, read through the package's own getters.
package androidx.fragment.app;

import android.content.Context;

import adAPP.FragmentEventDispatcher;

public final class q {
    public final Fragment p;
    public final Host n;
    /** This view's dispatcher: the callbacks added to it hear of its dispatches. */
    public final FragmentEventDispatcher k = new FragmentEventDispatcher(this);

    /** What hosts the manager's fragments. */
    public static final class Host {
        public final Context d;

        Host(Context context) {
            this.d = context;
        }
    }

    /** The manager as it is now (attached to its host, or not yet: then the host's context is null). */
    public q(FragmentManager manager) {
        this.p = manager.getParent();
        this.n = new Host(manager.getHost() != null ? manager.getHost().getContext() : null);
    }
}
