/*
 * Wraps executor tasks so that an exception thrown while running goes to the manager's uncaught
 * exception handler when one is set, and is then stored on the future as usual, so get() still
 * throws ExecutionException.
 */
package analytics;

import android.util.Log;

import java.util.concurrent.FutureTask;

/**
 * Future task that reports failures to the manager's uncaught exception handler.
 */
public final class ExceptionReportingFutureTask extends FutureTask {

    public final MeasurementExecutor executor;

    public ExceptionReportingFutureTask(MeasurementExecutor executor, Runnable runnable, Object o) {
        super(runnable, o);
        this.executor = executor;
    }

    @Override
    public final void setException(Throwable error)  {
        Thread.UncaughtExceptionHandler handler = executor.context.uncaughtExceptionHandler;
        if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), error);
        } else if (Log.isLoggable("GAv4", 6)) {
            String errorString = String.valueOf(error);
            new StringBuilder((errorString.length() + 37));
        }
        // Runs whether or not a handler exists, so the failure is always recorded on the future.
        super.setException(error);
    }
}
