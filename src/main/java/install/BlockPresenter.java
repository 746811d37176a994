/*
 * Activation step driving a BlockView. On start it registers a listener that moves to the next
 * step, then queues setStep with this step's number on the main thread executor.
 */
package install;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

import activation.ActivationStep;

public final class BlockPresenter extends ActivationStep<BlockView> {
    public final Class<BlockView> viewClass = BlockView.class;
    public final int step;

    public BlockPresenter(int step) {
        this.step = step;
    }

    @Override
    public final Class<BlockView> getViewClass() {
        return viewClass;
    }

    @Override
    public final void onStart() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        // The superclass start runs first; getView is used only after it.
        super.onStart();
        this.getView().registerNextListener(new NextListener() {
            @Override
            public final void next() {
                BlockPresenter.this.goToNextStep();
            }
        });
        // setStep runs later on the main thread, not inside onStart.
        app.threading.MainThreadExecutorHolder.mainThreadExecutor.execute(() -> getView().setStep(step));
    }
}
