/*
 * Runnable that updates the given work spec id in the database, then schedules work with the work
 * manager's configuration, database and schedulers.
 */
package app.work.scheduler;

import androidx.work.impl.WorkDatabase;

import workruntime.MessageStore;
import workruntime.WorkerUtils;

public final class ResetWorkRunnable implements Runnable {
    public final GcDispatcher dispatcher;
    public final WorkDatabase database;
    public final String workSpecId;

    public ResetWorkRunnable(GcDispatcher dispatcher, WorkDatabase database, String workSpecId) {
        this.dispatcher = dispatcher;
        this.database = database;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        this.database.f().n(this.workSpecId, -1L);
        MessageStore messageStore = this.dispatcher.workManager;
        // Scheduling follows the update, so when run from GcDispatcher.resetWork both happen
        // inside one transaction.
        WorkerUtils.schedule(messageStore.configuration, messageStore.workDatabase, messageStore.schedulers);
    }
}
