package adAPP;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * A job's final state when it failed or was cancelled: the cause, and whether the failure was handled (1) or not (0).
 */
public class CompletedExceptionally {
    public final Throwable cause;
    public volatile int _handled;
    public static final AtomicIntegerFieldUpdater<CompletedExceptionally> handled =
            AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally.class, "_handled");

    public CompletedExceptionally(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + cause + "]";
    }
}
