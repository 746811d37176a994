/*
 * Drives the module-failed step. During setup it binds itself to the view as the listener and
 * passes on its device type. A return from the view cancels the step.
 */
package app.installer4;

import activation.ActivationStep;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

public final class ModuleFailedPresenter extends ActivationStep<ModuleFailedView> implements ModuleFailedListener {
    
    /**
     * Must be set before setUpView, because it is copied to the view only there.
     */
    public int deviceType;

    @Override
    public Class<ModuleFailedView> getViewClass() {
        return ModuleFailedView.class;
    }

    @Override
    public void setUpView() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        // Runs the base setup first, because the next lines dereference this.view.
        super.setUpView();
        this.view.setPresenter(this);
        this.view.setDeviceType(this.deviceType);
    }

    @Override
    public void onReturn() {
        // Both the return button and isReady lead here.
        cancel();
    }
    
}
