/*
 * Activation step for the remove-module-failed screen. prepare registers this block as the view's
 * listener, and the step finishes once it is shown or when the view calls finish.
 */
package installer;

import activation.ActivationStep;
import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

public final class RemoveModuleFailedBlock extends ActivationStep<RemoveModuleFailedView> implements RemoveModuleFailedListener {
    @Override
    public final Class<RemoveModuleFailedView> getViewClass() {
        return RemoveModuleFailedView.class;
    }

    @Override
    public final void prepare() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.prepare();
        view.setListener(this);
    }

    @Override
    public final void onShow() {
        finish();
    }
}
