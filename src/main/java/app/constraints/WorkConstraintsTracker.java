package app.constraints;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;

import n4.k_2;

import app.constraints.c_2;

import t4.e_2;
import t4.f_2;
import t4.g_2;
import t4.h;

/**
 * Tracks the constraints of a set of work specs and reports the ones whose constraints are met.
 */
public final class WorkConstraintsTracker implements t4.c_2.a_2 {

    static {
        k_2.e("WorkConstraintsTracker");
    }

    public final Object lock;
    public final c_2 callback;
    public final t4.c_2<?>[] constraintTrackers;

    public WorkConstraintsTracker(
            Context context,
            z4.a_2 taskExecutor,
            c_2 callback) {

        // The trackers get the application context, not the context the caller passed in.
        context = context.getApplicationContext();
        this.callback = callback;

        // The order of this array decides which tracker is checked first, and so which one is
        // logged when an id is constrained.
        this.constraintTrackers = new t4.c_2[]{
                new t4.a_2(context, taskExecutor),
                new t4.b_2(context, taskExecutor),
                new h(context, taskExecutor),
                new t4.d_2(context, taskExecutor),
                new g_2(context, taskExecutor),
                new f_2(context, taskExecutor),
                new e_2(context, taskExecutor)
        };
        this.lock = new Object();
    }

    /**
     * Checks that the given work spec can be scheduled. Returns true if none of the trackers
     * holding {@code workSpecId} is currently constrained, false otherwise.
     */
    public final boolean areConstraintsMet(final String workSpecId) {
        // A tracker with a null current value counts as unconstrained. The first tracker that
        // holds a value, reports it as constraining through c and lists the id makes the result
        // false.
        synchronized (lock) {
            for (t4.c_2 tracker : constraintTrackers) {
                Object currentValue = tracker.b;
                if (currentValue != null && tracker.c(currentValue)
                        && tracker.a.contains(workSpecId)) {
                    k_2 logger = k_2.c();
                    String.format("Work %s constrained by %s", workSpecId, tracker.getClass().getSimpleName());
                    logger.a();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Filters the given work spec ids down to those whose constraints are met and passes them
     * to the callback.
     */
    public final void checkWorkConstraints(final ArrayList workSpecIds) {
        // Calling areConstraintsMet while holding lock works because Java monitors are reentrant.
        // The callback also runs inside the lock, and it is still called with an empty list when
        // no id qualifies.
        synchronized (lock) {
            ArrayList<String> eligibleWorkSpecIds = new ArrayList<>();
            for (String workSpecId : (ArrayList<String>) workSpecIds) {
                if (areConstraintsMet(workSpecId)) {
                    k_2 logger = k_2.c();
                    String.format("Constraints met for %s", workSpecId);
                    logger.a();
                    eligibleWorkSpecIds.add(workSpecId);
                }
            }
            if (callback != null) {
                callback.f(eligibleWorkSpecIds);
            }
        }
    }

    /**
     * Tells this tracker what work it is tracking so it can watch for changes. Replaces any
     * previously tracked work.
     */
    public final void replaceTrackedWork(Collection workSpecs) {
        // The three passes run in this order. Every tracker is detached before any work set
        // changes, and each is attached again only after all trackers hold the new set.
        synchronized (lock) {

            // Detach this tracker from every tracker it is still attached to.
            for (t4.c_2 constraintTracker : constraintTrackers) {
                if (constraintTracker.d != null) {
                    constraintTracker.d = null;
                    constraintTracker.e(null, constraintTracker.b);
                }
            }

            // Track work
            for (t4.c_2<?> constraintTracker : constraintTrackers) {
                constraintTracker.d(workSpecs);
            }

            // Start tracking work.
            for (t4.c_2 constraintTracker : constraintTrackers) {
                // After the first pass every d is null, so this check is true for all trackers
                // here.
                if (constraintTracker.d != this) {
                    constraintTracker.d = this;
                    constraintTracker.e(this, constraintTracker.b);
                }
            }
        }
    }

    /**
     * Removes all work specs.
     */
    public final void reset() {
        synchronized (lock) {
            for (t4.c_2 tracker : constraintTrackers) {
                ArrayList workSpecIds = tracker.a;
                // Trackers with no work are skipped, so c.b is called only for trackers that
                // actually dropped ids.
                if (!workSpecIds.isEmpty()) {
                    workSpecIds.clear();
                    tracker.c.b(tracker);
                }
            }
        }
    }
}
