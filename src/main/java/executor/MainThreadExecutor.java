/*
 * Executor that forwards each command to the disk executor of the ArchTaskRunner singleton's
 * delegate.
 */
package executor;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
        ArchTaskRunner.getInstance().lock.diskExecutor.execute(command);
    }
}
