/*
 * Installation step whose only work on activation is binding itself to its view as presenter.
 */
package app.installer.view;

import activation.ActivationStep;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

public final class PcInstallerStep extends ActivationStep<PcInstallerStepView> implements PcInstallerPresenter {
    @Override
    public Class<PcInstallerStepView> getViewClass() {
        return PcInstallerStepView.class;
    }

    @Override
    public void activate() throws
            MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.activate();
        // The view is used only after super.activate has run.
        this.view.bindPresenter(this);
    }
}
