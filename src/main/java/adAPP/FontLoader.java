package adAPP;

/**
 * Font loading requests.
 */
public final class FontLoader {
    /** A request in the making: the callback the load reports to. */
    public static class Builder extends DisplayUtils {
        public TextFontHelper.FontCallback callback;
    }
}
