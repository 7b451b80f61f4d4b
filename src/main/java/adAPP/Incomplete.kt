package adAPP

/**
 * A job state that is not final yet (kotlinx Incomplete): whether the job is active, and the list of
 * nodes waiting on it, if it has one.
 */
interface Incomplete {
    val isActive: Boolean
    val list: JobList?
}
