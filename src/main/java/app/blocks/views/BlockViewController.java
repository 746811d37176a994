/*
 * Workflow step whose block type is BlockViewListener; when started it runs the base
 * ActivationStep start and then attaches itself, as a BlockViewProvider, to the inherited view.
 */
package app.blocks.views;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import activation.ActivationStep;

import java.lang.reflect.InvocationTargetException;

public final class BlockViewController extends ActivationStep<BlockViewListener> implements BlockViewProvider {
    @Override // steps.ActivationStep
    public final Class<BlockViewListener> getBlockClass() {
        return BlockViewListener.class;
    }

    @Override // steps.ActivationStep
    public final void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.start();
        // Runs only after super.start() returns, so an exception from the base start skips the
        // attach.
        view.attach(this);
    }
}
