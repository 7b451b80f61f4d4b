/*
 * Holds a listener set that allows concurrent iteration, plus a context shared across threads.
 */
package adAPP;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextListeners {
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public volatile Context context;
}
