package adAPP;

/**
 * Short texts for debug output.
 */
public final class DebugStrings {
    /** The object's identity hash in hex. */
    public static String hexAddress(Object object) {
        return Integer.toHexString(System.identityHashCode(object));
    }
}
