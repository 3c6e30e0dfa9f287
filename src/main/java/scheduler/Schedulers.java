/*
 * Exposes one process-wide scheduler bound to the main Looper, built when MainHolder is
 * initialized during the static setup of Schedulers.
 */
package scheduler;

import android.os.Handler;
import android.os.Looper;

import pi.e_2;

public final class Schedulers {

    public static final HandlerScheduler mainScheduler;

    static {
        HandlerScheduler scheduler;
        try {
            scheduler = MainHolder.scheduler;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            // Any failure while obtaining the scheduler is passed to e_2.c and its result is
            // thrown, which makes class initialization of Schedulers fail.
            throw e_2.c(e);
        }
        mainScheduler = scheduler;
    }

    /**
     * Main thread
     */
    public static HandlerScheduler mainThread() {
        final HandlerScheduler sScheduler = mainScheduler;
        if (sScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        return sScheduler;
    }

    public static final class MainHolder {
        public static final HandlerScheduler scheduler =
                new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
