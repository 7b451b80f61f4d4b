package adAPP;

/**
 * The request side of a BaseCallback.
 */
public interface RequestCallback {
}
