/*
 * Hands one work entry to the tracker's scheduler when run, after a debug log call. Nothing guards
 * repeated runs, so each run schedules the same entry again.
 */
package app.work.scheduling;

import logging.WorkLogger;

import work.WorkEntry;

public final class ScheduleWorkRunnable implements Runnable {

    public final WorkEntry workSpec;
    public final DelayedWorkTracker tracker;

    public ScheduleWorkRunnable(DelayedWorkTracker tracker, WorkEntry workSpec) {
        this.tracker = tracker;
        this.workSpec = workSpec;
    }

    @Override
    public final void run() {
        WorkLogger logger = WorkLogger.getInstance();
        int tag = DelayedWorkTracker.TAG;
        String.format("Scheduling work %s", workSpec.id);
        logger.debug();
        tracker.scheduler.schedule(workSpec);
    }
}
