package analytics;

/**
 * Lowers its own priority to background level when started, then runs its task.
 */
public final class MeasurementThread extends Thread {
    public MeasurementThread(Runnable runnable, String name) {
        super(runnable, name);
    }

    /**
     * Priority is set inside run so it applies to this new thread, not to the thread that created
     * it.
     */
    @Override
    public final void run() {
        // 10 is the background thread priority
        android.os.Process.setThreadPriority(10);
        super.run();
    }
}
