/*
 * Non-final subclass of BaseAdapterBase that adds nothing, so it can be extended.
 */
package adAPP;

public class ExtendedBaseAdapter extends BaseAdapterBase {
}
