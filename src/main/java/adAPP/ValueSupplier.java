package adAPP;

/**
 * Something that yields a value of type V (kotlin.jvm.functions.Function0).
 */
public interface ValueSupplier<V> {
}
