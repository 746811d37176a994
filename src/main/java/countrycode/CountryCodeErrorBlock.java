package countrycode;

import app.installer.error.ErrorStepCallback;

import activation.ActivationStep;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import installer2.InstallerStepView;

import java.lang.reflect.InvocationTargetException;

/**
 * The country and time zone could not be set (CountryCodeTimezoneFlow, no valid country after the
 * picker, or a failed translation request): shows the error page (InstallerStepView.Callbacks, CountryCodeErrorFragment
 * in InstallViewRegistry) whose button (app.ui.listeners.MultiClickListener kind 2) retries; the flow
 * then jumps back to its begin block.
 */
public final class CountryCodeErrorBlock extends ActivationStep<InstallerStepView.Callbacks> {

    @Override
    public Class<InstallerStepView.Callbacks> getViewClass() {
        return InstallerStepView.Callbacks.class;
    }

    @Override
    public void bindViews() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        this.view.setCallback(new ErrorStepCallback(this));
    }

    /** The page's retry button: the step ends and the flow goes back to its start. */
    public void retry() {
        next();
    }
}
