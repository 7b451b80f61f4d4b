// Stands in for kotlinx.coroutines.internal.LockFreeLinkedListNode (internal to kotlinx-coroutines, which is not in the
// build), with the members adAPP.JobNode uses.
package kotlinx.coroutines.internal;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A node of a doubly linked ring. A node is removed once its next link holds a removal marker
 * (adAPP.Removed) instead of a node; the nodes around it are then linked past it.
 */
public class LockFreeLinkedListNode {
    public volatile Object _next = this;
    public volatile Object _prev = this;
    public volatile Object _removedRef;

    /** The updater of _next. */
    public static final AtomicReferenceFieldUpdater<LockFreeLinkedListNode, Object> nextUpdater =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedListNode.class, Object.class, "_next");
    /** The updater of _removedRef: the removal marker made for this node, kept for reuse. */
    public static final AtomicReferenceFieldUpdater<LockFreeLinkedListNode, Object> removedRefUpdater =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedListNode.class, Object.class, "_removedRef");

    /** The next node, or the removal marker once this node is removed. */
    public final Object getNext() {
        return _next;
    }

    /**
     * After the nodes before this one were removed, links this node and the nearest live
     * node before it to each other, and returns that node.
     */
    public final LockFreeLinkedListNode correctPrev() {
        while (true) {
            LockFreeLinkedListNode prev = (LockFreeLinkedListNode) _prev;
            if (!(prev._next instanceof LockFreeLinkedListNode)) {
                _prev = prev._prev; // prev is removed: look further back
                continue;
            }
            Object skipped = prev._next;
            if (skipped == this || ((LockFreeLinkedListNode) skipped)._next instanceof LockFreeLinkedListNode) {
                return prev; // linked, or a live node was added in between
            }
            nextUpdater.compareAndSet(prev, skipped, this); // unlink the removed node after prev
        }
    }
}
