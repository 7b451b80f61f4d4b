// Stands in for kotlinx.coroutines.CoroutinesInternalError (internal to kotlinx-coroutines, which is not in the build).
package kotlinx.coroutines;

/**
 * A failure of the coroutine machinery itself, not of the code it runs.
 */
public class CoroutinesInternalError extends Error {
    public CoroutinesInternalError(String message, Throwable cause) {
        super(message, cause);
    }
}
