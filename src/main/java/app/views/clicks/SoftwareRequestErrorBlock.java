package app.views.clicks;

import activation.ActivationStep;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

/**
 * Shows that a request of the software install failed (the workflow engine's twin of the kit's
 * RequestError). The screen's action button retries: the step ends, and the flow goes on to the
 * jump back to its label. Back returns to backLabel.
 */
public final class SoftwareRequestErrorBlock extends ActivationStep<SoftwareRequestErrorBlockView>
        implements SoftwareRequestErrorFragment.Controller {

    @Override
    public Class<?> getViewClass() {
        return SoftwareRequestErrorBlockView.class;
    }

    @Override
    public void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.start();
        this.view.setController(this);
    }

    @Override
    public void onActionClicked() {
        next();
    }
}
