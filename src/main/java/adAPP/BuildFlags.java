package adAPP;

public final class BuildFlags {
    /** True sends requests to UrlConfig.testUrl. */
    public static boolean IS_TEST = false;
}
