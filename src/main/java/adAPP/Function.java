package adAPP;

/**
 * A function returning R, whatever its arity (kotlin.Function): the base of BiFunction and Function11.
 */
public interface Function<R> {
}
