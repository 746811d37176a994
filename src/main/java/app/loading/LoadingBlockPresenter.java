/*
 * Activation step that shows the loading block. attach runs the base attach, hands the view an n_2
 * built with this presenter, and then moves on to the next step at once.
 */
package app.loading;

import activation.ActivationStep;

import com.google.firebase.crashlytics.internal.common.n_2;
import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

public final class LoadingBlockPresenter extends ActivationStep<LoadingView2> {
    /**
     * Built with this presenter; the view later reads it back through the field a to call goBack.
     */
    public final n_2 listenerHolder = new n_2(this);

    @Override
    public final Class<LoadingView2> getViewClass() { return LoadingView2.class; }

    @Override
    public final void attach()
            throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.attach();
        this.view.setListener(this.listenerHolder);
        proceed();
    }
}
