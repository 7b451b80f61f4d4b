package adAPP;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

/**
 * The marker in a removed node's next link; ref is the node that followed it.
 */
public final class Removed {
    public final LockFreeLinkedListNode ref;

    public Removed(LockFreeLinkedListNode ref) {
        this.ref = ref;
    }

    @Override
    public String toString() {
        return "Removed[" + ref + "]";
    }
}
