/*
 * Relays fragment lifecycle events up the fragment hierarchy and then walks this manager's
 * registered callback holders. Each dispatch method first checks whether the wrapped manager state
 * has a parent fragment. If it does, the method wraps that fragment's parent FragmentManager in a
 * new FragmentManagerState and calls the same event on its dispatcher with true, so ancestors are
 * reached before the local list is visited. The upward walk stops at a manager whose parent is
 * null. Every dispatch method shares the callbacks list and the wrapped state and follows this
 * same shape, differing only in the event forwarded.
 */
package adAPP;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerState;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FragmentEventDispatcher {
    /**
     * Copy-on-write list, so each dispatch iterates a snapshot; holders added or removed while an
     * event is relayed do not disturb the loop in progress.
     */
    public final CopyOnWriteArrayList<CallbackHolder> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Wrapped manager state whose parent field is the only thing each dispatch reads to decide
     * whether to forward upward.
     */
    public final FragmentManagerState fragmentManager;

    public FragmentEventDispatcher(FragmentManagerState fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Forwards the pre-attach event up the ancestor chain with true, then visits local holders;
     * with true, the local loop takes no action on any holder.
     */
    public final void dispatchOnFragmentPreAttached(boolean onlyRecursive) {
        Fragment ancestor = this.fragmentManager.parent;
        if (ancestor != null) {
            new FragmentManagerState(ancestor.getParentFragmentManager()).lifecycleCallbacksDispatcher.dispatchOnFragmentPreAttached(true);
        }
        Iterator<CallbackHolder> it = this.callbacks.iterator();
        while (it.hasNext()) {
            CallbackHolder cb = it.next();
            // getClass() dereferences each element, so a null entry in the list raises
            // NullPointerException here.
            cb.getClass();
            if (!onlyRecursive) {
                throw null;
            }
        }
    }

    /**
     * Attach counterpart: ancestors are notified first with true, so each higher level also
     * forwards upward and skips any further action in its own loop.
     */
    public final void dispatchOnFragmentAttached(boolean onlyRecursive) {
        Fragment ancestor = this.fragmentManager.parent;
        if (ancestor != null) {
            new FragmentManagerState(ancestor.getParentFragmentManager()).lifecycleCallbacksDispatcher.dispatchOnFragmentAttached(true);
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

    /**
     * Same upward-then-local order for the pre-create event; the argument passed upward is always
     * true, whatever this call received.
     */
    public final void dispatchOnFragmentPreCreated(boolean onlyRecursive) {
        Fragment ancestor = this.fragmentManager.parent;
        if (ancestor != null) {
            new FragmentManagerState(ancestor.getParentFragmentManager()).lifecycleCallbacksDispatcher.dispatchOnFragmentPreCreated(true);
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

    /**
     * Created event; the iterator is taken after the ancestor call, so a holder registered during
     * the ancestor dispatch is already in this level's snapshot.
     */
    public final void dispatchOnFragmentCreated(boolean onlyRecursive) {
        Fragment ancestor = this.fragmentManager.parent;
        if (ancestor != null) {
            new FragmentManagerState(ancestor.getParentFragmentManager()).lifecycleCallbacksDispatcher.dispatchOnFragmentCreated(true);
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

    /**
     * Activity-created event; a new FragmentManagerState wrapper is built around the parent
     * fragment's manager on every call rather than kept.
     */
    public final void dispatchOnFragmentActivityCreated(boolean onlyRecursive) {
        Fragment ancestor = this.fragmentManager.parent;
        if (ancestor != null) {
            new FragmentManagerState(ancestor.getParentFragmentManager()).lifecycleCallbacksDispatcher.dispatchOnFragmentActivityCreated(true);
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

    /**
     * View-created event, relayed up the parent chain before the local holders are visited.
     */
    public final void dispatchOnFragmentViewCreated(boolean onlyRecursive) {
        Fragment ancestor = this.fragmentManager.parent;
        if (ancestor != null) {
            new FragmentManagerState(ancestor.getParentFragmentManager()).lifecycleCallbacksDispatcher.dispatchOnFragmentViewCreated(true);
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

    /**
     * Started event; getParentFragmentManager throws IllegalStateException if the ancestor
     * fragment has no manager, aborting this dispatch before any local holder is visited.
     */
    public final void dispatchOnFragmentStarted(boolean onlyRecursive) {
        Fragment ancestor = this.fragmentManager.parent;
        if (ancestor != null) {
            new FragmentManagerState(ancestor.getParentFragmentManager()).lifecycleCallbacksDispatcher.dispatchOnFragmentStarted(true);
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

    /**
     * Resumed event, same pattern; nothing is returned, so callers learn of no outcome beyond
     * exceptions.
     */
    public final void dispatchOnFragmentResumed(boolean onlyRecursive) {
        Fragment ancestor = this.fragmentManager.parent;
        if (ancestor != null) {
            new FragmentManagerState(ancestor.getParentFragmentManager()).lifecycleCallbacksDispatcher.dispatchOnFragmentResumed(true);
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

    /**
     * Paused event, mirroring the resumed path step for step.
     */
    public final void dispatchOnFragmentPaused(boolean onlyRecursive) {
        Fragment ancestor = this.fragmentManager.parent;
        if (ancestor != null) {
            new FragmentManagerState(ancestor.getParentFragmentManager()).lifecycleCallbacksDispatcher.dispatchOnFragmentPaused(true);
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

    /**
     * Stopped event, forwarded to ancestors with true before the local snapshot is walked.
     */
    public final void dispatchOnFragmentStopped(boolean onlyRecursive) {
        Fragment ancestor = this.fragmentManager.parent;
        if (ancestor != null) {
            new FragmentManagerState(ancestor.getParentFragmentManager()).lifecycleCallbacksDispatcher.dispatchOnFragmentStopped(true);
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

    /**
     * Save-instance-state event; no state bundle is carried, only the recursion flag, so holders
     * receive no data from this call.
     */
    public final void dispatchOnFragmentSaveInstanceState(boolean onlyRecursive) {
        Fragment ancestor = this.fragmentManager.parent;
        if (ancestor != null) {
            new FragmentManagerState(ancestor.getParentFragmentManager()).lifecycleCallbacksDispatcher.dispatchOnFragmentSaveInstanceState(true);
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

    /**
     * View-destroyed event: the ancestor chain first, then the local list.
     */
    public final void dispatchOnFragmentViewDestroyed(boolean onlyRecursive) {
        Fragment ancestor = this.fragmentManager.parent;
        if (ancestor != null) {
            new FragmentManagerState(ancestor.getParentFragmentManager()).lifecycleCallbacksDispatcher.dispatchOnFragmentViewDestroyed(true);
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

    /**
     * Destroyed event; the same ordering keeps ancestors ahead of this manager's holders.
     */
    public final void dispatchOnFragmentDestroyed(boolean onlyRecursive) {
        Fragment ancestor = this.fragmentManager.parent;
        if (ancestor != null) {
            new FragmentManagerState(ancestor.getParentFragmentManager()).lifecycleCallbacksDispatcher.dispatchOnFragmentDestroyed(true);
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

    /**
     * Detached event, handled exactly like the attach path.
     */
    public final void dispatchOnFragmentDetached(boolean onlyRecursive) {
        Fragment ancestor = this.fragmentManager.parent;
        if (ancestor != null) {
            new FragmentManagerState(ancestor.getParentFragmentManager()).lifecycleCallbacksDispatcher.dispatchOnFragmentDetached(true);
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

    /**
     * Holder type with no members; entries in the callbacks list are distinguished only by
     * identity.
     */
    public static final class CallbackHolder {}
}
