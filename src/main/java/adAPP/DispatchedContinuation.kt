package adAPP

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * A continuation resumed through a dispatcher (kotlinx DispatchedContinuation): it resumes the continuation
 * it wraps, in that continuation's context.
 */
class DispatchedContinuation<T>(@JvmField val continuation: Continuation<T>) : Continuation<T> by continuation {
    /** How many thread-context elements the context holds (kotlinx threadContextElements): none here. */
    @JvmField val countOrElement: Any? = 0
}

/**
 * The undispatched coroutine whose thread context is to be restored with oldValue (kotlinx
 * updateUndispatchedCompletion). No coroutine is started undispatched here, so there is none.
 */
fun updateUndispatchedCompletion(continuation: Continuation<*>, context: CoroutineContext, oldValue: Any?): Any? = null
