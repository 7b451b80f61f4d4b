package adAPP;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FragmentEventDispatcher {
    public final CopyOnWriteArrayList<CallbackHolder> callbacks = new CopyOnWriteArrayList<>();
    public final androidx.fragment.app.q host;

    public FragmentEventDispatcher(androidx.fragment.app.q host) {
        this.host = host;
    }

    public final void dispatchOnFragmentPreAttached(boolean onlyRecursive) {
        Fragment ancestor = this.host.p;
        if (ancestor != null) {
            new androidx.fragment.app.q(ancestor.getParentFragmentManager()).k.dispatchOnFragmentPreAttached(true);
        }
        Iterator<CallbackHolder> it = this.callbacks.iterator();
        while (it.hasNext()) {
            CallbackHolder cb = it.next();
            cb.getClass();
            if (!onlyRecursive) {
                throw null;
            }
        }
    }

    public final void dispatchOnFragmentAttached(boolean onlyRecursive) {
        androidx.fragment.app.q host = this.host;
        Context context = host.n.d;
        Fragment ancestor = host.p;
        if (ancestor != null) {
            new androidx.fragment.app.q(ancestor.getParentFragmentManager()).k.dispatchOnFragmentAttached(true);
        }
        Iterator<CallbackHolder> it = this.callbacks.iterator();
        while (it.hasNext()) {
            CallbackHolder cb = it.next();
            cb.getClass();
            if (!onlyRecursive) {
                throw null;
            }
        }
    }

    public final void dispatchOnFragmentPreCreated(boolean onlyRecursive) {
        Fragment ancestor = this.host.p;
        if (ancestor != null) {
            new androidx.fragment.app.q(ancestor.getParentFragmentManager()).k.dispatchOnFragmentPreCreated(true);
        }
        Iterator<CallbackHolder> it = this.callbacks.iterator();
        while (it.hasNext()) {
            CallbackHolder cb = it.next();
            cb.getClass();
            if (!onlyRecursive) {
                throw null;
            }
        }
    }

    public final void dispatchOnFragmentCreated(boolean onlyRecursive) {
        Fragment ancestor = this.host.p;
        if (ancestor != null) {
            new androidx.fragment.app.q(ancestor.getParentFragmentManager()).k.dispatchOnFragmentCreated(true);
        }
        Iterator<CallbackHolder> it = this.callbacks.iterator();
        while (it.hasNext()) {
            CallbackHolder cb = it.next();
            cb.getClass();
            if (!onlyRecursive) {
                throw null;
            }
        }
    }

    public final void dispatchOnFragmentActivityCreated(boolean onlyRecursive) {
        Fragment ancestor = this.host.p;
        if (ancestor != null) {
            new androidx.fragment.app.q(ancestor.getParentFragmentManager()).k.dispatchOnFragmentActivityCreated(true);
        }
        Iterator<CallbackHolder> it = this.callbacks.iterator();
        while (it.hasNext()) {
            CallbackHolder cb = it.next();
            cb.getClass();
            if (!onlyRecursive) {
                throw null;
            }
        }
    }

    public final void dispatchOnFragmentViewCreated(boolean onlyRecursive) {
        Fragment ancestor = this.host.p;
        if (ancestor != null) {
            new androidx.fragment.app.q(ancestor.getParentFragmentManager()).k.dispatchOnFragmentViewCreated(true);
        }
        Iterator<CallbackHolder> it = this.callbacks.iterator();
        while (it.hasNext()) {
            CallbackHolder cb = it.next();
            cb.getClass();
            if (!onlyRecursive) {
                throw null;
            }
        }
    }

    public final void dispatchOnFragmentStarted(boolean onlyRecursive) {
        androidx.fragment.app.q host = this.host;
        Context context = host.n.d;
        Fragment ancestor = host.p;
        if (ancestor != null) {
            new androidx.fragment.app.q(ancestor.getParentFragmentManager()).k.dispatchOnFragmentStarted(true);
        }
        Iterator<CallbackHolder> it = this.callbacks.iterator();
        while (it.hasNext()) {
            CallbackHolder cb = it.next();
            cb.getClass();
            if (!onlyRecursive) {
                throw null;
            }
        }
    }

    public final void dispatchOnFragmentResumed(boolean onlyRecursive) {
        Fragment ancestor = this.host.p;
        if (ancestor != null) {
            new androidx.fragment.app.q(ancestor.getParentFragmentManager()).k.dispatchOnFragmentResumed(true);
        }
        Iterator<CallbackHolder> it = this.callbacks.iterator();
        while (it.hasNext()) {
            CallbackHolder cb = it.next();
            cb.getClass();
            if (!onlyRecursive) {
                throw null;
            }
        }
    }

    public final void dispatchOnFragmentPaused(boolean onlyRecursive) {
        Fragment ancestor = this.host.p;
        if (ancestor != null) {
            new androidx.fragment.app.q(ancestor.getParentFragmentManager()).k.dispatchOnFragmentPaused(true);
        }
        Iterator<CallbackHolder> it = this.callbacks.iterator();
        while (it.hasNext()) {
            CallbackHolder cb = it.next();
            cb.getClass();
            if (!onlyRecursive) {
                throw null;
            }
        }
    }

    public final void dispatchOnFragmentStopped(boolean onlyRecursive) {
        Fragment ancestor = this.host.p;
        if (ancestor != null) {
            new androidx.fragment.app.q(ancestor.getParentFragmentManager()).k.dispatchOnFragmentStopped(true);
        }
        Iterator<CallbackHolder> it = this.callbacks.iterator();
        while (it.hasNext()) {
            CallbackHolder cb = it.next();
            cb.getClass();
            if (!onlyRecursive) {
                throw null;
            }
        }
    }

    public final void dispatchOnFragmentSaveInstanceState(boolean onlyRecursive) {
        Fragment ancestor = this.host.p;
        if (ancestor != null) {
            new androidx.fragment.app.q(ancestor.getParentFragmentManager()).k.dispatchOnFragmentSaveInstanceState(true);
        }
        Iterator<CallbackHolder> it = this.callbacks.iterator();
        while (it.hasNext()) {
            CallbackHolder cb = it.next();
            cb.getClass();
            if (!onlyRecursive) {
                throw null;
            }
        }
    }

    public final void dispatchOnFragmentViewDestroyed(boolean onlyRecursive) {
        Fragment ancestor = this.host.p;
        if (ancestor != null) {
            new androidx.fragment.app.q(ancestor.getParentFragmentManager()).k.dispatchOnFragmentViewDestroyed(true);
        }
        Iterator<CallbackHolder> it = this.callbacks.iterator();
        while (it.hasNext()) {
            CallbackHolder cb = it.next();
            cb.getClass();
            if (!onlyRecursive) {
                throw null;
            }
        }
    }

    public final void dispatchOnFragmentDestroyed(boolean onlyRecursive) {
        Fragment ancestor = this.host.p;
        if (ancestor != null) {
            new androidx.fragment.app.q(ancestor.getParentFragmentManager()).k.dispatchOnFragmentDestroyed(true);
        }
        Iterator<CallbackHolder> it = this.callbacks.iterator();
        while (it.hasNext()) {
            CallbackHolder cb = it.next();
            cb.getClass();
            if (!onlyRecursive) {
                throw null;
            }
        }
    }

    public final void dispatchOnFragmentDetached(boolean onlyRecursive) {
        Fragment ancestor = this.host.p;
        if (ancestor != null) {
            new androidx.fragment.app.q(ancestor.getParentFragmentManager()).k.dispatchOnFragmentDetached(true);
        }
        Iterator<CallbackHolder> it = this.callbacks.iterator();
        while (it.hasNext()) {
            CallbackHolder cb = it.next();
            cb.getClass();
            if (!onlyRecursive) {
                throw null;
            }
        }
    }

    public static final class CallbackHolder {}
}
