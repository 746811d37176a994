/*
 * Activation step for the failed-module screen. On activation it hands itself to the view as
 * callback and pushes the module type that picks the illustration. Advancing only finishes the
 * step.
 */
package dashboard2;

import activation.ActivationStep;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

/** Classe contrôleur de cet écran de fin */
public final class FailedModuleBlock extends ActivationStep<FailedModuleView>
        implements FailedModuleCallback {

    @Override public Class<FailedModuleView> getViewClass() { return FailedModuleView.class; }

    public FailedModuleBlock(int moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * Fixed at construction. FailedModuleFragment maps 0 to 3 to illustrations and uses the
     * outdoor one for any other value.
     */
    public final int moduleType;

    @Override
    public void activate() throws MissingBlockViewsException,
            NoSuchMethodException, InvocationTargetException {
        super.activate();
        // injection event handler
        view.setListener(this);

        // injection data
        view.setModuleType(moduleType);
    }

    @Override public void advance() {
        finish();
    }
}
