/*
 * Runs Runnables on an Android Handler, posted either directly by the scheduler or through workers
 * from a(). Each task is wrapped in a ScheduledRunnable that is both the Message callback and the
 * handle returned to the caller, so disposing it removes just that message. Workers tag their
 * messages with themselves as the Message obj, letting a worker's a() cancel all its pending tasks
 * at once.
 */
package scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import wh.r_2;

/**
 * A scheduler which uses a {@link Handler} to execute actions.
 */
public final class HandlerScheduler extends r_2 {

    public final Handler handler;
    /**
     * False here, since the only constructor sets it, so this scheduler never marks messages
     * asynchronous.
     */
    public final boolean async;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
        this.async = false;
    }

    @Override
    public final r_2.c_2 a() {
        return new HandlerWorker(handler, async);
    }

    @Override
    public final yh.b_2 c(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }

        // The delay becomes whole milliseconds, e.g. 2 seconds gives 2000, while 500 microseconds
        // truncates to 0 and is posted with no delay.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    public static final class HandlerWorker extends r_2.c_2 {
        public final Handler handler;
        public final boolean async;

        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        public final void a() {
            disposed = true;
            // Only messages posted by this worker's c carry it as obj, so tasks the scheduler
            // posted directly on the same Handler stay queued.
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public final yh.b_2 c(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            // After disposal nothing is posted and bi.c_2.INSTANCE is returned instead of a new
            // handle.
            if (disposed) {
                return bi.c_2.INSTANCE;
            }

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to a().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return bi.c_2.INSTANCE;
            }

            return scheduled;
        }
    }

    public static final class ScheduledRunnable implements Runnable, yh.b_2 {
        public final Handler handler;
        public final Runnable action;

        public ScheduledRunnable(Handler handler, Runnable action) {
            this.handler = handler;
            this.action = action;
        }

        @Override public final void a() {
            // Removes the message only while still queued; once it has run this has no effect.
            handler.removeCallbacks(this);
        }

        @Override public final void run() {
            try {
                action.run();
            } catch (Throwable t) {
                ri.a_2.b(t);
            }
        }
    }
}
