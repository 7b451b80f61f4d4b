package adAPP

import kotlinx.coroutines.internal.LockFreeLinkedListNode

/**
 * The head of the ring of nodes waiting on an active job (kotlinx NodeList); as a job state it is its own list.
 */
class JobList : LockFreeLinkedListNode(), Incomplete {
    override val isActive: Boolean get() = true
    override val list: JobList get() = this
}
