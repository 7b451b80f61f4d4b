package adAPP;

/**
 * Told the outcome of a font request.
 */
public interface ResultHandler {
    void handle(TaskOutcome.Result result);
}
