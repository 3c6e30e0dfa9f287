/*
 * Makes each new pool thread a MeasurementThread whose name joins the measurement- prefix with a
 * counter.
 */
package analytics;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import util.StringConcat;

/**
 * Creates measurement threads named with a running number.
 */
public final class MeasurementThreadFactory implements ThreadFactory {
    /**
     * Static, so all factories share one rising count; incrementAndGet makes the first number 1.
     */
    public static final AtomicInteger threadCount = new AtomicInteger();

    @Override
    public final Thread newThread(Runnable runnable) {
        String str = StringConcat.concat(23, "measurement-", threadCount.incrementAndGet());
        return new MeasurementThread(runnable, str);
    }
 }
