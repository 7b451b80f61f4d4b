package adAPP;

/**
 * Box service addresses. Settable, so a run can point the app at another server.
 */
public final class UrlConfig {
    public static String releaseUrl = "https://box.example/api";
    public static String testUrl = "https://box-test.example/api";
    public static String baseUrl = releaseUrl;
}
