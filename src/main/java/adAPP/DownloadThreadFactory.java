/*
 * Names each download worker "download-1", "download-2" and so on, counting across this factory's
 * threads.
 */
package adAPP;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "download-" + count.incrementAndGet());
    }
}
