/*
 * Runnable that asks the dispatcher's work manager to reschedule work each time it runs.
 */
package app.work.scheduler;

import androidx.work.Logger;

public final class PruneRunnable implements Runnable {
    public final GcDispatcher dispatcher;

    public PruneRunnable(GcDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        Logger logger = Logger.get();
        int flags = GcDispatcher.DEFAULT_FLAGS;
        logger.getClass();
        this.dispatcher.workManager.rescheduleWork();
    }
}
