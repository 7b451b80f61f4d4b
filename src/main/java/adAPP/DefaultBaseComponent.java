/*
 * Concrete, final BaseComponent that adds no members of its own.
 */
package adAPP;

public final class DefaultBaseComponent extends BaseComponent {
}
