/*
 * Base for a continuation that is also a job. resumeWith turns a Kotlin Result into a completion
 * state, completes the job at most once, and passes the final state to dispatchResult; subclasses
 * can override that method, which by default calls afterCompletion. getContext returns null, and
 * exceptions thrown by completion handlers are sent to ExceptionHandler with no context.
 */
package adAPP;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletionHandlerException;

public abstract class CoroutineBase<T> extends JobSupport implements Continuation<T> {
    @Override
    public final String getCancelMessage() {
        return getClass().getSimpleName().concat(" was cancelled");
    }

    @Override
    public final void handleResult(Object obj) {
        if (obj instanceof CompletedExceptionally) {
            CompletedExceptionally failureHolder = (CompletedExceptionally) obj;
            CompletedExceptionally.handled.get(failureHolder);
        }
    }

    /**
     * Reached only for the first successful completion; the default simply forwards the state to
     * afterCompletion.
     */
    public void dispatchResult(Object obj) {
        afterCompletion(obj);
    }

    @Override
    public final void resumeWith(Object obj) {
        // Result.Failure carries the exception; any other object is a success value and is passed
        // on unchanged.
        Throwable exception = obj instanceof Result.Failure ? ((Result.Failure) obj).exception : null;
        // A failed Result is wrapped in CompletedExceptionally. The state is set only once; a later resume
        // returns COMPLETING_ALREADY and is ignored.
        Object state = makeCompletingOnce(exception != null ? new CompletedExceptionally(exception) : obj);
        if (state == DisplayUtils.COMPLETING_ALREADY) {
            return;
        }
        dispatchResult(state);
    }

    @Override
    public final String describe() {
        return super.describe();
    }

    @Override
    public final boolean isCancelled() {
        return super.isCancelled();
    }

    @Override
    public final CoroutineContext getContext() {
        // Returns null instead of a context, so nothing can read context elements through this
        // continuation.
        return null;
    }

    @Override
    public final void handleCompletionException(CompletionHandlerException e) {
        ExceptionHandler.handleCoroutineException(null, e);
    }
}
