/*
 * Drives reset and stop of scheduled work through a MessageStore. resetWork wraps a
 * ResetWorkRunnable in a database transaction. ExecutionListener lets a caller wait until one work
 * id has executed. TimeLimitListener stops work by its token once the time limit passes.
 */
package app.work.scheduler;

import androidx.room.j_2;
import androidx.work.impl.WorkDatabase;
import androidx.work.Logger;

import workruntime.MessageStore;
import androidx.work.impl.StartStopToken;
import workruntime.WorkExecutionListener;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import workmodel.WorkGenerationalId;

import workutils.Pruner;

public final class GcDispatcher {
    public final MessageStore workManager;

    /**
     * Set to 0 in the static block; PruneRunnable reads it.
     */
    public static final int DEFAULT_FLAGS;
    public final j_2 lock = new j_2();
    public final Pruner pruner;

    static {
        DEFAULT_FLAGS = 0;
        Logger.tagWithPrefix("WrkMgrGcmDispatcher");
    }

    public GcDispatcher(MessageStore workManager, Pruner pruner) {
        this.workManager = workManager;
        this.pruner = pruner;
    }

    public final void resetWork(String workSpecId) {
        WorkDatabase workDatabase = this.workManager.workDatabase;
        // Room's runInTransaction runs the whole reset in one transaction, so if the runnable
        // throws, none of its database writes are committed.
        workDatabase.runInTransaction(new ResetWorkRunnable(this, workDatabase, workSpecId));
        Logger.get().getClass();
    }

    public static final class ExecutionListener implements WorkExecutionListener {
        static {
            Logger.tagWithPrefix("WorkSpecExecutionListener");
        }

        public final j_2 lock;
        public final WorkGenerationalId workId;
        public final CountDownLatch latch;
        public boolean rescheduled;

        public ExecutionListener(WorkGenerationalId workId, j_2 lock) {
            this.workId = workId;
            this.lock = lock;
            // A count of one lets a single matching onExecuted release every thread waiting on the
            // latch; later countDown calls have no further effect.
            this.latch = new CountDownLatch(1);
            this.rescheduled = false;
        }

        @Override
        public final void onExecuted(WorkGenerationalId id, boolean rescheduled) {
            WorkGenerationalId workId = this.workId;
            Logger logger;
            // Results for other ids leave the lock, the flag and the latch untouched.
            if (!workId.equals(id)) {
                logger = Logger.get();
                Objects.toString(id);
                Objects.toString(workId);
                logger.getClass();
            } else {
                this.lock.b(id);
                // rescheduled is written before countDown because the latch makes earlier writes
                // visible to threads returning from await. Swapping the two lines could let a
                // waiter read a stale value. A repeated match still overwrites the flag.
                this.rescheduled = rescheduled;
                this.latch.countDown();
            }
        }
    }

    public static final class TimeLimitListener implements Pruner.Listener {
        public final MessageStore workManager;
        public final StartStopToken token;

        static {
            Logger.tagWithPrefix("WrkTimeLimitExceededLstnr");
        }

        public TimeLimitListener(MessageStore workManager, StartStopToken token) {
            this.workManager = workManager;
            this.token = token;
        }

        @Override
        public final void onTimeLimitExceeded(WorkGenerationalId id) {
            Logger logger = Logger.get();
            Objects.toString(id);
            logger.getClass();
            // The id is not compared; the token given at construction decides which work is
            // stopped.
            this.workManager.stopWork(this.token);
        }
    }
}
