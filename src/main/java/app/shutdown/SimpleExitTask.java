/*
 * Workflow block that reports itself done as soon as it starts.
 */
package app.shutdown;

import app.workflow.Block;

public final class SimpleExitTask extends Block {
    @Override
    public final void start() {
        done();
    }
}
