/*
 * Holds one shared executor with no core threads and at most 3 workers that exit after 60 idle
 * seconds. Tasks wait in a 2048-slot queue, so usually one worker runs them; extra workers start
 * only when the queue is full, and any task beyond that is dropped silently.
 */
package adAPP;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadPools {
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 3, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(2048), new ThreadPoolExecutor.DiscardPolicy());
}
