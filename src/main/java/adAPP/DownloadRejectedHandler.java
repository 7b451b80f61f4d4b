package adAPP;

import android.util.Log;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * More than the queue holds: the download is dropped and logged.
 */
public final class DownloadRejectedHandler implements RejectedExecutionHandler {
    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        Log.e("download", "download queue full, dropped " + runnable);
    }
}
