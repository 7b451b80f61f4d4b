package adAPP;

/**
 * Flags MainThreadTask reads before recreating an activity; none are set.
 */
public final class ActivityCompatHelper {
    public static int flags;
}
