/*
 * Activation step for the hardware introduction screen. It names HardwareIntroView as its view
 * type and, after the base activation, registers itself as the view's listener so the fragment and
 * its next button can drive it.
 */
package installer.hardwareintro;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

import activation.ActivationStep;

public final class HardwareIntroBlock extends ActivationStep<HardwareIntroView> implements HardwareIntroListener {
    @Override
    public final Class<HardwareIntroView> getViewClass() {
        return HardwareIntroView.class;
    }

    @Override
    public final void activate() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.activate();
        this.view.setListener(this);
    }
}
