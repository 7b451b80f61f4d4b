/*
 * Runs one dispatched coroutine continuation. It installs the continuation's thread-context
 * elements and reads the stored state once through takeState. It then resumes the continuation
 * with a cancellation, a failure or a success value, and restores the context afterwards.
 * Subclasses supply delegate and takeState, and they may override the result extraction and
 * onCancelled. Anything thrown during the resume or by taskContext.afterTask is passed to
 * handleFatalException.
 */
package adAPP

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutinesInternalError
import kotlinx.coroutines.internal.ThreadContextKt

abstract class DispatchedTask<T> : Task() {

    /**
     * The default of -1 skips the job check in run, and only modes 1 and 2 make it.
     */
    @JvmField var resumeMode: Int = -1

    abstract val delegate: Continuation<T>

    abstract fun takeState(): Any?

    open fun onCancelled(state: Any?, cause: CancellationException) {}

    /**
     * The cast is unchecked, so a state of the wrong type fails only where the caller uses the
     * value.
     */
    @Suppress("UNCHECKED_CAST")
    open fun <T> getSuccessfulResult(state: Any?): T =
        state as T

    /**
     * A state that is not CompletedExceptionally gives null, and run then treats it as a success
     * value.
     */
    open fun getExceptionalResult(state: Any?): Throwable? =
        (state as? CompletedExceptionally)?.cause

    final override fun run() {
        val taskContext = this.taskContext
        var fatalException: Throwable? = null
        try {
            val delegate = delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val context = continuation.context
            // The returned oldValue must reach restoreThreadContext in the finally block so that
            // the thread's previous elements come back.
            val oldValue = ThreadContextKt.updateThreadContext(context, delegate.countOrElement)
            val undispatchedCompletion = if (oldValue !== ThreadContextKt.NO_THREAD_ELEMENTS) {
                updateUndispatchedCompletion(continuation, context, oldValue)
            } else {
                null
            }
            try {
                val jobContext = continuation.context
                val state = takeState()
                val exception = getExceptionalResult(state)
                // only resume modes 1 and 2 look up the job for cancellation
                val job = if (exception == null && (resumeMode == 1 || resumeMode == 2)) jobContext[Job] else null
                // When the job is no longer active, cancellation wins even if the state holds a
                // value, and onCancelled lets the subclass react to the discarded state.
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    onCancelled(state, cause)
                    continuation.resumeWith(Result.failure(cause))
                } else {
                    if (exception != null) {
                        continuation.resumeWith(Result.failure(exception))
                    } else {
                        continuation.resumeWith(Result.success(getSuccessfulResult(state)))
                    }
                }
            } finally {
                // an undispatched completion is not supported here
                if (undispatchedCompletion != null) {
                    throw NullPointerException()
                }
                ThreadContextKt.restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // runCatching keeps a failure in afterTask from hiding an earlier exception, and
            // afterTask still runs when the resume itself threw.
            val result = runCatching { taskContext.afterTask() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }

    /**
     * If both exceptions are non-null, the afterTask one is added as suppressed to the run
     * exception, and the run exception is reported. If only afterTask failed, its exception is
     * reported on its own.
     */
    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception == null && finallyException == null) return
        if (exception != null && finallyException != null) {
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException!! // Always at least one non-null
        val message = "Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers"
        // The cause is wrapped in CoroutinesInternalError and passed to handleCoroutineException
        // with the delegate's context.
        cause.let { CoroutinesInternalError(message, it) }.let {
            handleCoroutineException(delegate.context, it) }
    }
}
