package adAPP;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.CompletionHandlerException;

/**
 * A job's state (kotlinx JobSupport): active while the state is EMPTY_STATE or an Incomplete one, then
 * completed once with a final state; a CompletedExceptionally final state means it failed or was cancelled.
 */
public class JobSupport {
    public volatile Object nextState = DisplayUtils.EMPTY_STATE;
    public static final AtomicReferenceFieldUpdater<JobSupport, Object> stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(JobSupport.class, Object.class, "nextState");

    /**
     * Completes the job with the proposed final state and returns it, or COMPLETING_ALREADY when the job
     * has completed before.
     */
    public Object makeCompletingOnce(Object proposedUpdate) {
        while (true) {
            Object state = nextState;
            if (state != DisplayUtils.EMPTY_STATE && !(state instanceof Incomplete)) {
                return DisplayUtils.COMPLETING_ALREADY;
            }
            if (stateUpdater.compareAndSet(this, state, proposedUpdate)) {
                handleResult(proposedUpdate);
                return proposedUpdate;
            }
        }
    }

    public boolean isCancelled() {
        return nextState instanceof CompletedExceptionally;
    }

    public String getCancelMessage() {
        return "Job was cancelled";
    }

    public String describe() {
        return getClass().getSimpleName();
    }

    /**
     * Told the final state as the job completes; nothing by default.
     */
    public void handleResult(Object state) {
    }

    /**
     * Told the final state after the job has completed, to resume whatever waits on it; nothing by default.
     */
    public void afterCompletion(Object state) {
    }

    /**
     * A completion handler failed; by default the failure is thrown on.
     */
    public void handleCompletionException(CompletionHandlerException exception) {
        throw exception;
    }
}
