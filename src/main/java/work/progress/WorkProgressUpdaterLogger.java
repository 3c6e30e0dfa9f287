/*
 * Holds only a static initializer, which calls Logger.tag with the progress updater's tag when the
 * class loads.
 */
package work.progress;

import work.Logger;

public final class WorkProgressUpdaterLogger {

    static {
        Logger.tag("WorkProgressUpdater");
    }
}
