package app.work.scheduling;

import java.util.HashMap;

import logging.WorkLogger;

import timing.Clock;

/**
 * Holds the scheduler and clock used for delayed work; pendingWork starts empty and belongs to
 * this tracker instance.
 */
public final class DelayedWorkTracker {

    public static final int TAG;

    public final WorkScheduler scheduler;
    public final Clock clock;
    public final HashMap pendingWork = new HashMap();

    static {
        TAG = 0;
        // The tag is created for the logger; the returned value is not kept.
        WorkLogger.createTag("DelayedWorkTracker");
    }

    public DelayedWorkTracker(WorkScheduler scheduler, Clock clock) {
        this.scheduler = scheduler;
        this.clock = clock;
    }
}
