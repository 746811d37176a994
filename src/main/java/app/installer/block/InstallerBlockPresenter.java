/*
 * Presenter step for InstallerBlockView. onStart runs the base start and then registers itself
 * with the view as its GraphViewBase. A return click finishes the step.
 */
package app.installer.block;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import activation.ActivationStep;

import java.lang.reflect.InvocationTargetException;

public final class InstallerBlockPresenter
        extends ActivationStep<InstallerBlockView>
        implements GraphViewBase {

    @Override
    public final Class<InstallerBlockView> getViewClass() {
        return InstallerBlockView.class;
    }

    @Override
    public final void onStart() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        // The base start runs first, and only then is the presenter handed to the view.
        super.onStart();
        view.setPresenter(this);
    }

    @Override
    public final void onReturnClicked() {
        finish();
    }
}
