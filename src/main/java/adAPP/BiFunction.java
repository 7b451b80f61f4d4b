/*
 * Two-argument function type returning R, layered on Function<R>.
 */
package adAPP;

public interface BiFunction<P1, P2, R> extends Function<R> {
    R invoke(P1 p1, P2 p2);
}
