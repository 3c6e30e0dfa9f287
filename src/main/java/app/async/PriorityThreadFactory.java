/*
 * Creates threads named "fonts-androidx" that lower themselves to background priority before
 * running their task.
 */
package app.async;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {

    public final String threadName = "fonts-androidx";

    public final int priority = Process.THREAD_PRIORITY_BACKGROUND;

    @Override
    public final Thread newThread(final Runnable runnable) {
        return new PriorityThread(runnable, threadName, priority);
    }

    public static final class PriorityThread extends Thread {
        public final int priority;

        public PriorityThread(final Runnable runnable, final String name, final int priority) {
            super(runnable, name);
            this.priority = priority;
        }

        /**
         * Process.setThreadPriority acts on the calling thread, so the priority is applied here,
         * inside the new thread, rather than when the thread is constructed; the task then runs
         * through Thread.run.
         */
        @Override
        public final void run() {
            Process.setThreadPriority(priority);
            super.run();
        }
    }
};
