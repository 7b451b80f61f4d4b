// Stands in for kotlinx.coroutines.internal.ThreadContextKt (internal to kotlinx-coroutines, which is not in the build),
// under the minified names adAPP.DispatchedTask uses.
package kotlinx.coroutines.internal;

/**
 * Sets up and restores the thread state that a coroutine context's thread-context elements ask for. Such
 * elements (kotlinx ThreadContextElement) do not exist without kotlinx-coroutines, so there is never
 * anything to set up: b() answers a (NO_THREAD_ELEMENTS), and a() has nothing to restore after it.
 */
public final class ThreadContextKt {
    /** NO_THREAD_ELEMENTS: the old state when no element changed the thread. */
    public static final Object a = new Object();

    /** updateThreadContext(context, countOrElement): the old state to hand back to a() afterwards. */
    public static Object b(Object context, Object countOrElement) {
        return a;
    }

    /** restoreThreadContext(context, oldState): undoes what b() set up, which is nothing when oldState is a. */
    public static void a(Object context, Object oldState) {
        if (oldState != a) {
            throw new IllegalStateException("no thread-context element set up " + oldState);
        }
    }
}
