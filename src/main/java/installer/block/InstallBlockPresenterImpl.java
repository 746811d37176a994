package installer.block;

import activation.ActivationStep;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

/**
 * Last step of the software install: shows where to put the outdoor module; its button ends the
 * step.
 */
public final class InstallBlockPresenterImpl extends ActivationStep<InstallBlockView>
        implements InstallPositionOutdoorPresenter {

    @Override
    public Class<?> getViewClass() {
        return InstallBlockView.class;
    }

    @Override
    public void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.start();
        this.view.setPresenter(this);
    }

    @Override
    public void onButtonClicked() {
        next();
    }
}
