/*
 * Creates threads that all share one fixed name and set their own Android thread priority once
 * they start running. newThread wraps each runnable in a PriorityThread, which applies the stored
 * priority on the new thread before running the task.
 */
package adAPP;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;
    public final int threadPriority;

    public static final class PriorityThread extends Thread {
        public final int priority;

        public PriorityThread(Runnable runnable, String str, int i) {
            super(runnable, str);
            this.priority = i;
        }

        @Override
        public final void run() {
            // With no thread id, setThreadPriority changes the calling thread, so it must run here
            // on the new thread and not in newThread.
            android.os.Process.setThreadPriority(this.priority);
            super.run();
        }
    }

    /**
     * Every thread gets the same name and the platform's background priority.
     */
    public NamedThreadFactory() {
        this.threadName = "fonts-androidx";
        this.threadPriority = android.os.Process.THREAD_PRIORITY_BACKGROUND;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new PriorityThread(runnable, this.threadName, this.threadPriority);
    }
}
