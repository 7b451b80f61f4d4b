package adAPP;

/**
 * The response side of a BaseCallback.
 */
public interface ResponseCallback {
}
