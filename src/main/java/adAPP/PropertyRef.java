package adAPP;

/**
 * A property of type V (kotlin.reflect.KProperty).
 */
public interface PropertyRef<V> {
    /**
     * The property's getter.
     */
    interface Getter<V> {
    }
}
