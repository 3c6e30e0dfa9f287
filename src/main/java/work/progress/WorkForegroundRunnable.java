/*
 * Moves a running work item into the foreground and reports the outcome through a ResultFuture.
 * run() checks the work's state through the updater's WorkSpecDao, asks the updater's foreground
 * processor to start it, then sends the dispatcher's notify intent to the service. If the future
 * was already cancelled, the foreground steps are skipped but set(null) is still called. Any
 * thrown error is stored in the future instead.
 */
package work.progress;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.foreground.SystemForegroundDispatcher;

import java.util.UUID;

import futures.AbstractResultFuture;
import futures.ResultFuture;
import work.ForegroundInfo;
import work.WorkState;
import workmodel.WorkSpecDaoImpl;
import workprocessor.WorkProcessor;

/**
 * A {@link Runnable} that moves the work with the given id into the foreground
 * and completes the given future.
 */
public final class WorkForegroundRunnable implements Runnable {
    public final ResultFuture future;
    public final Context context;
    public final UUID workId;
    public final ForegroundInfo foregroundInfo;
    public final WorkForegroundUpdater foregroundUpdater;

    public WorkForegroundRunnable(
            WorkForegroundUpdater foregroundUpdater,
            ResultFuture future,
            UUID workId,
            ForegroundInfo foregroundInfo,
            Context context) {
        this.foregroundUpdater = foregroundUpdater;
        this.future = future;
        this.workId = workId;
        this.foregroundInfo = foregroundInfo;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            // a cancelled future holds a Cancellation as its value
            if (!(future.value instanceof AbstractResultFuture.Cancellation)) {
                String workSpecId = workId.toString();
                WorkState state = ((WorkSpecDaoImpl) foregroundUpdater.workSpecDao).getState(workSpecId);
                // A missing row or a finished state means the worker has already returned its
                // Result, so moving it into the foreground is refused.
                if (state == null || state.isFinished()) {
                    throw new IllegalStateException(
                            "Calls to setForegroundAsync() must complete before a "
                                    + "ListenableWorker signals completion of work by "
                                    + "returning an instance of "
                                    + "Result.");
                }
                ((WorkProcessor) foregroundUpdater.foregroundProcessor).startForeground(workSpecId, foregroundInfo);
                // The notify intent carries the work id and the ForegroundInfo, so the dispatcher
                // can show or update the notification for this work.
                Intent intent = SystemForegroundDispatcher.createNotifyIntent(context, workSpecId, foregroundInfo);
                context.startService(intent);
            }
            future.set(null);
        } catch (Throwable throwable) {
            future.setException(throwable);
        }
    }
}
