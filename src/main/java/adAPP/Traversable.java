/*
 * Declares a single method that returns an iterator over the implementer's elements.
 */
package adAPP;

import java.util.Iterator;

public interface Traversable<T> {
    Iterator<T> iterator();
}
