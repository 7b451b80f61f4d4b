package adAPP;

/**
 * Version code and channel name sent with every request (RequestInterceptor).
 */
public final class VersionInfo {
    public static int version;
    public static String name = "";
}
