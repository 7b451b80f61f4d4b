package adAPP;

/**
 * Base of the string helpers (StringRegionUtils).
 */
public class StringUtilsBase {
}
