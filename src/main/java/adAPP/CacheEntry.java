/*
 * Status of one tracked request; volatile so a write made on one thread is seen on others.
 */
package adAPP;

public final class CacheEntry {
    /** 0 sent, 1 answered. */
    public volatile int status;
}
