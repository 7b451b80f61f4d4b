@file:JvmName("ExceptionHandler")

package adAPP

import kotlin.coroutines.CoroutineContext

/**
 * An exception that coroutine code did not catch (kotlinx handleCoroutineException). No context here
 * carries a handler of its own, so it goes to the current thread's uncaught-exception handler.
 */
fun handleCoroutineException(context: CoroutineContext?, exception: Throwable) {
    val thread = Thread.currentThread()
    thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
}
