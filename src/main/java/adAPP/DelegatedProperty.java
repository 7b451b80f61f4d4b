/*
 * Property reference that also supplies a value, exposing its delegate object and a Getter that
 * combines both roles.
 */
package adAPP;

public interface DelegatedProperty<V> extends PropertyRef<V>, ValueSupplier<V> {

    interface Getter<V> extends PropertyRef.Getter<V>, ValueSupplier<V> {
    }

    Object getDelegate();

    Getter<V> getGetter();
}
