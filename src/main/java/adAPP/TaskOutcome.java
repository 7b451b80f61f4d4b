package adAPP;

/**
 * Outcomes of font requests.
 */
public final class TaskOutcome {
    /** A request's result code: 0 for success, otherwise why it failed (-3: the font could not be loaded). */
    public static final class Result {
        public final int code;

        public Result(int code) {
            this.code = code;
        }
    }
}
