package adAPP

/**
 * A Runnable that the coroutine scheduler runs (kotlinx SchedulerTask); its task context hears after each run.
 */
abstract class Task : Runnable {
    @JvmField var taskContext: TaskContext = TaskContext { }
}

/**
 * What a task runs under (kotlinx TaskContext). The default one, for non-blocking tasks, has nothing to
 * do after a task.
 */
fun interface TaskContext {
    fun afterTask()
}
