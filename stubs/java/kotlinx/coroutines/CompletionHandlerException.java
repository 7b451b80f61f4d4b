// Stands in for kotlinx.coroutines.CompletionHandlerException (kotlinx-coroutines is not in the build).
package kotlinx.coroutines;

/**
 * Thrown when a job's completion handler fails.
 */
public class CompletionHandlerException extends RuntimeException {
}
