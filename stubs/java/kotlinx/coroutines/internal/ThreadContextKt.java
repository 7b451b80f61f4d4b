// Stands in for kotlinx.coroutines.internal.ThreadContextKt (internal to kotlinx-coroutines, which is not in the build),
// with the members adAPP.DispatchedTask uses.
package kotlinx.coroutines.internal;

/**
 * Sets up and restores the thread state that a coroutine context's thread-context elements ask for. Such
 * elements (kotlinx ThreadContextElement) do not exist without kotlinx-coroutines, so there is never
 * anything to set up: updateThreadContext answers NO_THREAD_ELEMENTS, and restoreThreadContext has nothing
 * to restore after it.
 */
public final class ThreadContextKt {
    /** The old state when no element changed the thread. */
    public static final Object NO_THREAD_ELEMENTS = new Object();

    /** The old state to hand back to restoreThreadContext afterwards. */
    public static Object updateThreadContext(Object context, Object countOrElement) {
        return NO_THREAD_ELEMENTS;
    }

    /** Undoes what updateThreadContext set up, which is nothing when oldState is NO_THREAD_ELEMENTS. */
    public static void restoreThreadContext(Object context, Object oldState) {
        if (oldState != NO_THREAD_ELEMENTS) {
            throw new IllegalStateException("no thread-context element set up " + oldState);
        }
    }
}
