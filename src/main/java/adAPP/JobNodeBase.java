package adAPP;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

/**
 * Base of the nodes that wait on a job in its list (kotlinx CompletionHandlerBase).
 */
public abstract class JobNodeBase extends LockFreeLinkedListNode {
}
