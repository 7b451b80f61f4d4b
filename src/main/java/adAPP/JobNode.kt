package adAPP

import kotlinx.coroutines.internal.LockFreeLinkedListNode

/**
 * A node is its own single-entry job state, so it always reports active and carries no list of its
 * own.
 */
abstract class JobNode : JobNodeBase(), DisposableHandle, Incomplete {
    final override val isActive: Boolean get() = true
    final override val list: JobList? get() = null
    final override fun dispose() {
        // remove self from job list
        while (true) { // lock-free loop on job.state
            val state = job.nextState
            if (state !is JobNode) {
                if (state !is Incomplete || state.list == null) return // not in list anymore
                // unlink this node from the list it is in
                while (true) {
                    val next = this.next
                    if (next is Removed) return // already removed
                    if (next === this) return // not linked to other nodes
                    val node = next as LockFreeLinkedListNode
                    val removedRef = LockFreeLinkedListNode.removedRefUpdater
                    // Reuses the Removed wrapper already stored for node; one is created and
                    // stored only when none exists yet.
                    var removed = removedRef.get(node) as Removed?
                    if (removed == null) {
                        removed = Removed(node)
                        removedRef.lazySet(node, removed)
                    }
                    if (LockFreeLinkedListNode.nextUpdater.compareAndSet(this, next, removed)) {
                        node.correctPrev()
                        return
                    }
                    // otherwise re-read the next node and retry
                }
            } else {
                if (state !== this) return // a different job node --- we were already removed
                // reset the job state to the empty state
                if (JobSupport.stateUpdater.compareAndSet(job, state, DisplayUtils.EMPTY_STATE)) return
                // otherwise retry
            }
        }
    }
    final override fun toString(): String =
        "${javaClass.simpleName}@${DebugStrings.hexAddress(this)}[job@${DebugStrings.hexAddress(job)}]"
    /**
     * Must be assigned before dispose or toString run, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var job: JobSupport
}
