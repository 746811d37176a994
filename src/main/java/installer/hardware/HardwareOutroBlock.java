/*
 * Activation step for the hardware outro screen. After the base activation runs, it registers
 * itself as the view's callback, so the fragment's done button and readiness check can reach it.
 */
package installer.hardware;

import activation.ActivationStep;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

/** Classe contrôleur de cet écran de fin */
public final class HardwareOutroBlock extends ActivationStep<HardwareOutroView>
        implements HardwareOutroCallback {

    @Override public Class<HardwareOutroView> getViewClass() { return HardwareOutroView.class; }

    @Override
    public void activate() throws MissingBlockViewsException,
            NoSuchMethodException, InvocationTargetException {
        super.activate();
        // injection event handler
        view.setListener(this);

    }
}
