package adAPP

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * The job of a coroutine, as an element of its context (kotlinx Job): `context[Job]` finds it.
 */
interface Job : CoroutineContext.Element {
    val isActive: Boolean

    fun getCancellationException(): CancellationException

    override val key: CoroutineContext.Key<*> get() = Key

    companion object Key : CoroutineContext.Key<Job>
}
