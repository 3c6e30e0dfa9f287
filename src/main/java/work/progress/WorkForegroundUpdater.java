/*
 * Holds the collaborators that WorkForegroundRunnable reads: the foreground processor, the task
 * executor, and the WorkSpecDao taken from the WorkDatabase at construction. The static block
 * calls Logger.tag with this updater's tag when the class loads.
 */
package work.progress;

import androidx.work.impl.WorkDatabase;

import foreground.ForegroundProcessor;
import taskexecutor.TaskExecutor;
import work.ForegroundUpdater;
import work.Logger;
import workmodel.WorkSpecDao;

/**
 * Holds what is needed to move work into the foreground.
 */
public final class WorkForegroundUpdater implements ForegroundUpdater {

    static {
        Logger.tag("WMFgUpdater");
    }

    public final ForegroundProcessor foregroundProcessor;
    public final TaskExecutor workTaskExecutor;
    public final WorkSpecDao workSpecDao;

    public WorkForegroundUpdater(
            WorkDatabase workDatabase,
            ForegroundProcessor foregroundProcessor,
            TaskExecutor workTaskExecutor) {
        this.foregroundProcessor = foregroundProcessor;
        this.workTaskExecutor = workTaskExecutor;
        // The DAO is fetched once here, so every runnable that shares this updater uses the same
        // DAO reference.
        this.workSpecDao = workDatabase.workSpecDao();
    }
}
