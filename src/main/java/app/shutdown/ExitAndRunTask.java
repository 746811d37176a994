/*
 * Workflow block that, when started, logs, cancels itself and then runs the runnable given at
 * construction; when that runnable is null, only the last step is skipped.
 */
package app.shutdown;

import app.workflow.Block;

import com.dordatix.logger.Logger;

public final class ExitAndRunTask extends Block {
    public final Runnable onFinish;

    public ExitAndRunTask(Runnable runnable) {
        this.onFinish = runnable;
    }

    @Override
    public final void start() {
        Logger.log("Exiting");
        cancel();
        Runnable runnable = this.onFinish;
        if (runnable != null) {
            Logger.log("Starting runnable");
            runnable.run();
        }
    }
}
