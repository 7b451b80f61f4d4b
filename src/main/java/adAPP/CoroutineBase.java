package adAPP;

import kotlin.Result;

import kotlinx.coroutines.CompletionHandlerException;

public abstract class CoroutineBase<T> extends JobBase implements Resumable<T> {
    @Override
    public final String getCancelMessage() {
        return getClass().getSimpleName().concat(" was cancelled");
    }

    @Override
    public final void handleResult(Object obj) {
        if (obj instanceof FailureHolder) {
            FailureHolder failureHolder = (FailureHolder) obj;
            Throwable cause = failureHolder.cause;
            FailureHolder.handled.get(failureHolder);
        }
    }

    /**
     * Subclasses override this to react to the final state; by default it is passed to
     * afterCompletion.
     */
    public void dispatchResult(Object obj) {
        afterCompletion(obj);
    }

    @Override
    public final void resumeWith(Object obj) {
        Throwable exception = Result.exceptionOrNull_impl(obj);
        // A failed Result is wrapped in FailureHolder. The state is set only once; a later resume
        // returns COMPLETING_ALREADY and is ignored.
        Object state = makeCompletingOnce(exception != null ? new FailureHolder(exception) : obj);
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
    public final JobContext getContext() {
        // Always returns null.
        return null;
    }

    @Override
    public final void handleCompletionException(CompletionHandlerException e) {
        ExceptionHandler.handle(null, e);
    }
}
