/*
 * Runs measurement tasks one at a time on a single background thread fed by an unbounded queue;
 * the thread may end after a minute idle because core timeout is allowed, and tasks given to
 * submit() are wrapped in ExceptionReportingFutureTask.
 */
package analytics;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MeasurementExecutor extends ThreadPoolExecutor {

    public final MeasurementManager context;

    public MeasurementExecutor(MeasurementManager context) {
        super(1, 1, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue());
        this.context = context;
        setThreadFactory(new MeasurementThreadFactory());
        allowCoreThreadTimeOut(true);
    }

    @Override
    public final <T> RunnableFuture<T> newTaskFor(Runnable runnable, T t) {
        return new ExceptionReportingFutureTask(this, runnable, t);
    }
}
