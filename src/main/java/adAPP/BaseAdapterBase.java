package adAPP;

/**
 * Base of ExtendedBaseAdapter.
 */
public class BaseAdapterBase {
}
