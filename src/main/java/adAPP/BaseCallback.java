/*
 * Combines the response and request callback contracts into one generic callback type.
 */
package adAPP;

public interface BaseCallback<T> extends ResponseCallback, RequestCallback { }
